/*
 * Small stand-in for the outside SwiftPass payment SDK (com.swiftfintech.pay), which can't be had
 * here. Written from this app's callers, not from the library's source.
 *
 * Payment stand-in: it always answers "not paid" (cancelled) and NEVER reports success.
 */
package com.swiftfintech.pay.bean;

/**
 * 支付请求参数
 */
public class RequestMsg {

    private String tokenId;
    private String appId;
    private String miniProgramId;
    private int miniProgramType;
    private String tradeType;

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setMiniProgramId(String miniProgramId) {
        this.miniProgramId = miniProgramId;
    }

    public void setMiniProgramType(int miniProgramType) {
        this.miniProgramType = miniProgramType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}

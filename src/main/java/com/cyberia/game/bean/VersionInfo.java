/*
 * The latest version number and its download address, both strings. Comparing against the
 * installed version requires parsing version_code first.
 */
package com.cyberia.game.bean;

/**
 * 最新版本
 */
public class VersionInfo {

    private String version_code;
    private String down_url;

    public String getVersion_code() {
        return version_code;
    }

    public String getDown_url() {
        return down_url;
    }
}

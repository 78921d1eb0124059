/*
 * Small stand-in for the outside ShareSDK library (cn.sharesdk.framework), which can't be had here.
 * Written from this app's callers, not from the library's source.
 */
package cn.sharesdk.framework;

/**
 * 分享平台（调用方只用到这个类型）
 */
public class Platform {
}

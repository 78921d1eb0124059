/*
 * Small stand-in for the outside library BGABanner (cn.bingoogolapple.bgabanner), which can't be
 * had here. Written from this app's callers, not from the library's source.
 */
package cn.bingoogolapple.bgabanner;

import java.util.List;

/**
 * 轮播数据：每页一张图片地址和一条提示文字
 */
public class BannerModel {
    public List<String> imgs;
    public List<String> tips;
}

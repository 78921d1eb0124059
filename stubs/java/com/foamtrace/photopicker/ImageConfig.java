/*
 * Small stand-in for the outside library PhotoPicker (com.foamtrace.photopicker), which can't be
 * had here. Written from this app's callers, not from the library's source.
 */
package com.foamtrace.photopicker;

/**
 * 选图条件：最小宽高（像素）、最小文件大小（字节）、允许的 MIME 类型
 */
public class ImageConfig {
    public int minWidth;
    public int minHeight;
    public long minSize;
    public String[] mimeType;
}

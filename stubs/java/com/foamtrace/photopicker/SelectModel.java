/*
 * Small stand-in for the outside library PhotoPicker (com.foamtrace.photopicker), which can't be
 * had here. Written from this app's callers, not from the library's source.
 */
package com.foamtrace.photopicker;

/**
 * 选图模式
 */
public enum SelectModel {
    MULTI
}

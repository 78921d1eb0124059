/*
 * Small stand-in for the outside library PhotoPicker (com.foamtrace.photopicker), which can't be
 * had here. Written from this app's callers, not from the library's source.
 *
 * The library's own preview screen is a device feature that is not rebuilt here: this intent asks
 * the system to view images (ACTION_VIEW, image/*), with the paths and the current index as extras.
 * The callers read the kept paths from the result as getStringArrayListExtra("preview_result"); a
 * viewer that answers this intent gives them back that way.
 */
package com.foamtrace.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * 预览已选图片的 Intent
 */
public class PhotoPreviewIntent extends Intent {

    public PhotoPreviewIntent(Context context) {
        super(Intent.ACTION_VIEW);
        setType("image/*");
    }

    public void setCurrentItem(int currentItem) {
        putExtra("extra_current_item", currentItem);
    }

    public void setPhotoPaths(ArrayList<String> paths) {
        putStringArrayListExtra("extra_photos", paths);
    }
}

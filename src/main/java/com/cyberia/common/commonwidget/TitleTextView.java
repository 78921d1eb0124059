/*
 * A TextView with no added behavior; the one-argument constructor is for use from code, and the
 * two-argument one is for layout inflation.
 */
package com.cyberia.common.commonwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 标题文字
 */
public class TitleTextView extends TextView {

    public TitleTextView(Context context) {
        super(context);
    }

    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

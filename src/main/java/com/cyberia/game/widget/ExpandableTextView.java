/*
 * A TextView carrying one boolean flag, false until set, that callers read and write through
 * getIsClickHint and setClickHint; drawing and text handling are unchanged.
 */
package com.cyberia.game.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 评论内容文字：记录是否已经点过一次（第一次点只做标记，再点才回复）
 */
public class ExpandableTextView extends TextView {

    private boolean isClickHint;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getIsClickHint() {
        return isClickHint;
    }

    public void setClickHint(boolean clickHint) {
        this.isClickHint = clickHint;
    }
}

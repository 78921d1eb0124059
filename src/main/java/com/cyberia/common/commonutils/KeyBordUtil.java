/*
 * Hides the soft keyboard by asking InputMethodManager to hide input for the EditText's window
 * token.
 */
package com.cyberia.common.commonutils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘
 */
public class KeyBordUtil {

    //隐藏输入框的软键盘
    public static void hideSoftKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 sets no extra condition on hiding.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}

/*
 * Static helpers: empty checks, clipboard copy, size and decimal formatting, emoji detection by
 * code point, and sizing GridView or ListView heights to fit all their rows. The height helpers
 * measure items through the adapter and write the result into the view's layout params, which must
 * be non-null.
 */
package com.cyberia.common.commonutils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 字符串与列表高度相关的工具
 */
public class StringUtil {

    //null 或 "" 视为空
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    //复制到剪贴板
    public static void copyContent(Context context, String content) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // The clip label is "content"; the toast appears only when the clipboard service is
            // available.
            cm.setPrimaryClip(ClipData.newPlainText("content", content));
            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
        }
    }

    //文件大小：B、KB、MB、GB
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // For example, 5 gives "5B" and 1536 gives "1.50KB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    //保留一位小数（四舍五入），如 "8.4999" -> 8.5
    public static float getSingleDouble(String str) {
        // Throws NumberFormatException for non-numeric text and NullPointerException for null; the
        // rounded value may not be exactly representable as a float.
        return new BigDecimal(str.trim()).setScale(1, RoundingMode.HALF_UP).floatValue();
    }

    //保留一位小数的字符串，如 "8.5" -> "8.5"，"10" -> "10.0"
    public static String getSingleDouble2(String str) {
        // toPlainString never uses an exponent; "2.25" gives "2.3" under HALF_UP.
        return new BigDecimal(str.trim()).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    //是否包含表情符号
    public static boolean isEmoji(String str) {
        if (str == null) {
            return false;
        }
        // Steps by code point, so a surrogate pair counts as one character and i advances by 1 or
        // 2.
        for (int i = 0; i < str.length(); ) {
            int cp = str.codePointAt(i);
            // Matches any code point from U+1F000 up (including all later planes), three symbol
            // blocks in the basic plane, and the zero-width joiner, variation selector-16 and
            // combining keycap used to build composed emoji.
            if (cp >= 0x1F000
                    || (cp >= 0x2300 && cp <= 0x23FF)
                    || (cp >= 0x2600 && cp <= 0x27BF)
                    || (cp >= 0x2B00 && cp <= 0x2BFF)
                    || cp == 0x200D || cp == 0xFE0F || cp == 0x20E3) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    //按子项高度设置 GridView 的高度（count 为子项数量）
    public static void setGridViewHeightBasedOnChildren(GridView gridView, int count) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = gridView.getPaddingTop() + gridView.getPaddingBottom();
        if (count > 0 && adapter.getCount() > 0) {
            // Clamped to 1 because the column count can be non-positive before the grid is laid
            // out.
            int columns = Math.max(1, gridView.getNumColumns());
            // Ceiling division: 7 items in 3 columns give 3 rows.
            int rows = (count + columns - 1) / columns;
            // Only the first item is measured, and every row is assumed to have its height.
            View item = adapter.getView(0, null, gridView);
            //子项布局写明的高度优先
            ViewGroup.LayoutParams itemParams = item.getLayoutParams();
            item.measure(widthSpec(gridView.getColumnWidth()), itemParams != null && itemParams.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(itemParams.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // For example, items 100 px tall, spacing 10 and 3 rows give 320 plus padding; a count
            // of 0 leaves only the padding.
            height += item.getMeasuredHeight() * rows + gridView.getVerticalSpacing() * (rows - 1);
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Requires the grid to already have layout params.
        params.height = height;
        gridView.setLayoutParams(params);
    }

    //按所有子项高度设置 ListView 的高度
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // Before layout the list width is 0, which makes the computed width non-positive, so
            // widthSpec measures without a width limit.
            item.measure(widthSpec(listView.getWidth() - listView.getPaddingLeft() - listView.getPaddingRight()),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // For example, three items of 100 px with a 2 px divider give 304 plus padding; an empty
        // adapter gives padding only.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1)
                + listView.getPaddingTop() + listView.getPaddingBottom();
        listView.setLayoutParams(params);
    }

    //已知宽度时按该宽度测量，否则不限制
    private static int widthSpec(int width) {
        // A non-positive width, as before the first layout, falls through to an unlimited measure.
        if (width > 0) {
            return View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        }
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }
}

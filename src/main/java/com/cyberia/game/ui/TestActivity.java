/*
 * Screen with a URL field and an open button. The trimmed text goes to
 * H5GameWebActivity.startAction with an empty second argument and 0 as the third. The title bar's
 * back action just finishes the activity.
 */
package com.cyberia.game.ui;

import android.view.View;
import android.widget.EditText;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.ui.manager.activity.H5GameWebActivity;

/**
 * 测试 H5 游戏：输入地址后在 H5 游戏页打开（仅合并包的“我的”页面入口可进入）
 */
public class TestActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.act_test;
    }

    @Override
    public void initView() {
        showTitle("测试H5", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        // Declared final so the anonymous click listener below can capture it.
        final EditText urlEdit = (EditText) findViewById(R.id.url_edit);
        findViewById(R.id.open_btn).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String url = urlEdit.getText().toString().trim();
                // Because of the trim, input made only of whitespace counts as empty, so pressing
                // the button then does nothing.
                if (!StringUtil.isEmpty(url)) {
                    H5GameWebActivity.startAction(mContext, url, "", 0);
                }
            }
        });
    }
}

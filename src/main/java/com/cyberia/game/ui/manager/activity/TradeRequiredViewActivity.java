/*
 * Shows the trade notice screen. The layout holds the text, and initView only sets the title,
 * whose back action closes the activity; nothing else is loaded or bound in code.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;

/**
 * 交易须知：标题与须知正文（正文写在布局 act_trade_required 中）
 */
public class TradeRequiredViewActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.act_trade_required;
    }

    @Override
    public void initView() {
        showTitle("交易须知", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }
}

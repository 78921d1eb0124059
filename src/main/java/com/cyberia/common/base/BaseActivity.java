/*
 * Base activity for every screen. onCreate registers it with AppManager, inflates getLayoutId(),
 * binds ButterKnife views and builds the presenter named by the subclass's generic argument. Only
 * then does it call initView(), so subclasses can use bound views and mPresenter there. onDestroy
 * unregisters the activity. The title-bar and status-bar helpers look views up in the current
 * layout and do nothing when a view is absent.
 */
package com.cyberia.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyberia.common.baseapp.AppManager;
import com.cyberia.game.R;

import butterknife.ButterKnife;

/**
 * Activity 基类：设置布局、绑定 ButterKnife、按泛型参数创建 Presenter，再调用 initView()。
 * 标题栏（title_bar 布局）由 showTitle / showRightBtn / showRightImageView 填写。
 */
public abstract class BaseActivity<T extends BasePresenter> extends FragmentActivity {
    /**
     * Evaluated on the concrete subclass, so the tag is that subclass's simple name, not
     * BaseActivity.
     */
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected T mPresenter;

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        // The layout must be set before binding, because ButterKnife looks up views that must
        // already exist.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Stays null when the subclass declares no presenter type argument; see
        // BasePresenter.create.
        mPresenter = BasePresenter.create(this, this);
        // Runs last, so bound views and the presenter are both ready.
        initView();
    }

    @Override
    protected void onDestroy() {
        // Paired with addActivity in onCreate, so the AppManager stack only keeps activities that
        // have not been destroyed.
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 打开不带参数的界面
     */
    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    /**
     * 标题栏：标题文字与返回按钮
     */
    public void showTitle(String title, View.OnClickListener backListener) {
        showTitle(title);
        // The back button is shown and wired only when the layout contains title_bar_back;
        // otherwise only the title text is set.
        View back = findViewById(R.id.title_bar_back);
        if (back != null) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(backListener);
        }
    }

    public void showTitle(String title) {
        TextView titleText = (TextView) findViewById(R.id.title_bar_text);
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    public void showRightBtn(String text, View.OnClickListener listener) {
        TextView rightBtn = (TextView) findViewById(R.id.title_bar_right_btn);
        if (rightBtn != null) {
            rightBtn.setText(text);
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setOnClickListener(listener);
        }
    }

    public void showRightImageView(int resId, View.OnClickListener listener) {
        ImageView rightImg = (ImageView) findViewById(R.id.title_bar_right_img);
        if (rightImg != null) {
            rightImg.setImageResource(resId);
            rightImg.setVisibility(View.VISIBLE);
            rightImg.setOnClickListener(listener);
        }
    }

    /**
     * 设置状态栏颜色（Android 5.0 以上）
     */
    public void SetStatusBarColor(int color) {
        // Window.setStatusBarColor exists only from API 21, so older versions leave the bar
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    /**
     * 内容是否为状态栏留出空间
     */
    public void setFitsSystemWindows(boolean fitSystemWindows) {
        // The first child of android.R.id.content is the root view passed to setContentView;
        // before a layout is set there is no child and nothing changes.
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitSystemWindows);
        }
    }
}

/*
 * Shows one news item in one of two modes chosen by the isyijian extra. Plain text mode fills a
 * TextView straight from the launching extras. Web mode renders HTML in a WebView, either from the
 * extras or from detail fetched through NewsDetailPresenter. In web mode the presenter answers
 * through getDetailSuccess, which stores the result in newsDetail, fills title, date and body, and
 * shows a game card when the news names a game. A tap on that card then opens GameDetailActivity,
 * and when the activity was opened with isSkipMainActivity, closing it opens MainActivity.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.NewsDetailInfo;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.manager.contract.NewsDetailContract;
import com.cyberia.game.ui.manager.presenter.NewsDetailPresenter;

public class NewsDetailActivity extends BaseActivity<NewsDetailPresenter> implements NewsDetailContract.View {


    @BindView(R.id.news_date)
    TextView newsDate;
    @BindView(R.id.news_content)
    WebView newsContent;
    @BindView(R.id.game_icon)
    ImageView gameIcon;
    @BindView(R.id.game_name)
    TextView gameName;
    @BindView(R.id.game_intro)
    TextView gameIntro;
    @BindView(R.id.down_text)
    TextView downText;
    @BindView(R.id.content_text)
    TextView contentText;
    @BindView(R.id.game_parent)
    LinearLayout gameParent;
    NewsDetailInfo newsDetail;

    /**
     * NEW_TASK lets a non-activity context start this screen, and CLEAR_TOP closes any activities
     * above an existing instance of it in the task.
     */
    public static void startAction(Context context, String newsId, String newsName, String newsContent, boolean isSkipMainActivity, boolean isyijian) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("newsId", newsId);
        intent.putExtra("newsName", newsName);
        intent.putExtra("newsContent", newsContent);
        intent.putExtra("isSkipMainActivity", isSkipMainActivity);
        intent.putExtra("isyijian", isyijian);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_news_detail;
    }

    @Override
    public void initView() {
        // A missing isyijian extra defaults to true, so the plain text mode is taken.
        if (getIntent().getBooleanExtra("isyijian", true)) {
            contentText.setVisibility(View.VISIBLE);
            newsContent.setVisibility(View.GONE);

            // Here the newsId extra is read as a count of seconds: "1600000000" decodes to
            // 1600000000, and times 1000 gives the millisecond value passed to formatData.
            newsDate.setText(TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(getIntent().getStringExtra("newsId")) * 1000));
            contentText.setText(getIntent().getStringExtra("newsName"));
            // In this mode the title comes from the newsContent extra and the body text from
            // newsName.
            showTitle(getIntent().getStringExtra("newsContent"), new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    NewsDetailActivity.this.finish();
                }
            });
        } else {
            contentText.setVisibility(View.GONE);
            newsContent.setVisibility(View.VISIBLE);
            initWebView();
        }
    }

    /**
     * Sets up the WebView for HTML news, then loads the body either from the extras or, through
     * the presenter, from the server.
     */
    private void initWebView() {
        //1.设置编码
        WebSettings settings = newsContent.getSettings();
        settings.setDefaultTextEncodingName("UTF -8");

        //2.设置一些基本显示信息
        //2.1不保存密码 不需要记住密码
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        //2.2设置js
        settings.setJavaScriptEnabled(true);
        //2.3设置缩放
        settings.setSupportZoom(false);
        //3.设置WebviewClient(),这个类主要是响应一些url请求
        newsContent.setWebViewClient(new WebViewClient() {
            //3.1拦截url，在当前WebView中打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in the same view and returning true keeps navigation inside
                // this WebView instead of handing the URL to another app.
                view.loadUrl(url); //加载url页面
                return true;

            }
        });

        showTitle(getIntent().getStringExtra("newsName"), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                NewsDetailActivity.this.finish();
            }
        });

        // An empty newsId means the caller passed the HTML itself; otherwise the body arrives
        // later in getDetailSuccess.
        if (StringUtil.isEmpty(getIntent().getStringExtra("newsId"))) {
            String newsContentStr = getIntent().getStringExtra("newsContent");
            // With a null base URL, relative links in the HTML resolve against about:blank.
            newsContent.loadDataWithBaseURL(null, newsContentStr, "text/html", "UTF-8", null);
        } else {
            mPresenter.getDetail(getIntent().getStringExtra("newsId"));
        }
    }

    @OnClick(R.id.game_parent)
    public void onViewClicked() {
        // newsDetail is set only by getDetailSuccess, so taps before a successful load, or in
        // plain text mode, do nothing.
        if (newsDetail != null) {
            GameDetailActivity.startAction(mContext, newsDetail.getGame_info().getGame_id(), newsDetail.getGame_info().getName());
        }
    }

    @Override
    public void getDetailSuccess(NewsDetailInfo info) {
        newsDetail = info;
        // The server's title replaces the one set from the newsName extra in initWebView.
        showTitle(newsDetail.getNews_info().getTitle(), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                NewsDetailActivity.this.finish();
            }
        });

        // creat_date is in seconds, like newsId in plain text mode, and is scaled to milliseconds
        // the same way.
        newsDate.setText(TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(newsDetail.getNews_info().getCreat_date()) * 1000));
        newsContent.loadDataWithBaseURL(null, newsDetail.getNews_info().getContent(), "text/html", "UTF-8", null);

        NewsDetailInfo.GameInfoBean gameInfo = newsDetail.getGame_info();
        // No game info, or a game with an empty name, hides the whole card.
        if (gameInfo == null || StringUtil.isEmpty(gameInfo.getName())) {
            gameParent.setVisibility(View.GONE);
        } else {
            gameParent.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayCorners(mContext, gameIcon, newsDetail.getGame_info().getImage().getSource(), R.mipmap.game_icon);
            gameName.setText(newsDetail.getGame_info().getName());
            // For a download count of 120 and a size of 35 this reads "120次下载 | 35M".
            gameIntro.setText(newsDetail.getGame_info().getDownloadcount() + "次下载 | " + newsDetail.getGame_info().getSize() + "M");
            // An empty Android download URL shows "预告" in place of "下载".
            if (StringUtil.isEmpty(newsDetail.getGame_info().getDownload_url().getAndroid_url())) {
                downText.setText("预告");
            } else {
                downText.setText("下载");
            }
        }
    }

    @Override
    public void getDetailFail() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing separates a real close from a destroy for a configuration change, so
        // MainActivity opens only when this screen is actually being left.
        if (isFinishing() && getIntent().getBooleanExtra("isSkipMainActivity", false)) {
            startActivity(MainActivity.class);
        }
        finish();
    }
}

/*
 * Opens the URL passed in the intent extra inside a WebView that has JavaScript enabled, caching
 * disabled and a user agent built from the device brand and model. Page titles replace the screen
 * title, and links load inside the same WebView. A JavaScript object named "maiyou" lets page
 * script read that user agent string, show a toast, close the screen, or open a game or news
 * detail screen. On destroy, all cookies are removed and the WebView's clients, JavaScript and
 * cache are cleared.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.util.DeviceUtil;

public class AdWebViewActivity extends BaseActivity {

    WebView webView;
    String url;

    /**
     * Callers pass the page address under the "url" extra, which initView reads back.
     */
    public static void startAction(Context context, String url) {
        Intent intent = new Intent(context, AdWebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_webview;
    }

    @Override
    public void initView() {
        webView = (WebView) findViewById(R.id.webview);
        // Settings and clients are applied before loadUrl, so the first request already uses the
        // custom user agent and no-cache mode.
        initWebView();
        url = getIntent().getStringExtra("url");
        webView.loadUrl(url);
        // The title starts empty until onReceivedTitle supplies the page's own title.
        showTitle("", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setUserAgentString("Android--" + DeviceUtil.getPhoneBrand() + "--" + DeviceUtil.getPhoneModel());
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Page script reaches the @JavascriptInterface methods of JsToJava through the name
        // maiyou.
        webView.addJavascriptInterface(new JsToJava(), "maiyou");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                showTitle(title, new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        finish();
                    }
                });
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The link is loaded here and true is returned, so navigation stays inside this
                // WebView.
                view.loadUrl(url);
                return true;
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // createInstance runs before getInstance because the sync manager must exist before sync
        // can be called.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearCache(true);
    }

    public class JsToJava {
        @JavascriptInterface
        public String getUserAgent() {
            // Returns the same string that initWebView sets as the user agent.
            return "Android--" + DeviceUtil.getPhoneBrand() + "--" + DeviceUtil.getPhoneModel();
        }

        @JavascriptInterface
        public void alert(String msg) {
            ToastUitl.showShort(msg);
        }

        @JavascriptInterface
        public void back() {
            finish();
        }

        @JavascriptInterface
        public void game(String pkgName) {
            // Opens the game detail screen for the package name that the page passes in.
            GameDetailActivity.startAction(mContext, pkgName,"");
        }

        @JavascriptInterface
        public void news(String contentId) {
            // Opens the news detail screen for the content id that the page passes in, with a
            // fixed title.
            NewsDetailActivity.startAction(mContext, contentId, "新闻详情","",false,false);
        }
    }
}

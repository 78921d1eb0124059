/*
 * Opens a sign-in page in a WebView. The URL is built from PAY_CENTER_URL plus the stored member
 * name and token, and device and app headers are sent with it. Links under that prefix are
 * reloaded with the same headers; other links load without them. Page JavaScript reaches the
 * activity through the "maiyou" bridge, where logout and openUrl act only while currentPageUrl,
 * set in onPageStarted, starts with the prefix. A loading dialog appears on the first page start
 * only and is cancelled on every page finish.
 */
package com.cyberia.game.ui.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.cyberia.common.commonwidget.LoadingDialog;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

public class SignWebActivity extends Activity {
    private Context mContext;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, SignWebActivity.class));
    }

    private String PAY_CENTER_URL;
    /**
     * Stays true until the first onPageStarted, which shows the dialog and clears it.
     */
    boolean loadingDialogPending=true;
    WebView webView;
    /**
     * Appended to rather than reset, so the URL is correct only because initView runs once, from
     * onCreate.
     */
    StringBuffer urlBuilder;
    /**
     * volatile because it is written on the UI thread in onPageStarted and read by
     * JavascriptInterface methods, which WebView calls on a different thread.
     */
    private volatile String currentPageUrl;

    public SignWebActivity() {
        PAY_CENTER_URL = "https://testsys.example/";
        loadingDialogPending = true;
        urlBuilder = new StringBuffer();
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_sign_web);

        webView = (WebView) findViewById(R.id.webview);
        initView();
    }

    public void initView() {
        initWebView();
        MemberInfo memberInfo = DataUtil.getMemberInfo(mContext);
        // For member name "abc" and token "t1" this yields PAY_CENTER_URL +
        // "home/sign?username=abc&token=t1".
        urlBuilder.append(PAY_CENTER_URL + "home/sign?username=");
        urlBuilder.append(memberInfo.getMember_name());
        urlBuilder.append("&token=" + DataUtil.getToken(mContext));
        webView.loadUrl(urlBuilder.toString(), getHeader());
    }

    private void initWebView() {
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDefaultFontSize(15);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.addJavascriptInterface(new JsToJava(), "maiyou");
        webView.setWebChromeClient(new WebChromeClient() {
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            // Returning true stops WebView from loading the URL itself, so the explicit loadUrl
            // decides whether headers go along: a link starting with PAY_CENTER_URL gets them, an
            // outside link does not.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isPayCenterUrl(url)) {
                    view.loadUrl(url, getHeader());
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                currentPageUrl = url;
                // only show the loading dialog for the first page load
                if (loadingDialogPending) {
                    LoadingDialog.showDialogForLoading((Activity) mContext, "正在加载中...", false);
                    loadingDialogPending = false;
                }
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {
                    // Runs after every page, not just the first, so the dialog may already be
                    // gone; any exception is printed and ignored.
                    LoadingDialog.cancelDialogForLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private boolean isPayCenterUrl(String url) {
        // The null check covers bridge calls made before any page has started, while
        // currentPageUrl is still null.
        return url != null && url.startsWith(PAY_CENTER_URL);
    }

    /**
     * Built fresh on each call, so a token changed in DataUtil is sent on the next navigation.
     */
    private Map<String, String> getHeader() {
        Map<String, String> header = new HashMap<>();
        header.put("content-type", "text/html");
        header.put("agent", DeviceUtil.getChannel(GameApplication.getAppContext()));
        header.put("device-type", "2");
        header.put("device-version", DeviceUtil.getPhoneModel());
        header.put("app-version", DeviceUtil.getVersion(mContext));
        header.put("token", DataUtil.getToken(mContext));
        return header;
    }

    /**
     * Stored data is cleared before finishing, so the login screen started next begins without the
     * old session.
     */
    public void logoutUser() {
        Toast.makeText(mContext, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
        DataUtil.clearData(mContext);
        finish();
        startActivity(new Intent(mContext, LoginActivity.class));
    }

    /**
     * With history, Back closes the activity when the current page is under PAY_CENTER_URL and
     * steps back otherwise. Without history, Back finishes, and every key then falls through to
     * super.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView.canGoBack())) {
            if (webView.getUrl().startsWith(PAY_CENTER_URL))
                finish();
            else
                webView.goBack();
            handled = true;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK)
                finish();
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    protected void onDestroy() {
        super.onDestroy();
        finish();
    }


    /**
     * Methods exposed to page JavaScript as "maiyou"; showToast and closeView act on any page,
     * logout and openUrl only on pages under PAY_CENTER_URL.
     */
    public class JsToJava {
        @JavascriptInterface
        public void showToast(String info) {
            Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void payresult(String resultInfo) {
        }

        @JavascriptInterface
        public void logout() {
            if (!isPayCenterUrl(currentPageUrl)) {
                return;
            }
            logoutUser();
        }

        @JavascriptInterface
        public void closeView() {
            finish();
        }

        @JavascriptInterface
        public void openUrl(String url) {
            if (!isPayCenterUrl(currentPageUrl)) {
                return;
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // If no installed app handles the parsed URI, startActivity throws
            // ActivityNotFoundException.
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }

        @JavascriptInterface
        public void alipayapp(String appId) {
        }
    }

}

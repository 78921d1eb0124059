/*
 * Shows one of four web pages in a WebView, chosen by an integer extra set through startAction,
 * and exposes a bridge object to page script under the name "maiyou". initView reads the type,
 * sets the title bar and back behaviour, remembers the host of the start URL, and loads it with
 * the request headers from getHeader. The WebViewClient keeps links on that host or on the invite
 * server inside the view, reloading them with the same headers, and hands other links to an
 * external activity. The chrome client mirrors the page title and load progress. JsToJava lets the
 * page toast, close the screen, open support, launch QQ or a URL, and start a share. onDestroy
 * clears cookies and cache and detaches the clients.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.baseapp.AppManager;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.interfaces.ShareCallBack;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.util.ShareSDKUtil;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity {
    /**
     * Bound by annotation, and looked up again by the same id in initView.
     */
    @BindView(R.id.webview)
    WebView webView;
    //1：充值转移；2：邀请好友；3：常见问题；4：按 DataUtil.getIsUrl 打开的页面
    int type = 0;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Host of the first URL loaded. It is null when that URL is empty or has no host, and then
     * only the invite server's host counts as in-app.
     */
    private String homeHost;

    /**
     * The "type" extra selects the page; any value other than 1 to 4 leaves the start URL empty.
     */
    public static void startAction(Context context, int type) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_webview;
    }

    @Override
    public void initView() {
        // Matches the 0 to 100 range that WebChromeClient reports in onProgressChanged.
        progressBar.setMax(100);
        webView = findViewById(R.id.webview);

        TextView back = findViewById(R.id.back_text);
        // The layout's own back text stays hidden; the listeners passed to showTitle handle back
        // instead.
        back.setVisibility(View.GONE);
        back.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        // Settings, clients and the JS bridge must be in place before the first loadUrl at the end
        // of this method.
        initWebView();
        // Defaults to 0 when the extra is absent; no case then matches, and an empty URL is
        // loaded.
        type = getIntent().getIntExtra("type", 0);
        String url = "";
        switch (type) {
            case 1:
                showTitle("充值转移", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    }
                });
                // Records the "browseRechargeTransfer" task each time this page is opened.
                DataRequestUtil.getInstance(this).recordTask("browseRechargeTransfer", "");
                url = getResources().getString(R.string.invate_server) + "pages/recharge_transfer/index.html";
                break;
            case 2:
                showTitle("邀请好友", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    }
                });
                // Member name and channel are appended as query values; for example, member "abc"
                // and channel "c1" give "...index.html?invite=abc&agent=c1".
                url = getResources().getString(R.string.invate_server) + "pages/invite_friends/index.html?invite=" + DataUtil.getMemberInfo(this).getMember_name() + "&agent=" + DeviceUtil.getChannel(this);
                break;
            case 3:
                // The "&" is part of the path exactly as written, not a query separator.
                url = getResources().getString(R.string.invate_server) + "pages/cs&faq/?center";
                showTitle("常见问题", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // On the FAQ page the title back button does not navigate; it runs the
                        // page's maiyou.singleBack script and leaves navigation to the page.
                        webView.loadUrl("javascript:maiyou.singleBack()", getHeader());
                    }
                });
                break;
            case 4:
                // The token goes into the query string here, and it is also sent as the "token"
                // header.
                url = DataUtil.getIsUrl(this) + "?username=" + DataUtil.getMemberInfo(this).getMember_name() + "&token=" + DataUtil.getToken(this);
                showTitle("", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                        // This runs after goBack or finish, so the page script is called in both
                        // cases.
                        webView.loadUrl("javascript:maiyou.singleBack()", getHeader());
                    }
                });
                break;
        }
        // Uri.parse("") yields no host, so an unknown type leaves homeHost null.
        homeHost = Uri.parse(url).getHost();
        webView.loadUrl(url, getHeader());
    }

    private boolean isOwnHost(String url) {
        // A null or hostless URL counts as external, so shouldOverrideUrlLoading hands it to
        // another app.
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        String serverHost = Uri.parse(getResources().getString(R.string.invate_server)).getHost();
        // equalsIgnoreCase(null) returns false, so a null homeHost still allows a match on the
        // server host.
        return host.equalsIgnoreCase(homeHost) || host.equalsIgnoreCase(serverHost);
    }

    /**
     * The map is rebuilt on each call, so the token and device values are read fresh every time.
     * They are sent only with loads made through loadUrl(url, header).
     */
    private Map<String, String> getHeader() {
        Map<String, String> header = new HashMap<>();
        header.put("content-type", "text/html");
        header.put("agent", DeviceUtil.getChannel(this));
        header.put("device-type", "2");
        header.put("device-name", DeviceUtil.getPhoneBrand() + " " + DeviceUtil.getPhoneModel());
        header.put("device-version", DeviceUtil.getVersion(this));
        header.put("token", DataUtil.getToken(this));
        return header;
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // This is the same string that JsToJava.getUserAgent returns, so the header and the page
        // script agree.
        webSettings.setUserAgentString("Android--" + DeviceUtil.getPhoneBrand() + "--" + DeviceUtil.getPhoneModel());
        // Every load goes to the network and ignores cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持js
        webSettings.setJavaScriptEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Page script reaches the JsToJava methods as window.maiyou.
        webView.addJavascriptInterface(new JsToJava(), "maiyou");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isOwnHost(url)) {
                    // In-app links are reloaded by hand so they carry the custom headers, which a
                    // plain navigation would not send.
                    view.loadUrl(url, getHeader());
                } else {
                    //其他网站的页面交给浏览器，不在带 maiyou 接口的 WebView 里打开
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // If no app can handle the link, it is dropped and the current page stays.
                        e.printStackTrace();
                    }
                }
                // Returning true in both branches stops the WebView from loading the link itself.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page's title replaces the one set in initView, including the empty title
                // used for type 4.
                showTitle(title);
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    // The bar hides at 80 rather than 100; for example, 79 shows and updates it,
                    // while 80 hides it.
                    if (newProgress >= 80) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }

                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * 释放Webview
     */
    @Override
    protected void onDestroy() {
        // createInstance must precede CookieSyncManager.getInstance. The cookies removed are those
        // of the process-wide CookieManager, not only this view's.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearCache(true);
        // Removes this activity from AppManager's list before the view is released.
        AppManager.getAppManager().finishActivity(this);
        if (webView != null) {
            webView.stopLoading();
            // Loading about:blank stops any running page content before the reference is dropped.
            webView.loadUrl("about:blank");
            //释放资源
            webView = null;
        }
        super.onDestroy();
    }

    //拦截返回键
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On the FAQ page the back key is handed to the page script and consumed.
            if (type == 3) {
                webView.loadUrl("javascript:maiyou.singleBack()", getHeader());
                return true;
            }

            if (webView.canGoBack()) {
                webView.goBack(); // goBack()表示返回WebView的上一页面
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * JS交互
     */
    public class JsToJava {
        @JavascriptInterface
        public String getUserAgent() {
            return "Android--" + DeviceUtil.getPhoneBrand() + "--" + DeviceUtil.getPhoneModel();
        }

        @JavascriptInterface
        public void alert(String message) {
            ToastUitl.showShort(message);
        }

        @JavascriptInterface
        public void back() {
            finish();
        }

        @JavascriptInterface
        public void kefu() {
            // Opens a new FAQ instance on top of this one rather than navigating inside it.
            startAction(WebViewActivity.this, 3);
        }

        @JavascriptInterface
        public void skipQQ(String qq) {
            // Checks for the QQ package before trying to open a chat with the given number.
            boolean hasInstalled = DeviceUtil.checkApkExist(mContext, "com.tencent.mobileqq");
            if (hasInstalled) {
                DeviceUtil.skipQQ(mContext, qq);
            } else {
                showShortToast("本机未安装QQ应用");
            }
        }

        @JavascriptInterface
        public void openUrl(String url) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            // Opens any URL the page passes, with no host check, in whatever app handles it.
            startActivity(intent);
        }

        @JavascriptInterface
        public void invite(final String shareTitle, final String shareText, final String shareUrl) {
            // Switches to the UI thread because the share dialog cannot be shown from the bridge
            // thread.
            WebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtil.showShareView(WebViewActivity.this, new ShareCallBack() {
                        @Override
                        public void getCallBack(int type) {
                            // The dialog callback's type selects the share platform passed to
                            // ShareSDKUtil.
                            ShareSDKUtil.share(WebViewActivity.this, type, shareTitle, shareText, shareUrl, new PlatformActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                    ToastUitl.showShort("分享成功");
                                    // Only a completed share shows a toast and records the "share"
                                    // task; errors and cancellations do nothing.
                                    DataRequestUtil.getInstance(WebViewActivity.this).recordTask("share", "");
                                }

                                @Override
                                public void onError(Platform platform, int i, Throwable throwable) {

                                }

                                @Override
                                public void onCancel(Platform platform, int i) {

                                }
                            });
                        }
                    });
                }
            });
        }

    }

}

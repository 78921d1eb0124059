/*
 * Hosts an HTML5 game in a WebView and bridges it to native payment, sharing, login and
 * navigation. startAction packs the url, orientation and game id into the intent, onCreate applies
 * the orientation, and initView appends the stored member name to the url and loads it with the
 * header map from getHeader. The WebViewClient routes each navigation: pay links go to outside
 * apps through startPayActivity, pages on the api host or the game's own host get the headers, and
 * other pages load without them. The page calls back through JsToJava, and payment and share
 * outcomes are reported to the page by loading javascript: urls.
 */
package com.cyberia.game.ui.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.common.commonwidget.LoadingDialog;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.interfaces.ShareCallBack;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.util.ShareSDKUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏H5界面
 */
public class H5GameWebActivity extends Activity {

    /**
     * Set in initWebView and cleared in onDestroy; the handler and the share callbacks dereference
     * it when results arrive.
     */
    WebView webView;
    private Context mContext;
    private static final String TAG = "PayWebActivity";


    /**
     * Cleared after the first onPageStarted, so the loading dialog appears only for the first page
     * load of this activity, while onPageFinished cancels it on every load.
     */
    boolean needLoadingDialog = true;//是否需要显示加载对话框




    /**
     * Filled only in initView with the final game url; isOwnHost reads its host and
     * handleAliPayUrl reloads it.
     */
    StringBuffer urlBuilder = new StringBuffer();


    /**
     * Message what-code that ties the result posted by payTask's worker thread to its case in the
     * handler.
     */
    private static final int RQF_PAY = 1000;
    /**
     * Created on the thread that builds the activity, so handleMessage runs there and may touch
     * the WebView, while payTask posts to it from a worker thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQF_PAY:
                    String resultInfo = (String) msg.obj;
                    if (resultInfo != null) {
                        String[] result = resultInfo.split(";");
                        // Each of the first two ';' segments carries its value between the first
                        // '{' and the last '}'; a first segment of x={9000} yields "9000", which
                        // parseInt turns into the code checked below.
                        String orderCode = result[0].substring(result[0].indexOf("{") + 1, result[0].lastIndexOf("}"));

                        int code = Integer.parseInt(orderCode);
                        String msgStr = result[1].substring(result[1].indexOf("{") + 1, result[1].lastIndexOf("}"));
                        // Only code 9000 counts as success; any other parsed code reports 0 to the
                        // page, so the page sees either 1 or 0.
                        if (code == 9000) {
                            showShortToast("支付成功");
                            //告诉h5页面充值结果
                            webView.loadUrl("javascript:window.MAIYOU_PAY.getResult(1)", getHeader());
                        } else {
                            showShortToast("支付失败");
                            //告诉h5页面充值结果
                            webView.loadUrl("javascript:window.MAIYOU_PAY.getResult(0)", getHeader());
                        }
                    } else {
                        // A null result leaves the page uninformed; only the toast is shown.
                        showShortToast("无法判别充值是否成功！具体请查看后台数据");
                    }

                    break;
            }
        }
    };

    /**
     * The extra keys written here are the ones onCreate and initView read back.
     */
    public static void startAction(Context context, String url, String gameId,int orientation) {
        Intent intent = new Intent(context, H5GameWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("screenOrientation", orientation);

        intent.putExtra("gameId", gameId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the layout is inflated in the requested orientation.
        setRequestedOrientation(getIntent().getIntExtra("screenOrientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));   //游戏的屏幕方向，默认竖屏
        setContentView(R.layout.activity_pay_web);
        initView();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

        }
    }


    public void initView() {

        mContext = this;

        // The WebView and its clients must be set up before any loadUrl below.
        initWebView();

        String url = getIntent().getStringExtra("url");
        // An empty url closes the activity at once, before member info is read or anything is
        // loaded.
        if (StringUtil.isEmpty(url)) {
            showShortToast("游戏链接出错");
            finish();
            return;
        }


        MemberInfo memberInfo = DataUtil.getMemberInfo(mContext);

        urlBuilder.append(url);


        // Keeps the query well formed: a url already holding a query such as ...?a=1 becomes
        // ...?a=1&username=name, otherwise ?username=name starts the query.
        if (url.contains("?")) {
            urlBuilder.append("&");
        } else {
            urlBuilder.append("?");
        }
        urlBuilder.append("username=" + memberInfo.getMember_name());
        // The first load carries the header map, so the token and device fields in it reach the
        // game server.
        webView.loadUrl(urlBuilder.toString(), getHeader());
    }


    private void initWebView() {
        webView = (WebView) findViewById(R.id.webview);

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);  //不缓存
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDefaultFontSize(15);

        // JavaScript must be on for the game page and for any call into JsToJava; DOM storage lets
        // the page keep data in localStorage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        String ua = webView.getSettings().getUserAgentString();
        // The suffix is added to the platform's user agent rather than replacing it, so the page
        // still sees the usual browser fields.
        webView.getSettings().setUserAgentString(ua + " MaiyouGameBox1.0"); //更改ua


        // Exposes the JsToJava methods to page script as window.maiyou; they run on a WebView
        // background thread, not the UI thread.
        webView.addJavascriptInterface(new JsToJava(), "maiyou");

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("webview url",url);
                // Pay links are checked before the host test, so a pay url is never loaded in the
                // WebView even when it sits on an own host.
                if ((url.contains("alipay.com") || url.contains("alipays://") || url.contains("alipayqr://"))) {
                    startPayActivity(url);
                } else if (url.startsWith("weixin://wap/pay?")) {
                    if (DeviceUtil.isWeixinAvilible(mContext)) {
                        startPayActivity(url);
                    } else {
                        showShortToast("请先安装微信客户端");
                    }
                } else if (isOwnHost(url)) {
                    // Only own-host pages get the header map with the token and device data; other
                    // hosts are loaded without it.
                    view.loadUrl(url, getHeader());
                } else {
                    view.loadUrl(url);
                }
                // Returning true in every branch means the WebView never loads a url on its own;
                // each navigation goes through the explicit loadUrl calls above or is handed to
                // another app.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (needLoadingDialog) {
                    // 正在加载
                    LoadingDialog.showDialogForLoading((Activity) mContext, "正在加载中...", false);
                    needLoadingDialog = false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Cancel runs on every page finish, including those where no dialog was shown; any
                // exception from it is logged and ignored so the page keeps running.
                try {
                    LoadingDialog.cancelDialogForLoading();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //只有盒子服务器和游戏自身的页面才带登录信息
    private boolean isOwnHost(String url) {
        // A url without a host, such as a javascript: or about: url, yields null and is never
        // treated as own.
        String host = Uri.parse(url).getHost();
        // Hosts are compared case-insensitively against both the api base url and the game url
        // built in initView, so until initView fills urlBuilder only the api host can match.
        return host != null && (host.equalsIgnoreCase(Uri.parse(getString(R.string.api_base_url)).getHost())
                || host.equalsIgnoreCase(Uri.parse(urlBuilder.toString()).getHost()));
    }

    private Map<String, String> getHeader() {
        // A new map is built on each call, so a token saved after login is picked up on the next
        // load.
        Map<String, String> header = new HashMap<>();
        header.put("content-type", "text/html");
        header.put("agent", DeviceUtil.getChannel(GameApplication.getAppContext()));
        header.put("device-type", "2");
        header.put("device-version", DeviceUtil.getPhoneModel());
        header.put("device-name", DeviceUtil.getPhoneBrand() + " " + DeviceUtil.getPhoneModel());

        header.put("app-version", DeviceUtil.getVersion(mContext));
        header.put("token", DataUtil.getToken(mContext));
        header.put("imei", DeviceUtil.getDeviceId(GameApplication.getAppContext()));

        header.put("Referer", "http://www.gamebox.example");

        return header;
    }


    /**
     * 传递字段给h5
     */
    public class JsToJava {

        @JavascriptInterface
        public void showToast(String toast) {
            showShortToast(toast);
        }

        @JavascriptInterface
        public void payresult(String result) {
        }

        @JavascriptInterface
        public void logout() {    //用户退出
            logoutUser();
        }


        @JavascriptInterface
        public void closeView() {    //退出页面
            finish();
        }

        @JavascriptInterface
        public void openUrl(String url) {    //跳转链接
            // Opens the url with whatever app handles ACTION_VIEW, outside this WebView.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }

        @JavascriptInterface
        public void alipayapp(String url) {
              // The install check runs before payTask, so without the client no pay thread is
              // started.
              if (!DeviceUtil.checkAliPayInstalled(mContext)) {    //检查是否安装支付宝客户端
                    showShortToast("请先安装支付宝客户端");
               } else {
                    payTask(url);
                  }

        }

        @JavascriptInterface
        public void invite(final String title, final String content, final String imageUrl, final String targetUrl) {

            // The dialog and share UI must run on the main thread, while this bridge method is
            // called on the WebView's background thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtil.showShareView(H5GameWebActivity.this, new ShareCallBack() {
                        @Override
                        public void getCallBack(int platformIndex) {
                            // The platform index chosen in the dialog picks the share target; the
                            // page is told 1 on success, 0 on error and -1 on cancel.
                            ShareSDKUtil.share(H5GameWebActivity.this, platformIndex, title, content, imageUrl, targetUrl, new PlatformActionListener() {
                                        @Override
                                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                            showShortToast("分享成功");
                                            //告诉h5页面分享结果
                                            webView.loadUrl("javascript:window.MAIYOU_SHARE.getResult(1)", getHeader());
                                        }

                                        @Override
                                        public void onError(Platform platform, int i, Throwable throwable) {
                                            showShortToast("分享失败");
                                            //告诉h5页面分享结果
                                            webView.loadUrl("javascript:window.MAIYOU_SHARE.getResult(0)", getHeader());
                                        }

                                        @Override
                                        public void onCancel(Platform platform, int i) {
                                            //告诉h5页面分享结果
                                            webView.loadUrl("javascript:window.MAIYOU_SHARE.getResult(-1)", getHeader());
                                        }
                                    }
                            );
                        }
                    });
                }
            });

        }
    }


    /**
     * 支付宝支付(方法一)
     *
     * @param url 支付链接
     */
    private void handleAliPayUrl(String url) {   // 调用支付宝支付
        // payInterceptorWithUrl reports whether the SDK took over the url; if it did not, the game
        // url is reloaded with headers so the game page is shown again.
        boolean isIntercepted = new PayTask(this).payInterceptorWithUrl(
                url, true, new H5PayCallback() {

                    @Override
                    public void onPayResult(final H5PayResultModel result) {
                        final String url = result.getReturnUrl();
                        final String code = result.getResultCode();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Success needs both a non-empty return url and result code 9000;
                                // any other combination shows the failure toast, and nothing is
                                // reported to the page.
                                if (!TextUtils.isEmpty(url)) {

                                    if ("9000".equals(code)) {
                                        showShortToast("支付成功");

                                    } else {
                                        showShortToast("支付失败");
                                    }

                                } else {
                                    showShortToast("支付失败");
                                }

                            }
                        });

                    }
                });

        if (!isIntercepted) {
            webView.loadUrl(urlBuilder.toString(), getHeader());
        }
    }


    // 启动支付 方法二
    private void startPayActivity(String url) {
        // A url that cannot be parsed, or that no app handles, is logged and dropped; the WebView
        // keeps its current page because shouldOverrideUrlLoading has already returned true.
        try {
            Intent intent = null;

            // Parsing with URI_INTENT_SCHEME accepts intent: urls as well as plain scheme urls
            // such as the pay links routed here.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);

            // Adding BROWSABLE and clearing the component and selector means the url can only
            // start activities that accept browsable links, not a component named inside the url.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);

            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 支付
     */
    private void payTask(final String payUrl) {
        // PayTask.pay blocks until the payment flow ends, so it runs on its own thread and hands
        // the result string to the handler.
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(H5GameWebActivity.this);
                String result = alipay.pay(payUrl, false);
                Message msg = new Message();
                msg.what = RQF_PAY;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(authRunnable);
        payThread.start();
    }


    /**
     * Stored data is cleared through DataUtil before the login screen opens, so login starts from
     * an empty store.
     */
    public void logoutUser() {
        showShortToast("登录失效，请重新登录");
        DataUtil.clearData(mContext);
        finish();

        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivity(intent);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back steps through the WebView's history first and closes the activity only when there
        // is none; returning true keeps the key from the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {    //监听返回键
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping and loading about:blank replaces the game page, halting its script, before the
        // reference is dropped.
        if (webView != null) {
            webView.stopLoading();
            webView.loadUrl("about:blank");
            webView = null;
        }
        finish();
    }


    private void showShortToast(String text) {
        ToastUitl.showShort(text);
    }


}

/*
 * Shows one of four server-hosted pages in a WebView and lets that page drive native payments and
 * navigation. initView picks the page path from the viewType extra, builds the URL once into the
 * url buffer and loads it with getHeader. The same buffer is reloaded when an Integer 1000 event
 * arrives on EventBus. The WebViewClient routes every link: Alipay and weixin pay links leave for
 * an external app through startPayActivity, and all others stay in the WebView, which keeps the
 * token header only for the pay server's host. Page scripts call back through the JsToJava object
 * registered as maiyou, which can start Alipay app payment, mini program payment, native screens
 * or logout.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.LogUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.common.security.Md5Security;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.ui.main.activity.GameCenterActivity;
import com.cyberia.game.ui.main.activity.HomeRankActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.swiftfintech.pay.MainApplication;
import com.swiftfintech.pay.activity.PayPlugin;
import com.swiftfintech.pay.bean.RequestMsg;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：充值中心
 */
public class PayWebActivity extends BaseActivity {
    private static final String TAG = "PayWebActivity";

    /**
     * The what code of the Message that carries the Alipay result string from the payTask worker
     * thread back to handler.
     */
    private static final int RQF_PAY = 1000;
    @BindView(R.id.webview)
    WebView wv;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Base address of the pay server, read from the pay_server string resource in initView; every
     * page path is appended to it, and isPayServerUrl compares link hosts against it.
     */
    private String PAY_CENTER_URL = "";
    boolean ready = true;
    /**
     * The full page URL, including username and token, assembled once in initView and reused for
     * reloads by onEventMainThread and handleAliPayUrl.
     */
    StringBuffer url = new StringBuffer();
    /**
     * viewType 1:充值中心，2:任务中心，3:购买商品，4:会员中心
     */
    private int viewType;

    /**
     * Created as a field on the main thread, so this no-argument Handler delivers on the main
     * looper; the payTask worker hands its result here so that toasts and finish run on the UI
     * thread.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQF_PAY: {
                    String strRet = (String) msg.obj;

                    if (strRet != null) {
                        // Splits the result at ';' and takes the text between the first '{' and
                        // the last '}' of each of the first two pieces; for "x={9000};y={done}"
                        // resultStatus becomes 9000 and memo becomes done.
                        String[] ret = strRet.split(";");
                        int resultStatusIndex = ret[0].indexOf("{");

                        int resultStatusLastIndex = ret[0].lastIndexOf("}");
                        int resultStatus = Integer.parseInt(ret[0].substring(
                                resultStatusIndex + 1, resultStatusLastIndex));

                        int memoIndex = ret[1].indexOf("{");
                        int memoLastIndex = ret[1].lastIndexOf("}");
                        String memo = ret[1].substring(memoIndex + 1,
                                memoLastIndex);
                        // Status 9000 shows success and any other status shows failure; each
                        // branch, including the null result below, closes the activity.
                        if (resultStatus == 9000) {
                            showShortToast("支付成功");
                            finish();
                        } else {
                            showShortToast("支付失败");
                            finish();
                        }
                    } else {
                        showShortToast("无法判别充值是否成功！具体请查看后台数据");
                        finish();
                    }

                    break;
                }
            }
        }
    };

    /**
     * Opens the page for viewType without a trade id; the three-argument overload is the one that
     * supplies the id used by viewType 3.
     */
    public static void startAction(Context context, int viewType) {
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.putExtra("viewType", viewType);
        context.startActivity(intent);
    }

    public static void startAction(Context context, int viewType, String tradeId) {
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.putExtra("viewType", viewType);
        intent.putExtra("tradeId", tradeId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_web;
    }

    @Override
    public void initView() {
        // WebChromeClient reports progress as 0 to 100, which matches this maximum.
        progressBar.setMax(100);
        // Paired with unregister in onDestroy; until then every Integer posted on EventBus,
        // including those posted by this activity's own bridge, reaches onEventMainThread.
        EventBus.getDefault().register(this);
        PAY_CENTER_URL = getResources().getString(R.string.pay_server);
        // WebView settings and clients must be in place before the first loadUrl further down.
        initWebView();
        // A missing extra falls back to 1, the recharge page.
        viewType = getIntent().getIntExtra("viewType", 1);
        String title = "";
        switch (viewType) {
            case 1:
                title = "充值中心";
                break;
            case 2:
                title = "任务中心";
                break;
            case 3:
                title = "购买商品";
                break;
            case 4:
                title = "会员中心";
                break;
        }
        // The title bar's back arrow steps back through web history first and closes the screen
        // only when there is no history; onReceivedTitle later replaces this title with the page's
        // own.
        showTitle(title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wv.canGoBack()) {
                    wv.goBack();
                } else {
                    finish();
                }
            }
        });
        if (viewType == 2) {
            showRightBtn("历史", new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    startActivity(GoldCoinsListActivity.class);
                }
            });
        }
        MemberInfo memberInfo = DataUtil.getMemberInfo(mContext);
        // Worked example: viewType 3 with tradeId 42 builds PAY_CENTER_URL +
        // "home/trade?id=42&username=<name>&token=<token>". A viewType outside 1 to 4 adds no base
        // address, so the title stays empty and the URL starts at username=.
        if (viewType == 1) {
            url.append(PAY_CENTER_URL + "home/recharge?");
        } else if (viewType == 2) {
            url.append(PAY_CENTER_URL + "home/task?");
        } else if (viewType == 3) {
            url.append(PAY_CENTER_URL + "home/trade?");
            String tradeId = getIntent().getStringExtra("tradeId");
            url.append("id=" + tradeId + "&");
        } else if (viewType == 4) {
            url.append(PAY_CENTER_URL + "home/vip?");
        }


        url.append("username=" + memberInfo.getMember_name());
        // 日志中不输出token
        LogUtils.loge(url.toString());
        url.append("&token=" + DataUtil.getToken(mContext));
        // The token travels both as a URL parameter and, through getHeader, as a request header.
        wv.loadUrl(url.toString(), getHeader());
    }

    @SuppressWarnings({"unused", "deprecation"})
    public void onEventMainThread(Integer event) {
        switch (event) {
            case 1000:
                wv.loadUrl(url.toString(), getHeader());
                break;
        }
    }

    private void initWebView() {
        wv.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv.getSettings().setUseWideViewPort(true);
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.getSettings().setDefaultFontSize(15);
        // JavaScript must be on for page scripts to reach the maiyou bridge registered below.
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setLoadsImagesAutomatically(true);
        wv.getSettings().setDomStorageEnabled(true);
        wv.getSettings().setGeolocationEnabled(true);
        // Exposes JsToJava to page scripts as maiyou; only its @JavascriptInterface methods can be
        // called from them.
        wv.addJavascriptInterface(new JsToJava(), "maiyou");
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    // The bar is hidden once loading reaches 80 rather than 100, so the last part
                    // of a load shows no bar; below 80 it is shown with the current value.
                    if (newProgress >= 80) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Replaces the fixed title chosen in initView with the loaded page's title.
                showTitle(title);
                super.onReceivedTitle(view, title);
            }
        });
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("webview url", url);
                // Alipay web links and app-scheme links are opened outside the WebView;
                // startPayActivity closes this screen when the launch succeeds.
                if (url.contains("alipay.com") || url.contains("alipays://") || url.contains("alipayqr://")) {
                    startPayActivity(url);
                } else if (url.startsWith("weixin://wap/pay?")) {
                    if (DeviceUtil.isWeixinAvilible(mContext)) {
                        startPayActivity(url);
                    } else {
                        // Without the weixin client the screen is closed, so the user is not left
                        // on a page whose pay link cannot open.
                        finish();
                        showShortToast("请先安装微信客户端");
                    }
                } else {
                    // Other links stay in the WebView; the token header is kept only when the
                    // link's host matches the pay server's host.
                    view.loadUrl(url, getHeaderFor(url));
                }

                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * Builds a new map on each call, so getHeaderFor can remove the token without affecting later
     * requests; device-type is fixed at 2, and device-name is the brand plus the model.
     */
    private Map<String, String> getHeader() {
        Map<String, String> header = new HashMap<>();
        header.put("content-type", "text/html");
        header.put("agent", DeviceUtil.getChannel(GameApplication.getAppContext()));
        header.put("device-type", "2");
        header.put("device-version", DeviceUtil.getPhoneModel());
        header.put("device-name", DeviceUtil.getPhoneBrand() + " " + DeviceUtil.getPhoneModel());
        header.put("app-version", DeviceUtil.getVersion(mContext));
        header.put("token", DataUtil.getToken(mContext));
        header.put("Referer", "http://www.game-portal.example");
        return header;
    }

    private Map<String, String> getHeaderFor(String target) {
        Map<String, String> header = getHeader();
        if (!isPayServerUrl(target)) {
            header.remove("token");
        }
        return header;
    }

    /**
     * Compares hosts only, ignoring case. A target without a host (such as a relative link), a
     * null target, or a PAY_CENTER_URL without a host all give false, so the token is dropped in
     * those cases.
     */
    private boolean isPayServerUrl(String target) {
        String baseHost = Uri.parse(PAY_CENTER_URL).getHost();
        String targetHost = target == null ? null : Uri.parse(target).getHost();
        return baseHost != null && baseHost.equalsIgnoreCase(targetHost);
    }

    /**
     * Lets the Alipay SDK try to take over an H5 pay URL; its result is moved onto the UI thread
     * with runOnUiThread before a toast is shown or the screen is finished.
     */
    private void handleAliPayUrl(String url) {
        PayTask task = new PayTask(this);
        boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
            @Override
            public void onPayResult(final H5PayResultModel model) {
                final String returnUrl = model.getReturnUrl();
                final String resultCode = model.getResultCode();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success needs both a non-empty return URL and result code 9000; every
                        // outcome closes the screen.
                        if (!TextUtils.isEmpty(returnUrl)) {
                            if ("9000".equals(resultCode)) {
                                showShortToast("支付成功");
                                finish();
                            } else {
                                showShortToast("支付失败");
                                finish();
                            }
                        } else {
                            showShortToast("支付失败");
                            finish();
                        }
                    }
                });
            }
        });
        // When the SDK does not take the URL, the original page is reloaded instead.
        if (!isIntercepted) {
            wv.loadUrl(PayWebActivity.this.url.toString(), getHeader());
        }
    }

    private void startPayActivity(String url) {
        try {
            // URI_INTENT_SCHEME turns intent: style URIs into their full Intent, while a plain
            // scheme URI becomes an ACTION_VIEW intent for that data.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // Adding BROWSABLE and clearing any explicit component means the URI can reach only
            // activities that accept browsable links, never a component that the URI itself names.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            // A malformed URI, or no app to handle it, is only logged; the WebView stays on its
            // current page and the screen is not closed.
            e.printStackTrace();
        }
    }

    /**
     * Runs PayTask.pay, which blocks, on a new thread and posts the raw result string to handler
     * as RQF_PAY.
     */
    private void payTask(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {

                PayTask alipay = new PayTask(PayWebActivity.this);
                String result = alipay.pay(payInfo, false);

                Message msg = new Message();
                msg.what = RQF_PAY;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Clears stored login data before opening LoginActivity; page scripts reach it through the
     * bridge's logout.
     */
    public void logoutUser() {
        showShortToast("登录失效，请重新登录");
        DataUtil.clearData(mContext);
        finish();
        startActivity(LoginActivity.class);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wv.canGoBack()) {
                wv.goBack();// 返回前一个页面
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (wv != null) {
            wv.stopLoading();
            wv.loadUrl("about:blank");
            wv = null;
        }
        finish();
    }

    public class JsToJava {

        @JavascriptInterface
        public void showToast(String content) {
            showLongToast(content);
        }

        @JavascriptInterface
        public void payresult(String payinfo) {
        }

        @JavascriptInterface
        public void logout() {
            logoutUser();
        }

        @JavascriptInterface
        public void closeView() {
            finish();
        }

        @JavascriptInterface
        public void openUrl(String url) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }

        @JavascriptInterface
        public void alipayapp(String payinfo) {
            if (DeviceUtil.checkAliPayInstalled(mContext)) {
                payTask(payinfo);
            } else {
                showShortToast("请先安装支付宝客户端");
            }
        }

        @JavascriptInterface
        public void skipAPPView(String className) {
            Class<?> cls = null;
            //页面只能打开绑定手机
            if (!BindPhoneActivity.class.getName().equals(className)) {
                return;
            }
            try {
                // A member who already has a mobile number is sent to ReBindPhoneActivity to
                // change it; a member without one gets BindPhoneActivity, loaded by class name.
                if (!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())) {
                    if (className.equals("com.cyberia.game.ui.manager.activity.BindPhoneActivity")) {
                        startActivity(ReBindPhoneActivity.class);
                        return;
                    }
                    cls = Class.forName(className);
                } else {
                    cls = Class.forName(className);
                }
                Intent intent = new Intent(mContext, cls);
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void skipNativeView(String target, Object itemData) {
            switch (target) {
                case "avatar":
                    //账号安全
                    startActivity(AccountSafeActivity.class);
                    break;
                case "rechargeTransfer":
                    WebViewActivity.startAction(mContext, 1);
                    break;
                case "menuCenter":
                    finish();
                    // Several branches finish this screen and post an Integer on EventBus for
                    // another registered screen to act on; this method posts 3, 4 and 5.
                    EventBus.getDefault().post(4);
                    break;
                case "share":
                    WebViewActivity.startAction(mContext, 2);
                    break;
                case "game":
                    //游戏详情
                    GameDetailActivity.startAction(mContext, (String) itemData, "");
                    break;
                case "designationUI":
                    //指定跳转的UI
                    switch ((String)itemData) {
                        case "openService":
                            finish();
                            EventBus.getDefault().post(3);
                            break;
                        case "trade":
                            finish();
                            EventBus.getDefault().post(5);
                            break;
                        case "game":
                            finish();
                            GameCenterActivity.startAction(mContext, false);
                            break;
                        case "discount":
                            finish();
                            EventBus.getDefault().post(5);
                            break;
                        case "ranking":
                            finish();
                            //跳转推荐排行
                            HomeRankActivity.startAction(mContext, true, 0);
                            break;
                        case "new":
                            //跳转最新游戏排行
                            finish();
                            HomeRankActivity.startAction(mContext, false, 0);
                            break;
                        case "h5":
                            finish();
                            EventBus.getDefault().post(5);
                            break;
                    }
                    break;
            }
        }

        @JavascriptInterface
        public String getClientToken(String body, String header) {
            return Md5Security.getMD5(body + TimeUtil.formatData(TimeUtil.dateFormatYMD3, System.currentTimeMillis()) + "YOUR_CLIENT_TOKEN_SALT");
        }

        @JavascriptInterface
        public void miniProgramPay(String payinfo, String appid, String id) {
            RequestMsg msg = new RequestMsg();
            msg.setTokenId(payinfo);
            msg.setAppId(appid);
            msg.setMiniProgramId(id);//微信小程序原始ID
            msg.setMiniProgramType(0);
            msg.setTradeType(MainApplication.PAY_MINI_PROGRAM);//微信小程序支付
            PayPlugin.unifiedH5Pay(PayWebActivity.this, msg);
            finish();
        }

    }

}

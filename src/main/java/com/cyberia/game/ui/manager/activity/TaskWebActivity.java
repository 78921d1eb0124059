/*
 * Shows the task center web page from the pay_server base address, passing the username and token
 * in the query and app headers with each load. Links to the same host as pay_server are loaded
 * with those headers, and other links are loaded without them. The page calls back through the
 * maiyou JavaScript object to record tasks, show toasts and close the screen. The page reloads on
 * restart, and the back key steps through web history before it leaves the activity.
 */
package com.cyberia.game.ui.manager.activity;

import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 任务中心：加载服务器的任务页面（pay_server + home/task），页面通过 maiyou.recordTask 记录任务
 */
public class TaskWebActivity extends BaseActivity {
    WebView webView;
    String url;

    @Override
    public int getLayoutId() {
        return R.layout.act_task_web;
    }

    @Override
    public void initView() {
        showTitle("任务中心", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        showRightBtn("历史", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startActivity(GoldCoinsListActivity.class);
            }
        });
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Pages reach these methods under the name maiyou; the WebView calls them on a background
        // thread, not the UI thread.
        webView.addJavascriptInterface(new JsToJava(), "maiyou");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String target) {
                //只有任务服务器的页面才带 token
                if (isTaskServerUrl(target)) {
                    view.loadUrl(target, getHeader());
                } else {
                    view.loadUrl(target);
                }
                // Returning true stops the WebView from loading the link itself, because it has
                // already been loaded here, with or without headers.
                return true;
            }
        });
        url = getResources().getString(R.string.pay_server) + "home/task?username=" + DataUtil.getMemberInfo(mContext).getMember_name()
                + "&token=" + DataUtil.getToken(mContext);
        webView.loadUrl(url, getHeader());
    }

    private boolean isTaskServerUrl(String target) {
        String host = Uri.parse(getResources().getString(R.string.pay_server)).getHost();
        // Compares only the hosts, ignoring case, scheme and path; a null target or a URL with no
        // host never matches.
        return host != null && target != null && host.equalsIgnoreCase(Uri.parse(target).getHost());
    }

    private Map<String, String> getHeader() {
        // Built anew on each call, so the token and the other values are read again for every
        // load.
        Map<String, String> header = new HashMap<>();
        header.put("agent", DeviceUtil.getChannel(mContext));
        header.put("device-type", "2");
        header.put("app-version", DeviceUtil.getVersion(mContext));
        header.put("token", DataUtil.getToken(mContext));
        return header;
    }

    /**
     * 从其他界面做完任务回来时重新加载，显示最新的任务进度
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        webView.loadUrl(url, getHeader());
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back goes one step back in web history while there is history; on the first page the
        // activity handles the key as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        webView.stopLoading();
        webView.destroy();
        super.onDestroy();
    }

    /**
     * JS交互
     */
    public class JsToJava {
        @JavascriptInterface
        public void recordTask(String name, String ui) {
            DataRequestUtil.getInstance(mContext).recordTask(name, ui);
        }

        @JavascriptInterface
        public void showToast(final String content) {
            // A toast must be shown on the UI thread, so the call is posted there from the
            // JavaScript thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShortToast(content);
                }
            });
        }

        @JavascriptInterface
        public void closeView() {
            finish();
        }
    }
}

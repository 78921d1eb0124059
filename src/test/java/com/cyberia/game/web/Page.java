package com.cyberia.game.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.cyberia.game.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The page a web screen's WebView loaded: its URL and headers, its HTML fetched from the stand-in
 * server with those headers, and the screen's "maiyou" bridge, called as the page's JS would call it
 * (Robolectric's WebView runs no JavaScript).
 */
public final class Page {
    static final String BASE = "http://127.0.0.1:8089/";

    final WebView view;
    final String url;
    final Map<String, String> headers;
    final String html;
    final Object bridge;

    Page(Activity screen) throws Exception {
        view = screen.findViewById(R.id.webview);
        url = shadowOf(view).getLastLoadedUrl();
        headers = shadowOf(view).getLastAdditionalHttpHeaders();
        html = fetch(url, headers);
        bridge = shadowOf(view).getJavascriptInterface("maiyou");
    }

    public static String fetch(String url, Map<String, String> headers) throws Exception {
        Request.Builder request = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                request.header(h.getKey(), h.getValue());
            }
        }
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }

    String token() {
        return headers == null ? null : headers.get("token");
    }

    /** What the WebView was last told to load (a page or a javascript: call). */
    String loaded() {
        return shadowOf(view).getLastLoadedUrl();
    }

    /** The page's link (href) that contains the text. */
    String link(String contains) {
        Matcher m = Pattern.compile("href=\"([^\"]*" + Pattern.quote(contains) + "[^\"]*)\"").matcher(html);
        assertTrue("page links to " + contains, m.find());
        return m.group(1);
    }

    /** The WebView's answer to a tap on a link (true: the screen handled it). */
    boolean tap(String link) {
        return shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link);
    }

    /** The arguments of the page's calls to fn(...), each call's quoted arguments in order. */
    List<String[]> calls(String fn) {
        List<String[]> out = new ArrayList<>();
        Matcher m = Pattern.compile("\\b" + Pattern.quote(fn) + "\\(([^)]*)\\)").matcher(html);
        while (m.find()) {
            List<String> args = new ArrayList<>();
            Matcher a = Pattern.compile("'([^']*)'").matcher(m.group(1));
            while (a.find()) {
                args.add(a.group(1));
            }
            out.add(args.toArray(new String[0]));
        }
        return out;
    }

    /** Runs the page's first call maiyou.method(...) whose arguments include arg (null: any). */
    String[] run(String method, String arg) throws Exception {
        for (String[] args : calls("maiyou." + method)) {
            if (arg == null || java.util.Arrays.asList(args).contains(arg)) {
                call(method, (Object[]) args);
                return args;
            }
        }
        fail("the page calls no maiyou." + method + " with " + arg);
        return null;
    }

    /** Calls the bridge's @JavascriptInterface method as the WebView would. */
    Object call(String method, Object... args) throws Exception {
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length
                    && m.isAnnotationPresent(JavascriptInterface.class)) {
                return m.invoke(bridge, args);
            }
        }
        throw new AssertionError("the bridge has no " + method + "/" + args.length);
    }

    /** An activity to start screens from, as the app's screens do. */
    static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static Intent started(Class<?> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}

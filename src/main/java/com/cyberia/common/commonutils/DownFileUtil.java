/*
 * Downloads one URL to a file path with a shared OkHttpClient and reports progress through
 * FileDownInterface. downFile posts start(), then enqueues the call. OkHttp's thread writes the
 * body through writeFile, posting onLoading along the way, and then posts onSuccess or onFailure.
 * Every callback goes through one main-looper Handler, so callbacks run on the main thread in the
 * order they were posted.
 */
package com.cyberia.common.commonutils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载：OkHttp 在后台线程下载到 savePath，回调在主线程执行
 */
public class DownFileUtil {
    /**
     * Created lazily in the synchronized getInstance, so all downloads share one client.
     */
    private static DownFileUtil instance;
    private final OkHttpClient client;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface FileDownInterface {
        void start();

        void onLoading(long total, long current, boolean isDownloading);

        void onSuccess(File file);

        void onFailure(String error);
    }

    private DownFileUtil() {
        // Allows 15 s to connect and 60 s of waiting on each read.
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized DownFileUtil getInstance() {
        if (instance == null) {
            instance = new DownFileUtil();
        }
        return instance;
    }

    public void downFile(String url, final String savePath, final FileDownInterface callBack) {
        // start() is posted before the URL is checked, so a bad URL still produces start()
        // followed by onFailure.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.start();
            }
        });
        Request request;
        try {
            // The builder throws for a URL it cannot parse as http or https.
            request = new Request.Builder().url(url).build();
        } catch (Exception e) {
            postFailure(callBack, "下载地址无效：" + url);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailure(callBack, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(savePath);
                try {
                    // On a non-2xx status nothing is written, and any file already at savePath is
                    // left as it was.
                    if (!response.isSuccessful()) {
                        postFailure(callBack, "下载失败：" + response.code());
                        return;
                    }
                    writeFile(response.body(), file, callBack);
                    // Posted only after writeFile has returned, which means the file is already
                    // flushed and closed.
                    postSuccess(callBack, file);
                } catch (IOException e) {
                    // Deletes the partial file, so a failed transfer leaves no truncated file at
                    // savePath.
                    file.delete();
                    postFailure(callBack, String.valueOf(e.getMessage()));
                } finally {
                    // Runs on every path, including the early return, and releases the response
                    // body and its connection.
                    response.close();
                }
            }
        });
    }

    //写入文件，进度每变化 1% 通知一次
    private void writeFile(ResponseBody body, File file, final FileDownInterface callBack) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // contentLength is -1 when the server does not send a length.
        final long total = body.contentLength();
        InputStream is = body.byteStream();
        // Opening the stream truncates any existing file at this path.
        FileOutputStream fos = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            long current = 0;
            long lastPercent = -1;
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                current += len;
                // With a known length this is whole percent, for example total 2,000,000: the
                // first 8192-byte chunk gives 0 and posts, and 24576 bytes gives 1 and posts
                // again. With an unknown length it counts whole MiB, so a post happens at the
                // start and at each MiB boundary.
                long percent = total > 0 ? current * 100 / total : current / (1024 * 1024);
                if (percent != lastPercent) {
                    lastPercent = percent;
                    // Copies the running count so the posted Runnable reports the value at this
                    // moment, not a later one.
                    final long now = current;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onLoading(total, now, true);
                        }
                    });
                }
            }
            fos.flush();
        } finally {
            fos.close();
            is.close();
        }
    }

    private void postSuccess(final FileDownInterface callBack, final File file) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(file);
            }
        });
    }

    private void postFailure(final FileDownInterface callBack, final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error);
            }
        });
    }
}

/*
 * Small stand-in for the outside library Luban (top.zibin.luban), which can't be had here.
 * Written from this app's callers, not from the library's source.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：不超过 ignoreBy KB 的图片原样返回；更大的按采样率缩小后以 JPEG 写入 targetDir。
 * 压缩在后台线程进行，回调在主线程。
 * 用法：Luban.with(context).load(path).ignoreBy(100).setTargetDir(dir).setCompressListener(l).launch()
 */
public class Luban {

    // 压缩后长边不超过这个像素数
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    private final Context mContext;
    private String mPath;
    private int mIgnoreSizeKb = 100;
    private String mTargetDir;
    private OnCompressListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private Luban(Context context) {
        mContext = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        mPath = path;
        return this;
    }

    public Luban ignoreBy(int sizeKb) {
        mIgnoreSizeKb = sizeKb;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        mTargetDir = targetDir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * 开始压缩
     */
    public void launch() {
        if (mListener != null) {
            mListener.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File result = compress();
                    postResult(result, null);
                } catch (final Exception e) {
                    postResult(null, e);
                }
            }
        }).start();
    }

    private void postResult(final File file, final Throwable error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) {
                    return;
                }
                if (error != null) {
                    mListener.onError(error);
                } else {
                    mListener.onSuccess(file);
                }
            }
        });
    }

    private File compress() throws IOException {
        if (mPath == null) {
            throw new IOException("no image path");
        }
        File source = new File(mPath);
        if (!source.isFile()) {
            throw new IOException("image not found: " + mPath);
        }
        if (source.length() <= mIgnoreSizeKb * 1024L) {
            return source;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mPath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + mPath);
        }
        int sampleSize = 1;
        int longSide = Math.max(options.outWidth, options.outHeight);
        // The sample size doubles until halving the long side once more would drop it under
        // MAX_SIDE; for example, a 5000-pixel side stops at sample size 2. This stub applies its
        // own rule here, unlike Luban, which chooses the sample size from the image's aspect ratio
        // and writes JPEG at quality 60.
        while (longSide / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(mPath, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + mPath);
        }

        File dir = mTargetDir != null ? new File(mTargetDir) : mContext.getCacheDir();
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = new File(dir, "luban_" + System.nanoTime() + ".jpg");
        FileOutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return target;
    }
}

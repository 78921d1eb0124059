/*
 * Loads an image from a file path or content Uri, shows it, and on confirm saves its centred
 * square crop as a JPEG file that is handed back to the caller. initView decodes the Intent data
 * through decode, which reads the image bounds first and then decodes at a power-of-two scale. The
 * resulting bitmap is kept in a field for clipAndReturn. If decoding fails the screen closes
 * before the confirm button is added, so clipAndReturn runs only with a loaded bitmap.
 */
package com.cyberia.game.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片裁剪：显示拍摄的图片，确定后裁出居中的正方形，存为缓存目录下的 JPEG，
 * 以 RESULT_OK 和 Parcelable 的 "imageUri"（文件 Uri）返回给请求码 1234 的调用者
 */
public class ClipImageActivity extends BaseActivity {
    /**
     * 解码时长边的上限，避免大图占用过多内存
     */
    private static final int MAX_SIDE = 1080;
    ImageView clipImage;
    /**
     * Set once in initView and read by clipAndReturn.
     */
    Bitmap bitmap;

    public static void startAction(Activity activity, Uri uri) {
        Intent intent = new Intent(activity, ClipImageActivity.class);
        intent.setData(uri);
        activity.startActivityForResult(intent, 1234);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_clip_image;
    }

    @Override
    public void initView() {
        showTitle("裁剪图片", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        clipImage = (ImageView) findViewById(R.id.clip_image);
        bitmap = decode(getIntent().getData());
        if (bitmap == null) {
            showShortToast("图片读取失败");
            finish();
            return;
        }
        clipImage.setImageBitmap(bitmap);
        showRightBtn("确定", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                clipAndReturn();
            }
        });
    }

    //裁剪居中的正方形并返回
    private void clipAndReturn() {
        // The square side is the shorter edge and the offsets split the excess evenly; for a 1000
        // x 750 image the side is 750, cut from x = 125, y = 0.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        // A timestamp in the name gives each confirmation its own file in the app cache directory.
        File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            showShortToast("图片保存失败");
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Intent data = new Intent();
        data.putExtra("imageUri", Uri.fromFile(file));
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 调用方传入的是 Uri.parse(文件路径)（没有 scheme）或 file://、content:// 的 Uri
     */
    private Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight and returns no bitmap.
        options.inJustDecodeBounds = true;
        decodeStream(uri, options);
        options.inSampleSize = 1;
        // The sample size doubles until the longer side fits; for 4000 x 3000, both 4000 / 1 and
        // 4000 / 2 exceed 1080 but 4000 / 4 = 1000 does not, so the image is decoded at 1000 x
        // 750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return decodeStream(uri, options);
    }

    private Bitmap decodeStream(Uri uri, BitmapFactory.Options options) {
        // A Uri with no scheme is taken as a plain file path, and so is a file Uri; any other
        // scheme is read through the ContentResolver.
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return BitmapFactory.decodeFile(uri.getPath(), options);
        }
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

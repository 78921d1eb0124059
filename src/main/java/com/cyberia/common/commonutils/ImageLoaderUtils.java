/*
 * Loads URLs into views with Glide; most methods show the placeholder while loading and again on
 * error. The rounded and circular methods pass a RoundTransformation, which center-crops to the
 * target size and draws the bitmap through a shader into a rounded rectangle. A negative radius
 * crops to a square and uses half its side as the radius, giving a circle.
 */
package com.cyberia.common.commonutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 图片加载（Glide）
 */
public class ImageLoaderUtils {

    //普通加载
    public static void display(Context context, ImageView imageView, String url, int placeholder) {
        // The same resource serves as the loading placeholder and the error image.
        Glide.with(context).load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    //圆角图片
    public static void displayCorners(Context context, ImageView imageView, String url, int placeholder) {
        Glide.with(context).load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .transform(new RoundTransformation(context, DisplayUtil.dip2px(6)))
                .into(imageView);
    }

    //加载为 View 的背景
    public static void displayCorners2(final Context context, final View view, String url) {
        // Has no placeholder and no transformation; the view's background is replaced only when
        // the decoded bitmap arrives.
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                view.setBackground(new BitmapDrawable(context.getResources(), resource));
            }
        });
    }

    //拉伸填满
    public static void displayFITXY(Context context, ImageView imageView, String url, int placeholder) {
        // The scale type is set before loading, so the placeholder is stretched as well.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context).load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    //拉伸填满，并把图片高度设为 height（px）
    public static void displayFITXY(Context context, ImageView imageView, String url, int placeholder, int height) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Layout params can be null before the view is placed in a parent; the height is then left
        // alone but the image still loads.
        if (params != null) {
            params.height = height;
            imageView.setLayoutParams(params);
        }
        displayFITXY(context, imageView, url, placeholder);
    }

    //圆形图片
    public static void displayRound(Context context, ImageView imageView, String url, int placeholder) {
        Glide.with(context).load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .dontAnimate()
                .transform(new RoundTransformation(context, -1))
                .into(imageView);
    }

    /**
     * 居中裁剪后切圆角；radius 小于 0 时裁成圆形
     */
    private static class RoundTransformation extends BitmapTransformation {
        private final int radius;

        RoundTransformation(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int width = outWidth;
            int height = outHeight;
            // For example, a 300x200 target becomes 200x200 with radius 100.
            if (radius < 0) {
                width = Math.min(outWidth, outHeight);
                height = width;
            }
            // Scales and crops the source to fill width x height, reusing a pooled bitmap when the
            // pool has one.
            Bitmap cropped = TransformationUtils.centerCrop(pool.get(width, height, Bitmap.Config.ARGB_8888), toTransform, width, height);
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            // The pool can return null, and then a new bitmap is allocated.
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The cropped bitmap already has the output size, so the shader maps its pixels onto
            // the rectangle one to one.
            paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float r = radius < 0 ? width / 2f : radius;
            new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), r, r, paint);
            // Returns the intermediate bitmap to the pool unless it is the input, which Glide
            // owns; if the pool rejects it, it is recycled.
            if (cropped != toTransform && !pool.put(cropped)) {
                cropped.recycle();
            }
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache key, so results with different radii are cached
            // separately.
            return "ImageLoaderUtils.RoundTransformation" + radius;
        }
    }
}

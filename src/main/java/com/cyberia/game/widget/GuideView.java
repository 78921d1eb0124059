/*
 * Draws a translucent layer over a whole Activity window with an oval hole around a target view,
 * and lays a custom guide view just below that hole. The Builder writes fields straight into a
 * private instance and build() adds the guide view as the only child; show() attaches the result
 * to the DecorView and hide() detaches it. Both onLayout and onDraw recompute the target's
 * position through locateTarget, so the hole and the guide follow the target on each pass.
 */
package com.cyberia.game.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 新功能引导：盖在整个界面上的半透明遮罩，目标 View 处挖出一个椭圆高亮，
 * 自定义的引导 View 显示在目标下方。点击遮罩回调 OnClickCallback（未设置时直接隐藏）。
 * 用 Builder 创建，show() 加到 Activity 的 DecorView 上，hide() 移除。
 */
public class GuideView extends FrameLayout {

    public enum Direction {
        BOTTOM
    }

    public enum MyShape {
        ELLIPSE
    }

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    private View targetView;
    private View customGuideView;
    private Direction direction = Direction.BOTTOM;
    private MyShape shape = MyShape.ELLIPSE;
    private int bgColor = 0xcc000000;
    private int offsetY;
    private OnClickCallback onClickCallback;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF targetRect = new RectF();

    private GuideView(Context context) {
        super(context);
        // FrameLayout skips onDraw by default, so this is needed for the mask to paint; being
        // clickable, the overlay consumes taps and views beneath it receive none.
        setWillNotDraw(false);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A set callback replaces the default hide, so it has to hide the overlay itself
                // if that is wanted.
                if (onClickCallback != null) {
                    onClickCallback.onClickedGuideView();
                } else {
                    hide();
                }
            }
        });
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        // requestLayout re-runs onLayout, which reads offsetY.
        requestLayout();
    }

    /**
     * 显示在当前 Activity 的最上层
     */
    public void show() {
        // An attached instance is left as it is, so repeated show() calls add nothing.
        if (getParent() != null) {
            return;
        }
        // The context given to the Builder must be an Activity.
        ViewGroup decorView = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        decorView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * 目标 View 在本 View 中的位置
     */
    private void locateTarget() {
        int[] targetLocation = new int[2];
        int[] ownLocation = new int[2];
        targetView.getLocationInWindow(targetLocation);
        getLocationInWindow(ownLocation);
        // Both positions are window coordinates, so their difference places the target in this
        // view's own coordinates.
        float left = targetLocation[0] - ownLocation[0];
        float top = targetLocation[1] - ownLocation[1];
        // 椭圆比目标略大一圈
        float padding = targetView.getHeight() * 0.2f;
        // For a 200x50 target at (100, 300) the padding is 10, giving the rect (90, 290, 310,
        // 360).
        targetRect.set(left - padding, top - padding, left + targetView.getWidth() + padding,
                top + targetView.getHeight() + padding);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (targetView == null || customGuideView == null) {
            return;
        }
        locateTarget();
        int width = customGuideView.getMeasuredWidth();
        int height = customGuideView.getMeasuredHeight();
        int guideLeft = (int) (targetRect.centerX() - width / 2f);
        // Centres the guide under the oval but keeps it inside the overlay: with a 1080 wide
        // overlay and a 400 wide guide, a centre at 1000 gives 800, clamped to 680; a guide wider
        // than the overlay starts at 0.
        guideLeft = Math.max(0, Math.min(guideLeft, getWidth() - width));
        int guideTop = (int) targetRect.bottom + offsetY;
        if (direction == Direction.BOTTOM) {
            customGuideView.layout(guideLeft, guideTop, guideLeft + width, guideTop + height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // Even-odd filling leaves the oval, which lies inside the full rect, unpainted, and that
        // forms the hole.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (targetView != null) {
            locateTarget();
            if (shape == MyShape.ELLIPSE) {
                path.addOval(targetRect, Path.Direction.CW);
            }
        }
        paint.setColor(bgColor);
        canvas.drawPath(path, paint);
    }

    public static class Builder {
        private final GuideView guideView;

        private Builder(Context context) {
            guideView = new GuideView(context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View targetView) {
            guideView.targetView = targetView;
            return this;
        }

        public Builder setCustomGuideView(View customGuideView) {
            guideView.customGuideView = customGuideView;
            return this;
        }

        public Builder setDirction(Direction direction) {
            guideView.direction = direction;
            return this;
        }

        public Builder setShape(MyShape shape) {
            guideView.shape = shape;
            return this;
        }

        public Builder setBgColor(int bgColor) {
            guideView.bgColor = bgColor;
            return this;
        }

        public Builder setOnclickListener(OnClickCallback callback) {
            guideView.onClickCallback = callback;
            return this;
        }

        public GuideView build() {
            // The guide view becomes a child only here, so it must be set before build() and must
            // not already have another parent.
            if (guideView.customGuideView != null) {
                guideView.addView(guideView.customGuideView, new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));
            }
            return guideView;
        }
    }
}

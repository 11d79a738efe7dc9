package com.telvovex.app.store.hd.ui.widget.viewgroup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import unnamed.DensityUtils;

/**
 * Frame that clips its children to rounded corners and can draw a bitmap marker over its top-left
 * corner (as CornerMarkerImageView does for an image).
 */
public class RoundFrameLayout extends FrameLayout {

    public int cornerRadius = DensityUtils.dp2px(8.0F);
    public Bitmap cornerMarker;
    public Paint paint;

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        setWillNotDraw(false);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        setClipToOutline(true);
    }

    /**
     * 设置角标
     */
    public void setCornerMarker(Bitmap marker) {
        cornerMarker = marker;
        postInvalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (cornerMarker != null) {
            // Same placement as CornerMarkerImageView: a square of three tenths of the shorter
            // side, a tenth of it beyond the top-left edges (clipped by the rounded outline).
            int side = Math.min(getWidth(), getHeight());
            Rect origin = new Rect(0, 0, cornerMarker.getWidth(), cornerMarker.getHeight());
            Rect target = new Rect(-side / 10, -side / 10, side / 5, side / 5);
            canvas.drawBitmap(cornerMarker, origin, target, paint);
        }
    }
}

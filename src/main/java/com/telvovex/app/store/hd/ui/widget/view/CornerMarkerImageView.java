/*
 * Draws the normal image, then scales an optional corner-marker bitmap over its top-left corner,
 * partly outside the view.
 */
package com.telvovex.app.store.hd.ui.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CornerMarkerImageView extends AppCompatImageView {
    public Bitmap sortMarker;

    public Paint paint;

    public CornerMarkerImageView(Context context) {
        this(context, null);
        initPaint(context);
    }

    public CornerMarkerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initPaint(context);
    }

    public CornerMarkerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    public final void initPaint(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);  // 设置抗锯齿
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sortMarker != null) {
            // The filter turns on antialiasing and bitmap filtering for drawing on this canvas,
            // which smooths the scaled marker.
            PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            canvas.setDrawFilter(pfd);

            Rect origin = new Rect(0, 0, sortMarker.getWidth(), sortMarker.getHeight());

            // The marker is sized from the shorter side so it stays square. A 100 x 80 view gives
            // 80, so the target is (-8, -8, 16, 16): a 24-pixel square with 8 pixels cut off above
            // and to the left.
            int width = Math.min(getWidth(), getHeight());

            //角标画在左上角,部分超出视图边界
            Rect target = new Rect(-width / 10, -width / 10, width / 5, width / 5);

            // Drawn after super.onDraw so the marker sits above the image; the whole bitmap is
            // scaled into the target.
            canvas.drawBitmap(sortMarker, origin, target, paint);
        }
    }

    /**
     * 设置角标
     */
    public void setSortMarker(Bitmap sort) {
        // Null clears the marker. postInvalidate allows the call from a thread other than the UI
        // thread.
        sortMarker = sort;
        postInvalidate();
    }


}

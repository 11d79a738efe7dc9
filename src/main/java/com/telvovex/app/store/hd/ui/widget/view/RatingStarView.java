/*
 * Draws five stars in the padded area of the view. Each star is painted whole in light gray, then
 * painted again in the fill paint, clipped from its left edge to the share of the rating that
 * reaches it. setRating clamps the value, stores it and requests a redraw. onDraw sizes the cells
 * and, for each star, calls buildStar to rebuild the one shared path before painting it.
 */
package com.telvovex.app.store.hd.ui.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars in a row, filled from the left in proportion to a rating of 0 to 5.
 */
public class RatingStarView extends View {

    public static final int STAR_COUNT = 5;

    public float rating;
    public Paint emptyPaint;
    public Paint fillPaint;
    /**
     * One path serves every star; buildStar overwrites it, so it must run before each draw.
     */
    public Path starPath = new Path();

    public RatingStarView(Context context) {
        this(context, null);
    }

    public RatingStarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        emptyPaint.setColor(Color.LTGRAY);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(0xFFFFB400);
    }

    /**
     * Values outside 0..5 are clamped.
     */
    public void setRating(float rating) {
        // For example, 7 becomes 5 and -1 becomes 0, while NaN passes through both calls
        // unchanged.
        this.rating = Math.max(0F, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        // Each star takes an equal cell of the width; its size is the smaller of cell and height.
        float cell = width / (float) STAR_COUNT;
        float size = Math.min(cell, height);
        float top = getPaddingTop() + (height - size) / 2F;
        for (int i = 0; i < STAR_COUNT; i++) {
            // Centres each star in its cell: with width 200 the cell is 40, and a size of 30
            // starts the star 5 pixels into the cell.
            float left = getPaddingLeft() + i * cell + (cell - size) / 2F;
            buildStar(left, top, size);
            canvas.drawPath(starPath, emptyPaint);
            // Share of this star to fill: rating 3.5 gives 1 for stars 0 to 2, 0.5 for star 3 and
            // 0 for star 4. A NaN rating fills nothing, since fill > 0 is false.
            float fill = Math.max(0F, Math.min(1F, rating - i));
            if (fill > 0F) {
                // Saving and restoring keeps the clip from carrying over to the next star.
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
        }
    }

    /**
     * Five-pointed star inside the square (left, top, size).
     */
    public final void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2F;
        float cy = top + size / 2F;
        float outer = size / 2F;
        float inner = outer * 0.4F;
        for (int i = 0; i < 10; i++) {
            // Ten vertices 36 degrees apart, starting at minus 90 degrees so vertex 0 points
            // straight up on a screen whose y grows downward; even vertices use the outer radius
            // and odd ones the inner.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}

/*
 * onInterceptTouchEvent records where each gesture starts and sets dragging once the movement is
 * mainly vertical and beyond the touch slop. From then on the events reach onTouchEvent, which
 * scrolls the content by the vertical distance from the start. On release or cancel it either
 * reports finish or scrolls back to the origin. dragging is the state the two methods share; it is
 * reset at each down and at each release.
 */
package com.telvovex.app.store.hd.ui.widget.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Frame whose content follows a vertical drag; released past a quarter of the height it tells
 * its OnFinishListener, otherwise it springs back. Horizontal drags stay with the children (the
 * image pager).
 */
public class ScrollFinishLayout extends FrameLayout {

    public interface OnFinishListener {
        void onFinish();
    }

    public OnFinishListener onFinishListener;
    public int touchSlop;
    public float downX;
    public float downY;
    public boolean dragging;

    public ScrollFinishLayout(Context context) {
        this(context, null);
    }

    public ScrollFinishLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollFinishLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Distance in pixels a finger must travel before movement counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getRawX() - downX);
                float dy = Math.abs(ev.getRawY() - downY);
                // Only a mainly vertical drag is taken over, and only when someone listens.
                if (onFinishListener != null && dy > touchSlop && dy > dx) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down keeps the rest of the gesture coming to this layout.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // The scroll is the start minus the current y, so dragging down by 200 px
                    // gives scrollY -200 and moves the content down with the finger.
                    scrollTo(0, (int) (downY - event.getRawY()));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Either direction counts because of abs: with a height of 1000 the limit is 250,
                // so a drag of 300 finishes. After finishing the content stays where it was
                // dragged instead of scrolling back.
                boolean finish = dragging && Math.abs(getScrollY()) > getHeight() / 4;
                dragging = false;
                if (finish && onFinishListener != null) {
                    onFinishListener.onFinish();
                } else {
                    scrollTo(0, 0);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

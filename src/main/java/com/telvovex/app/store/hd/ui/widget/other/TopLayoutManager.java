/*
 * Makes smooth scrolls stop with the target item's start edge on the list's start edge, whichever
 * side the item comes from.
 */
package com.telvovex.app.store.hd.ui.widget.other;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class TopLayoutManager extends LinearLayoutManager {
    public TopLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Any exception while starting the scroll is swallowed, so a failed request does nothing.
        try {
            RecyclerView.SmoothScroller smoothScroller = new TopSmoothScroller(recyclerView.getContext());
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        } catch (Exception e) {
        }

    }

    public class TopSmoothScroller extends LinearSmoothScroller {

        public TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Ignores snapPreference: the offset always moves the view's start to the box start,
            // so a view at 300 in a box starting at 0 moves by -300.
            return (boxStart - viewStart);
        }
    }

}

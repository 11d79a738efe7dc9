/*
 * Sets horizontal item offsets in a grid RecyclerView from the span size and column that
 * subclasses report for each adapter position.
 */
package com.telvovex.app.store.hd.ui.widget.other;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public abstract int getSpanSize(int position);

    public abstract int getColumn(int position);

    public int spanCount;

    public GridSpacingItemDecoration(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Views that are being removed report NO_POSITION (-1), which is passed to the subclass
        // methods unchanged.
        int position = parent.getChildAdapterPosition(view);
        int spanSize = getSpanSize(position);

        //获取单位 spanSize 的宽度
        int spanWidth = spanCount / spanSize;
        //当前item 的起始位置
        int column = getColumn(position);

        // Worked example: spanCount 4 and spanSize 2 give spanWidth 2, so column 1 gets left 4 - 2
        // = 2 and right 2 * 2 = 4. getSpanSize must not return 0, or the division throws.
        outRect.left = spanCount - column * spanWidth; // left
        outRect.right = (column + 1) * spanWidth; // right

    }
}

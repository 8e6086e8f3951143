package com.privolio.ioiqwert.ppt.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spreads the horizontal spacing evenly over the columns of a grid and puts a top offset
 * above every item below the first row.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int topOffset;
    private int spacing;

    public GridSpacingItemDecoration(int spanCount, int topOffset, int spacing) {
        this.spanCount = spanCount;
        this.topOffset = topOffset;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // Assumes every item takes one span and spanCount is at least 1. A spanCount of 0 throws
        // on the modulo.
        int column = position % spanCount; // item column
        // Example: spanCount 3 and spacing 30 give left/right of 0/20, 10/10 and 20/0. Each gap
        // then totals 30, and the outer edges get 0.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;

        if(position>=spanCount){
            outRect.top = topOffset;
        }
    }
}

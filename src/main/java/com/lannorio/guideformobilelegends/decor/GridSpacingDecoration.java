package com.lannorio.guideformobilelegends.decor;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Sets a custom spacing item decoration class for a grid recycler view
 *
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;
    private int offset;


    /**
     * Constructor for the custom item decoration class
     *
     * @param spanCount number of items in one row
     * @param spacing spacing between items
     * @param includeEdge spacing between item on sides
     * @param offset starting position for offset
     */
    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge, int offset){

        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Items before offset get no insets, and later ones are renumbered from 0. spanCount must
        // be non-zero.
        int position = parent.getChildAdapterPosition(view) - offset; // item position
        if (position >= 0) {
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spanCount 3 and spacing 30, left/right per column are 30/10, 20/20 and
                // 10/30, so every gap and both outer edges are 30.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Same numbers give 0/20, 10/10 and 20/0: gaps of 30 between items and none at the
                // edges.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;

                // Only rows after the first get top space.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }

        } else {

            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }

    }
}

/*
 * Spaces small news cells in a list or a grid; views of any other id get no offsets.
 * getItemOffsets works out the column count and the view's column index, using 1 and 0 for
 * non-grid managers, and offsetGrid picks margins from them. Single-column layouts get outer
 * spacing on both sides and half the vertical spacing between items. Multi-column grids set side
 * margins by column and put full vertical spacing below each cell.
 */
package com.gardenor.puresocle.views.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.puresocle.R;

public class SectionNewsVerticalGridDecoration
        extends BannerItemDecoration {

    private int innerspacing;
    private int outSpacing;
    private int topSpacing;

    public SectionNewsVerticalGridDecoration(int outSpace, int innerSpace, int topBottom) {
        this.innerspacing = innerSpace;
        this.outSpacing = outSpace;
        this.topSpacing = topBottom;
    }

    /*--------------------
    |  ON LAYOUT METHODS
    --------------------*/
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int adapterPosition = parent.getChildAdapterPosition(view);
        int spanCount = 1;
        int spanIndex = 0;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // The index comes from the SpanSizeLookup, so an item spanning several columns reports
            // the column it starts in.
            spanIndex = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanIndex(adapterPosition, spanCount);
        }
        offsetGrid(outRect, view, parent, state, spanCount, spanIndex);
    }


    public void offsetGrid(Rect outRect, View view, RecyclerView parent, RecyclerView.State state, int spanCount, int spanIndex) {
        // The cast requires a LinearLayoutManager or a subclass of it, such as GridLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();

        int itemPosition = parent.getChildAdapterPosition(view);
        int itemCount = layoutManager.getItemCount();

        // Only views with the small_news_container id are offset; the lookups above still run for
        // every other view.
        if (view.getId() != R.id.small_news_container) {
            return;
        }
        if (spanCount == 1) {
            // Single column

            // Right and left equal to outSpace
            outRect.left = outRect.right = outSpacing;

            // Top
            if (hasBanner) {
                itemPosition--;
            }

            // The first item, or the first one after a banner, gets no top gap. Example with
            // topSpacing 20: later items get 10 above and 10 below, giving 20 between neighbours.
            if (itemPosition > 0) {
                outRect.top = topSpacing / 2;
            }
            // Bottom
            if (itemPosition < itemCount) {
                outRect.bottom = topSpacing / 2;
            }
        } else {
            // Column logic inside the grid
            outRect.bottom = topSpacing;
            // First, look at if it's the first or last column
            if (spanIndex == 0) {
                outRect.left = outSpacing;
                outRect.right = innerspacing;
            } else if (spanIndex == spanCount - 1) {
                outRect.left = innerspacing / 2;
                outRect.right = outSpacing;
            } else {
                outRect.left = innerspacing / 2;
                outRect.right = innerspacing;
            }
        }
    }

}

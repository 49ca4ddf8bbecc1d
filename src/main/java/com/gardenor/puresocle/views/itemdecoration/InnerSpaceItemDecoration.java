package com.gardenor.puresocle.views.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class InnerSpaceItemDecoration extends BannerItemDecoration {

	/*--------------------
    |  VARS
    --------------------*/
    int spaceBottom;
    int spaceLeft;
    int spaceRight;
    int spaceTop;

	/*--------------------
  	|  CONSTRUCTORS
  	--------------------*/

    /**
     * Create a Space item decoration with half space between items, no space on the external border of the list
     *
     * @param topBottom Space between top and bottom items
     * @param leftRight Space between right and left items
     */
    public InnerSpaceItemDecoration(int topBottom, int leftRight) {
        this.spaceTop = topBottom;
        this.spaceBottom = topBottom;
        this.spaceLeft = leftRight;
        this.spaceRight = leftRight;
    }

    /*--------------------
    |  ON LAYOUT METHODS
    --------------------*/
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            offsetGrid(outRect, view, parent, state);
        } else {
            offsetList(outRect, view, parent, state);
        }
    }

    public void offsetGrid(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();

        int itemPosition = parent.getChildAdapterPosition(view);
        int spanCount = layoutManager.getSpanCount();
        // The banner item is not counted, as the position below does not count it.
        int itemCount = layoutManager.getItemCount() - (hasBanner ? 1 : 0);
        if (isBannerView(view)) {
            return;
        }

        if (hasBanner) {
            itemPosition--;
        }

        // Top
        if (itemPosition > spanCount - 1) {
            // Every row after the first gets half the top space; with 3 columns, that starts at
            // position 3.
            outRect.top = spaceTop / 2;
        }

        // Left
        if (itemPosition % spanCount != 0) {
            // Every column except the first gets left space; with 3 columns, positions 1 and 2 do.
            outRect.left = (spaceLeft / 2);
        }

        // Right
        if ((itemPosition + 1) % spanCount != 0) {
            // Every column except the last gets right space.
            outRect.right = (spaceRight / 2);
        }

        // Bottom
        if (itemPosition < itemCount - spanCount) {
            // The last spanCount positions get no bottom space; with 10 items in 3 columns, only
            // positions 0 to 6 get it.
            outRect.bottom = spaceBottom / 2;
        }
    }

    public void offsetList(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isBannerView(view)) {
            return;
        }

        int itemPosition = parent.getChildAdapterPosition(view);

        if (hasBanner) {
            itemPosition--;
        }

        // Top
        if (itemPosition > 0) {
            // Only the first item lacks top space. Left, right and bottom always get half.
            outRect.top = spaceTop / 2;
        }

        // Left
        outRect.left = spaceLeft / 2;

        // Right
        outRect.right = spaceRight / 2;

        // Bottom
        outRect.bottom = spaceBottom / 2;
    }
}

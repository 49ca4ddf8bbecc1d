/*
 * Gives RecyclerView items pixel spacing chosen by layout type. Grids get outer spacing on edge
 * columns and half spacing between columns. Horizontal linear lists get full spacing at both ends
 * and half spacing between items. Positions move down by one once the inherited hasBanner flag is
 * set. Vertical linear lists receive no offsets.
 */
package com.gardenor.puresocle.views.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class EqualSpacesItemDecoration extends BannerItemDecoration {


    private int bottom;
    private int left;
    private int right;
    private int top;

    /**
     * @param evenSpaceTop    int : pixels
     * @param evenSpaceBottom int : pixels
     * @param evenSpaceLeft   int : pixels
     * @param evenSpaceRight  int : pixels
     */
    public EqualSpacesItemDecoration(int evenSpaceTop, int evenSpaceBottom, int evenSpaceLeft,
                                     int evenSpaceRight) {
        left = evenSpaceLeft;
        right = evenSpaceRight;
        top = evenSpaceTop;
        bottom = evenSpaceBottom;

    }

    /**
     * @param evenSpaceTopBottom int : pixels
     * @param evenSpaceRightLeft int : pixels
     */
    public EqualSpacesItemDecoration(int evenSpaceTopBottom, int
            evenSpaceRightLeft) {
        left = evenSpaceRightLeft;
        right = evenSpaceRightLeft;
        top = evenSpaceTopBottom;
        bottom = evenSpaceTopBottom;

    }

    /**
     * @param evenSpaceTopBottom float : pixels
     * @param evenSpaceRightLeft float : pixels
     */
    public EqualSpacesItemDecoration(float evenSpaceTopBottom, float
            evenSpaceRightLeft) {
        // The floats are truncated to whole pixels, so 7.9 becomes 7.
        this((int) evenSpaceTopBottom, (int) evenSpaceRightLeft);
    }

    /**
     * @param evenSpace int : pixels
     */
    public EqualSpacesItemDecoration(int evenSpace) {
        left = evenSpace;
        right = evenSpace;
        top = evenSpace;
        bottom = evenSpace;
    }

    /**
     * @param evenSpace float : pixels
     */
    public EqualSpacesItemDecoration(float evenSpace) {
        this((int) evenSpace);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {

        // Calling super first records a banner view before hasBanner is read below.
        super.getItemOffsets(outRect, view, parent, state);

        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            offsetGrid(outRect, view, parent, state);
        } else {
            offsetList(outRect, view, parent, state);
        }
    }


    protected void offsetGrid(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int itemPosition = parent.getChildPosition(view);

        // Banner views themselves get no offsets here.
        if (isBannerView(view)) {
            return;
        }

        if (hasBanner) {
            itemPosition--;
        }

        // Only the first row gets top spacing; later rows are separated by the bottom spacing each
        // cell carries.
        if (itemPosition < spanCount) {
            outRect.top = top;
        }

        // Example with spanCount 3 and left and right both 16: position 0 gets 16 left and 8
        // right, position 1 gets 8 and 8, and position 2 gets 8 left and 16 right. With spanCount
        // 1 every position takes the first branch.
        if (itemPosition % spanCount == 0) {
            outRect.left = left;
            outRect.right = right / 2;
        } else if ((itemPosition + 1) % spanCount == 0) {
            outRect.left = left / 2;
            outRect.right = right;
        } else {
            outRect.left = left / 2;
            outRect.right = right / 2;
        }

        outRect.bottom = bottom;
    }

    protected void offsetList(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int itemPosition = parent.getChildAdapterPosition(view);

        if (hasBanner) {
            itemPosition--;
        }

        // Vertical lists fall through this check without any offsets being set.
        if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {

            // Example with five items and no banner: position 0 gets full left and half right
            // spacing, and position 4 gets half left and full right spacing.
            if (itemPosition == 0) {
                outRect.left = left;
                outRect.right = right / 2;

            } else if (itemPosition == (state.getItemCount() - (hasBanner ? 2 : 1))) {
                outRect.left = left / 2;
                outRect.right = right;

            } else {
                outRect.right = right / 2;
                outRect.left = left / 2;

            }
            outRect.bottom = bottom;
            outRect.top = top;
        }
    }

}

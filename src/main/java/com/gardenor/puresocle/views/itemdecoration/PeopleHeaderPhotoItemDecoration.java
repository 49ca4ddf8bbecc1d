/*
 * Spaces a grid of header photos. The first photo gets half of firstLeft as its left margin. The
 * others get half the horizontal spacing on each side, and every other one also gets bottom
 * spacing. Banner views are skipped, and positions shift by one once a banner has been seen.
 * Layout managers other than GridLayoutManager get no offsets.
 */
package com.gardenor.puresocle.views.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PeopleHeaderPhotoItemDecoration extends BannerItemDecoration {

    private final int bottom;
    private final int left;
    private final int right;
    private final int top;
    /**
     * Read only for item 0, and only half of it is used.
     */
    private final int firstLeft;

    /**
     * @param evenSpaceRightLeft int : pixels
     */
    public PeopleHeaderPhotoItemDecoration(int firstLeft, int evenSpaceRightLeft, int
            evenSpaceTopBottom) {
        left = evenSpaceRightLeft;
        right = evenSpaceRightLeft;
        top = evenSpaceTopBottom;
        bottom = evenSpaceTopBottom;
        this.firstLeft = firstLeft;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {

        super.getItemOffsets(outRect, view, parent, state);

        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            offsetGrid(outRect, view, parent, state);
        }

    }


    protected void offsetGrid(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildPosition(view);

        if (isBannerView(view)) {
            return;
        }

        if (hasBanner) {
            itemPosition--;
        }

        if (itemPosition == 0) {
            outRect.left = firstLeft / 2;
            outRect.right = right / 2;
        } else {
            // After this increment, positions 1, 3 and 5 become even and get bottom spacing, while
            // 2 and 4 do not.
            itemPosition++;
            if (itemPosition % 2 == 0) {
                outRect.bottom = bottom;
            }

            outRect.left = left / 2;
            outRect.right = right / 2;
        }
    }

}

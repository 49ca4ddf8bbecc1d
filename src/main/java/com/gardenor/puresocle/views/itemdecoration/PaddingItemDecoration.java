package com.gardenor.puresocle.views.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds the same margin on the left and right of every item of a list.
 */
public class PaddingItemDecoration extends RecyclerView.ItemDecoration {

    private int mMargin;

    public PaddingItemDecoration(int margin) {
        mMargin = margin;
    }

    public void setMargins(int margin) {
        mMargin = margin;
    }

    /**
     * In a vertical grid only the items touching a side of the list get the margin on that side.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager
                && ((GridLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL
                && view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            if (params.getSpanIndex() == 0) {
                outRect.left += mMargin;
            }
            if (params.getSpanIndex() + params.getSpanSize() >= spanCount) {
                outRect.right += mMargin;
            }
        } else {
            outRect.left += mMargin;
            outRect.right += mMargin;
        }
    }
}

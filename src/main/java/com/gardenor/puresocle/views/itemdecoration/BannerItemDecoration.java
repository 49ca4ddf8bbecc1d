/*
 * Base decoration that records in hasBanner whether an EasyBannerContainer has been measured.
 * Subclasses call super first, then shift item positions down by one once the flag is set.
 */
package com.gardenor.puresocle.views.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.ads.views.EasyBannerContainer;

public abstract class BannerItemDecoration extends RecyclerView.ItemDecoration {


    /**
     * Nothing in this class resets it, so once true it stays true for the life of the decoration
     * instance.
     */
    protected boolean hasBanner = false;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isBannerView(view)) {
            hasBanner = true;
        }
    }

    public boolean isBannerView(View view) {
        return (view instanceof EasyBannerContainer);
    }

}

/*
 * Side-panel delegate that keeps an id, a news list, a position and a header title, and hands them
 * to RelatedNewsVerticalListRecyclerFragment.getInstance whenever the side fragment is requested.
 */
package com.gardenor.puresocle.fragments.listings.news;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.gardenor.puresocle.fragments.base.SideViewDelegate;

import java.util.ArrayList;

public class LocalNewsSideViewDelegate extends SideViewDelegate {

    private long mId;
    private String mTitleHeader;
    private int mPosition;
    private ArrayList<Parcelable> mNews;


    /**
     * Leaves id and position at 0 and the list and title null, and those are the values
     * getSideFragment then passes on.
     */
    public LocalNewsSideViewDelegate(Fragment fragment) {
        super(fragment);
    }

    public LocalNewsSideViewDelegate(Fragment fragment, long id, ArrayList<Parcelable> news, int position, String titleHeader) {
        super(fragment);
        this.mId = id;
        this.mNews = news;
        this.mPosition = position;
        this.mTitleHeader = titleHeader;
    }

    @Override
    protected Fragment getSideFragment() {
        return RelatedNewsVerticalListRecyclerFragment.getInstance(mId, mTitleHeader, mNews, mPosition);
    }
}

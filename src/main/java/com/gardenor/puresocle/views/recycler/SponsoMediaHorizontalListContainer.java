/*
 * Shows a fixed, one-page horizontal row of media items with a sponsor logo in its header, using
 * the video row's cells. The items and the logo are passed in through init, setList and setLogo
 * instead of being fetched. requestPage replays the held list to onPageLoaded on the main thread.
 * Both values are saved and restored along with the parent's instance state.
 */
package com.gardenor.puresocle.views.recycler;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.gardenor.puresocle.views.headers.ListingHeader;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.util.thread.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

public class SponsoMediaHorizontalListContainer extends VideoHorizontalListRecyclerContainer {

    private static final String LOGO = "logo";
    private static final String LIST = "list";

    private String mLogo;
    private List<Media> mList;

    public SponsoMediaHorizontalListContainer(Context context) {
        super(context);
    }

    @Override
    protected Class<?> getInnerDataClass() {
        return Media.class;
    }

    @Override
    public void onHeaderClicked(View v) {

    }

    /**
     * Title and more text go to the inherited two-argument init. The list is only stored here and
     * is shown the next time requestPage runs.
     */
    public void init(String title, String more, List<Media> data) {
        super.init(title, more);
        mList = data;
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString(LOGO, mLogo);
        // A null list is left out of the bundle, so a restore reads it back as null.
        if (mList != null) {
            bundle.putParcelableArrayList(LIST, new ArrayList<>(mList));
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        mLogo = bundle.getString(LOGO);
        mList = bundle.getParcelableArrayList(LIST);
    }

    public void setLogo(String logo) {
        mLogo = logo;
    }

    public void setList(List<Media> list) {
        mList = list;
    }

    @Override
    public void requestPage(boolean forceRefresh) {
        super.requestPage(forceRefresh);
        // Posting the call delivers the held list to onPageLoaded on the main thread, after the
        // parent's requestPage has run.
        ThreadUtil.postInMainThread(new Runnable() {
            @Override
            public void run() {
                onPageLoaded(mList);
            }
        });
    }

    @Override
    protected View getFixedHeader() {
        // The logo is applied each time the header is built, even when it is null.
        final ListingHeader header = (ListingHeader) super.getFixedHeader();
        if (header != null) {
            header.setSponsoLogo(mLogo);
        }
        return header;
    }

    @Override
    public boolean isPageable() {
        return false;
    }

    @Override
    public boolean hasNextPage() {
        return false;
    }

    @Override
    protected int getDfpNativeAdId() {
        return 0;
    }

    @Override
    protected int getAdMobNativeAdId() {
        return 0;
    }
}

/*
 * Shows a list of news handed in through the fragment arguments as a single horizontal row with no
 * paging. getInstance stores the parcelables in the arguments with BundleManager. requestPage
 * reads them back, keeps the NewsBase items and reports them as the only page, or as an empty page
 * when none remain. The native ad hooks return null and 0, and a header tap does nothing.
 */
package fragments;

import android.os.Parcelable;
import android.view.View;

import com.gardenor.core.ads.smart.models.EasySmartArgs;
import com.gardenor.puresocle.fragments.listings.news.NewsHorizontalListRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.model.object.NewsBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The articles of the home header, as a horizontal row. The list comes with the fragment (no
 * request); a tap opens the article reader over the row.
 */
public class HeaderListingFragment extends NewsHorizontalListRecyclerFragment {

    public static HeaderListingFragment getInstance(ArrayList<Parcelable> news) {
        HeaderListingFragment fragment = new HeaderListingFragment();
        new BundleManager().attachParcelableList(news).into(fragment);
        return fragment;
    }

    @Override
    public void requestPage(boolean forceReloadAll) {
        super.requestPage(forceReloadAll);
        ArrayList<? extends Parcelable> list = new BundleManager().from(this).extractParcelableList();
        List<NewsBase> news = new ArrayList<>();
        if (list != null) {
            for (Parcelable item : list) {
                // Items of any other Parcelable type are dropped, so a list made only of such
                // items gives the empty page.
                if (item instanceof NewsBase) {
                    news.add((NewsBase) item);
                }
            }
        }
        // There is no next page, since the whole list comes with the arguments.
        setHasNextPage(false);
        if (news.isEmpty()) {
            onEmptyPageLoaded();
        } else {
            onPageLoaded(news);
        }
    }

    @Override
    public boolean isPageable() {
        return false;
    }

    @Override
    public void onHeaderClicked(View headerView) {
    }

    @Override
    protected EasySmartArgs getSmartArgsNative() {
        return null;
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

/*
 * Shows a fixed, non-paged horizontal list of videos for one person, built from data passed in at
 * creation. getInstance stores the media list, titles, person and the "People" source through
 * BundleManager. requestPage feeds that list to onPageLoaded, and a header click opens the full
 * video list for the same stored person.
 */
package com.gardenor.puresocle.fragments.listings.people;

import android.app.Activity;
import android.view.View;

import com.gardenor.core.ads.smart.models.EasySmartArgs;
import com.gardenor.puresocle.activities.video.VideosListActivity;
import com.gardenor.puresocle.fragments.listings.video.VideoHorizontalListRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.model.object.People;

import java.util.ArrayList;
import java.util.List;

public class PeopleVideoHorizontalListRecyclerFragment extends VideoHorizontalListRecyclerFragment {

	public static PeopleVideoHorizontalListRecyclerFragment getInstance(String titleHeader, String titleMore, ArrayList<Media> collection, People people) {
		PeopleVideoHorizontalListRecyclerFragment fragment = new PeopleVideoHorizontalListRecyclerFragment();
		new BundleManager().attachTitleHeader(titleHeader).attachTitleMore(titleMore).attachParcelableList(collection).attachPeople(people).attachSource("People").into(fragment);
		return fragment;
	}

	@Override
	protected int getDfpNativeAdId() {
		return 0;
	}

	@Override
	protected int getAdMobNativeAdId() {
		return 0;
	}

	@Override
	protected EasySmartArgs getSmartArgsNative() {
		return null;
	}

	@Override
	protected boolean hasSwipeToRefresh() {
		return false;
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
	public void requestPage(boolean firstpage) {
		super.requestPage(firstpage);
		// No request is made: the list stored at creation becomes the only page, after
		// super.requestPage has run.
		onPageLoaded((List) new BundleManager().from(this).extractParcelableList());
	}

	@Override
	public void onHeaderClicked(View v) {
		// The cast requires the header view's context to be an Activity; any other context throws
		// ClassCastException.
		VideosListActivity.openMe((Activity) v.getContext(), new BundleManager().from(this).extractPeople());
	}
}

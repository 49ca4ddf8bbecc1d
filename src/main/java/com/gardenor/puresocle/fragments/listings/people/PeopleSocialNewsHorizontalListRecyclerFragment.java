/*
 * Shows a fixed, non-paged horizontal list of social news for one entity and tags how users
 * interact with it. getInstance stores the list, titles, entity and the "People" source in the
 * fragment through BundleManager. requestPage later hands that stored list straight to
 * onPageLoaded, so no fetch happens. Header clicks and scroll pauses are tagged with custom
 * dimensions built from the same stored entity.
 */
package com.gardenor.puresocle.fragments.listings.people;

import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.ads.smart.models.EasySmartArgs;
import com.gardenor.puresocle.activities.social.SocialPagerActivity;
import com.gardenor.puresocle.fragments.listings.social.SocialNewsHorizontalListRecyclerFragment;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.model.object.Entity;
import com.gardenor.puresoclesdk.model.object.SocialNews;

import java.util.ArrayList;
import java.util.List;

public class PeopleSocialNewsHorizontalListRecyclerFragment extends SocialNewsHorizontalListRecyclerFragment {

	private Handler handler = new MyHandler();

	public static PeopleSocialNewsHorizontalListRecyclerFragment getInstance(String titleHeader, String titleMore, ArrayList<SocialNews> list, Entity entity) {
		PeopleSocialNewsHorizontalListRecyclerFragment fragment = new PeopleSocialNewsHorizontalListRecyclerFragment();
		new BundleManager().attachTitleHeader(titleHeader).attachTitleMore(titleMore).attachParcelableList(list).attachEntity(entity).attachSource("People").into(fragment);
		return fragment;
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
		// No request is made: the list stored by getInstance becomes the only page, after
		// super.requestPage has run.
		onPageLoaded((List) new BundleManager().from(this).extractParcelableList());
	}

	@Override
	public void onHeaderClicked(View v) {
		TagManager.ga().screen("Celebrity_Social").customDimens(getCustomDims()).tag();
		BatchUtil.INSTANCE.tagScreen("Celebrity_Social");
		// The stored entity is wrapped in a one-item collection for the pager screen.
		Entity entity = new BundleManager().from(this).extractEntity();
		ArrayList<Parcelable> collection = new ArrayList<>();
		collection.add(entity);
		SocialPagerActivity.openMe(getContext(), collection, mTitle, "People");
	}

	@Override
	protected EasySmartArgs getSmartArgsNative() {
		return null;
	}

	@Override
	protected void onScrollRecyclerView() {
		// Debounces swipe tagging: each scroll drops any pending message and schedules a new one
		// 3000 ms later, so one event fires only after scrolling has paused for three seconds. The
		// dimensions are captured now, at scroll time, not when the event fires.
		Message message = new Message();
		message.obj = getCustomDims();
		handler.removeCallbacksAndMessages(null);
		handler.sendMessageDelayed(message, 3000);
	}

	/**
	 * Holds no reference to the fragment, so everything the event needs arrives in msg.obj. Its
	 * no-argument Handler constructor binds it to the looper of the thread that constructs the
	 * fragment.
	 */
	private static class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			TagManager.ga().event(Category.UX, "Swipe").label("Celebrity_Social").customDimens((SparseArray<String>)msg.obj).tag();
		}
	}

	public SparseArray<String> getCustomDims(){
		Entity entity = new BundleManager().from(this).extractEntity();
		SparseArray<String> dims = new SparseArray<>();
		// Without a stored entity the returned array is empty, so events carry no entity
		// dimensions.
		if (null != entity) {
			dims.put(25,entity.getId()+"");
			dims.put(24,entity.getName());
		}
		return dims;
	}
}

/*
 * Fetches stories from the cached API and shows them in a horizontal row, with unread stories
 * first and at most one story per non-zero entity. A tap or a pending deep-link flag opens the
 * story viewer. requestPage subscribes through sendRequest, and results are applied on the main
 * thread into mFullStories. filterAndSortStories reorders that list in place, then builds a
 * filtered copy for onPageLoaded. The viewer receives the full reordered list, not the filtered
 * copy. refreshreadstories reruns the same ordering after read state changes, and a tapped cell is
 * moved to the end of the row.
 */
package com.gardenor.puresocle.views.recycler;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.views.EasyRecyclerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.stories.StoriesActivity;
import com.gardenor.puresocle.views.viewholder.stories.StoriesNewsViewHolder;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.data.preferences.UserPreferences;
import com.gardenor.puresoclesdk.model.container.FeedStoryList;
import com.gardenor.puresoclesdk.model.object.News;
import com.gardenor.puresoclesdk.model.object.Story;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;
import com.gardenor.util.thread.ThreadUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StoriesHorizontalListRecyclerContainer extends HorizontalRecyclerContainer<Story> implements View.OnClickListener {

    /**
     * Reordered, unfiltered story list. It is shared by the fetch callback, the filtering and both
     * ways of opening the viewer. Each fetch replaces it with the response's own list object.
     */
    private List<Story> mFullStories = new ArrayList<>();

    public StoriesHorizontalListRecyclerContainer(Context context) {
        super(context);
    }

    @Override
    protected Class<?> getInnerDataClass() {
        return News.class;
    }

    @Override
    public void requestPage(boolean forceRefresh) {
        super.requestPage(forceRefresh);
        sendRequest(forceRefresh, new BaseSubscriber<FeedStoryList>() {
            @Override
            public void error(Throwable throwable) {
                StoriesHorizontalListRecyclerContainer.this.showError(throwable);
            }

            @Override
            public void onNext(final FeedStoryList feedStories) {
                // A result that arrives after the view has lost its context is dropped without
                // touching the row.
                if (StoriesHorizontalListRecyclerContainer.this.getContext() != null) {
                    ThreadUtil.postInMainThread(() -> {
                        if (!IterUtil.isEmpty(feedStories.getStories())) {
                            // On a forced refresh the shown items are cleared first, so the new
                            // page replaces them instead of being added after them.
                            if (forceRefresh) {
                                clearAll();
                                mFullStories.clear();
                            }

                            // The fetched list is kept by reference, so the sorting below reorders
                            // the response's own list.
                            mFullStories = feedStories.getStories();
                            onPageLoaded(filterAndSortStories());
                            // The extra is removed before the viewer opens, so a later reload with
                            // the same intent does not open it again. Here the third argument is
                            // 0, whereas a tap passes the story's id.
                            if (getContext() instanceof Activity && ((Activity) getContext()).getIntent().getExtras() != null && ((Activity) getContext()).getIntent().getExtras().getBoolean("OpenStoriesWhenReady")) {
                                ((Activity) getContext()).getIntent().removeExtra("OpenStoriesWhenReady");
                                StoriesActivity.openMe((Activity) getContext(), mFullStories, 0, "Deeplink", null);
                            }
                        } else {
                            // An empty story list stops paging and hands over to the empty-page
                            // handling.
                            setHasNextPage(false);
                            onEmptyPageLoaded();
                        }
                    });
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    private List<Story> filterAndSortStories() {
        // Unread stories come first; ties are ordered by publication date
        Collections.sort(mFullStories, (story, story1) -> {
            // Read state comes from UserPreferences per story id. When only one story of the pair
            // is read, the read one sorts after the other. Otherwise the pair is compared by
            // datePublished in ascending order, earlier first.
            if (UserPreferences.containsStoryId(getContext(), story.id) != UserPreferences.containsStoryId(getContext(), story1.id)) {
                if (UserPreferences.containsStoryId(getContext(), story1.id)) {
                    return -1;
                } else {
                    return 1;
                }
            } else {
                return (int) (story.datePublished - story1.datePublished);
            }
        });
        // Regrouping runs after the sort and can reorder stories within an entity. The filter
        // below then keeps whichever story ends up first in each group.
        moveStoriesWithSameEntities();
        List<Long> storyEntitiesFilled = new ArrayList<>();
        List<Story> storiesToRemove = new ArrayList<>();
        List<Story> newsFiltered = new ArrayList<>(mFullStories);

        // Keep only the first story of each non-zero entity
        for (int i = 0; i < mFullStories.size(); i++) {
            // Entity id 0 is always kept, so stories without a shared entity are never removed.
            // For the order [5, 5, 0, 0], the second 5 is dropped and both zeros stay.
            if (!storyEntitiesFilled.contains(mFullStories.get(i).entity.getId()) || mFullStories.get(i).entity.getId() == 0) {
                storyEntitiesFilled.add(mFullStories.get(i).entity.getId());
            } else {
                storiesToRemove.add(mFullStories.get(i));
            }
        }

        for (Story storyToRemove : storiesToRemove) {
            // Removal works on the copy, so mFullStories keeps every story for the viewer.
            newsFiltered.remove(storyToRemove);
        }
        return newsFiltered;
    }

    // Groups stories sharing the same non-zero entity next to each other
    private void moveStoriesWithSameEntities() {
        // Each match at k is removed and reinserted at j, pushing earlier members back. For entity
        // ids [5, 7, 5], the pass at j=0 moves the third story to the front, giving [5 (third), 5
        // (first), 7]. The filter then keeps the third story and drops the first.
        for (int j = 0; j < mFullStories.size(); j++) {
            if (mFullStories.get(j).entity.getId() != 0) {
                for (int k = j; k < mFullStories.size(); k++) {
                    if (mFullStories.get(j).entity.getId() == mFullStories.get(k).entity.getId()) {
                        Story storyTomove = mFullStories.get(k);
                        mFullStories.remove(k);
                        mFullStories.add(j, storyTomove);
                    }
                }
            }
        }
    }

    @Override
    public int getMargin() {
        return (int) getResources().getDimension(R.dimen.horizontal_listing_recycler_margin_stories);
    }

    @Override
    public int getInnerPaddingSize() {
        return (int) getResources().getDimension(R.dimen.horizontal_listing_recycler_space_side_stories);
    }

    private void sendRequest(boolean forceRefresh, BaseSubscriber baseSubscriber) {
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        // The forceRefresh flag travels to ObservableCache inside the request params.
        params.forceRefresh = forceRefresh;
        ObservableCache.get().getStories(params).subscribe(baseSubscriber);
    }

    @Override
    public void onHeaderClicked(View view) {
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
    protected int getLayoutId() {
        return R.layout.recycler_container_horizontal_stories;
    }

    @Override
    protected void onScrollRecyclerView() {
        // Each swipe sends the fixed label, with the home stories section name as a custom
        // dimension.
        TagManager.ga().event(Category.UX, "Swipe")
                .label("Homepage_stories")
                .customDimens(30, getResources().getString(R.string.home_stories_section))
                .tag();
    }

    @Override
    protected EasyAdapter<?> createAdapter() {
        return new Adapter();
    }

    @Override
    public void onClick(View view) {
        // Only views tagged with a Story react. The viewer gets the full reordered list, the
        // tapped story's id and the cell's image view.
        if (view.getTag() instanceof Story) {
            StoriesActivity.openMe((Activity) view.getContext(), mFullStories, ((Story) view.getTag()).getId(), "Home", (ImageView) view.findViewById(R.id.image));
        }
    }

    public void refreshreadstories() {
        // Does nothing before an adapter exists. Otherwise it rebuilds the row from mFullStories,
        // so newly read stories move behind the unread ones.
        if (getAdapter() != null) {
            clearAll();
            onPageLoaded(filterAndSortStories());
            getAdapter().notifyDataSetChanged();
        }
    }

    public class Adapter extends HorizontalRecyclerContainer<Story>.Adapter {

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View view, ViewGroup parent, int viewType) {
            // getDataViewType maps every data item to this layout, so any other view type falls
            // through to the parent adapter.
            if (viewType == R.layout.cell_news_stories) {
                return new StoriesNewsViewHolder(view);
            }
            return super.onCreateViewHolder(view, parent, viewType);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, Object object, int viewType, int index) {
            ((StoriesNewsViewHolder) holder).bind((Story) object, StoriesHorizontalListRecyclerContainer.this);
            // A tap runs the holder's own click, then moves the item from its bind-time index to
            // the last data position. With 5 stories, tapping index 1 moves that story to index 4.
            holder.itemView.setOnClickListener((view) -> {
                ((StoriesNewsViewHolder) holder).onClick(view);
                StoriesHorizontalListRecyclerContainer.this.moveData(index, StoriesHorizontalListRecyclerContainer.this.getRealDataSize() - 1);
            });
        }

        @Override
        protected int getDataViewType(Object object, int position) {
            return R.layout.cell_news_stories;
        }

        @Nullable
        public View getView(EasyRecyclerView recyclerView, Long lastNewsSelectedId) {
            // Only attached children are searched, so a negative id or a story that is scrolled
            // off screen yields null.
            if (lastNewsSelectedId >= 0) {
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    View child = recyclerView.getChildAt(i);
                    int adapterPosition = recyclerView.getChildAdapterPosition(child);
                    // Adapter positions index into getData(), and the cast expects every entry
                    // there to be a Story.
                    if (adapterPosition != RecyclerView.NO_POSITION && ((Story) StoriesHorizontalListRecyclerContainer.this.getData().get(adapterPosition)).getId() == lastNewsSelectedId.longValue()) {
                        return child;
                    }
                }
            }
            return null;
        }
    }

    @Override
    protected int getAdMobNativeAdId() {
        return 0;
    }

    @Override
    protected int getDfpNativeAdId() {
        return 0;
    }
}

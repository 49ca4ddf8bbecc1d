/*
 * Horizontal recycler section for a ready-made list of entities, shown as people cells. The list
 * and a source string are supplied through init or the setters rather than fetched. requestPage
 * posts the stored list back through onPageLoaded, and paging is disabled. Both values survive
 * recreation through the instance-state bundle. Swipes are logged as a homepage birthday event,
 * and a header click opens the birthday listing.
 */
package com.gardenor.puresocle.views.recycler;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.entities.EntitiesBirthdayActivity;
import com.gardenor.puresocle.views.viewholder.entity.EntityViewHolder;
import com.gardenor.puresoclesdk.model.object.Entity;
import com.gardenor.util.thread.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

public class EntityHorizontalListRecyclerContainer extends HorizontalRecyclerContainer<Entity> {

    private static final String LIST = "list";
    private static final String SOURCE = "source";

    private List<Entity> mList;
    private String mSource;

    public EntityHorizontalListRecyclerContainer(Context context) {
        super(context);
    }

    @Override
    protected Class<?> getInnerDataClass() {
        return Entity.class;
    }

    /**
     * Call this before the first requestPage, since that page is simply the list stored here.
     */
    public void init(String title, String more, List<Entity> list, String source) {
        super.init(title, more);
        mList = list;
        mSource = source;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The bundle API takes an ArrayList, so the list is copied; a null list writes nothing and
        // is restored as null.
        if (mList != null)
            outState.putParcelableArrayList(LIST, new ArrayList<>(mList));
        outState.putString(SOURCE, mSource);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mList = savedInstanceState.getParcelableArrayList(LIST);
        mSource = savedInstanceState.getString(SOURCE);
    }

    public void setList(List<Entity> list) {
        mList = list;
    }

    public void setSource(String source) {
        mSource = source;
    }

    @Override
    public void requestPage(boolean fromDiscovery) {
        super.requestPage(fromDiscovery);
        // The list is delivered later on the main thread rather than inside this call, and
        // whatever list is set when the runnable runs is the one passed.
        ThreadUtil.postInMainThread(new Runnable() {
            @Override
            public void run() {
                onPageLoaded(mList);
            }
        });
    }

    @Override
    public int getInnerPaddingSize() {
        return (int) getResources().getDimension(R.dimen.entity_listing_recycler_space_side);
    }

    @Override
    protected void onScrollRecyclerView() {
        TagManager.ga().event(Category.UX, "Swipe").label("Homepage_Birthday").tag();
    }

    @Override
    public boolean isPageable() {
        return false;
    }

    @Override
    public void onHeaderClicked(View view) {
        EntitiesBirthdayActivity.openMe(view.getContext());
    }

    @Override
    protected EasyAdapter<?> createAdapter() {
        return new Adapter();
    }

    @Override
    protected int getAdMobNativeAdId() {
        return 0;
    }

    @Override
    protected int getDfpNativeAdId() {
        return 0;
    }

    @Override
    public boolean hasNextPage() {
        return false;
    }

    /**
     * Every data item reports the cell_people layout id as its view type, so data rows always get
     * an EntityViewHolder; any other view type falls back to the base adapter.
     */
    protected class Adapter extends HorizontalRecyclerContainer<Entity>.Adapter {

        protected Adapter() {
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View view, ViewGroup parent, int viewType) {
            if (viewType == R.layout.cell_people)
                return new EntityViewHolder(view);
            else
                return super.onCreateViewHolder(view, parent, viewType);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder viewHolder, Object item, int viewType, int position) {
            // The row binds with the container's current source, so a setSource call affects only
            // rows bound after it.
            Entity data = (Entity) item;
            ((EntityViewHolder) viewHolder).bind(data, mSource);
        }

        @Override
        protected int getDataViewType(Object item, int position) {
            return R.layout.cell_people;
        }

    }

}

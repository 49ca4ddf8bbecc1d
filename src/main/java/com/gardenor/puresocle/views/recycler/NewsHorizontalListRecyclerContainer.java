/*
 * Shows news items in the horizontal container. Each item is bound to the large news cell, with
 * this container as the click listener and the current tag theme. A tap on a cell whose tag is a
 * NewsBase opens the article screen with the loaded list and the tapped position.
 */
package com.gardenor.puresocle.views.recycler;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.utils.ThemeManager;
import com.gardenor.puresocle.views.viewholder.news.LargeNewsViewHolder;
import com.gardenor.puresocle.views.viewholder.news.NewsViewHolder;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.config.TagTheme;

import java.util.ArrayList;

public abstract class NewsHorizontalListRecyclerContainer extends HorizontalRecyclerContainer<NewsBase> implements View.OnClickListener {

    protected static final String TAGTHEME = "tagtheme";

    protected TagTheme mTagTheme;

    public NewsHorizontalListRecyclerContainer(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // Passes a copy of mData and the tapped item's position in it, so the article screen
        // receives the same list. The view's context must be an Activity for the cast to succeed.
        if (v.getTag() instanceof NewsBase) {
            ArticleActivity.openMe((Activity) v.getContext(), ((NewsBase) v.getTag()).getId(), new ArrayList<Parcelable>(mData), mData.indexOf(v.getTag()), mTitle, "Home");
        }
    }

    @Override
    protected EasyAdapter<?> createAdapter() {
        return new Adapter();
    }

    /**
     * A null theme is ignored and the previous one kept; the stored theme is handed to each cell
     * bound afterwards.
     */
    public void applyTheme(TagTheme tagTheme) {
        if(tagTheme != null) {
            mTagTheme = tagTheme;
            ThemeManager.apply(this, tagTheme);
        }
    }

    protected class Adapter extends HorizontalRecyclerContainer.Adapter {

        protected Adapter() {
            super();
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View cell, ViewGroup parent, int viewType) {
            // Every data item uses the large news layout (see getDataViewType); any other type
            // falls through to the ad holders of the base adapter.
            if (viewType == R.layout.cell_news_large) {
                return new LargeNewsViewHolder(cell);
            } else {
                return super.onCreateViewHolder(cell, parent, viewType);
            }
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder viewHolder, Object data, int viewType, int position) {
            ((NewsViewHolder) viewHolder).bind((NewsBase) data, NewsHorizontalListRecyclerContainer.this, mTagTheme);
        }

        @Override
        protected int getDataViewType(Object data, int position) {
            return R.layout.cell_news_large;
        }
    }

}

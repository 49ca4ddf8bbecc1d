/*
 * Feeds the rows of a home-screen list widget from the newest home-feed articles. onGetViewFactory
 * gives each request its own factory, which keeps the widget id from the intent. The factory's
 * onDataSetChanged fetches the feed synchronously on the calling thread and then swaps the shared
 * mNews list under that list's own lock. getCount, getViewAt and getItemId read the same list
 * under the same lock, so a reader sees either the old rows or the new ones, never a half-filled
 * list.
 */
package com.gardenor.puresocle.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.gardenor.puresocle.R;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedHome;
import com.gardenor.puresoclesdk.model.object.NewsBase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Serves the list of the home-screen widget (WidgetProvider): the latest articles of the home
 * feed. A click on an item fills WidgetProvider's LAUNCH_ACTION template with the article id.
 */
public class ListWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // The application context outlives the service, and the factory needs it only for the
        // package name used in getViewAt.
        return new ListRemoteViewsFactory(getApplicationContext(), intent);
    }

    static class ListRemoteViewsFactory implements RemoteViewsFactory {

        private static final String TAG = "ListWidgetService";
        /**
         * Caps both the page size asked of the API and the number of rows kept.
         */
        private static final int NB_MAX = 20;
        /**
         * Bounds how long the binder thread waits. On timeout, the error comes out of
         * toBlocking().first() as a RuntimeException and is caught below.
         */
        private static final long LOAD_TIMEOUT_SECONDS = 20;

        private final Context mContext;
        private final int mAppWidgetId;
        private final List<NewsBase> mNews = new ArrayList<>();

        ListRemoteViewsFactory(Context context, Intent intent) {
            mContext = context;
            // Falls back to INVALID_APPWIDGET_ID when the extra is missing; the id is used only in
            // the log message.
            mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        @Override
        public void onCreate() {
        }

        /**
         * Runs on a binder thread, where blocking is allowed: the home feed is loaded here, fresh
         * (the widget's refresh button asks for this).
         */
        @Override
        public void onDataSetChanged() {
            PureSocleApiRequestParams params = new PureSocleApiRequestParams();
            params.platform = "android";
            params.page = 1;
            params.nbMax = NB_MAX;
            // Asks the cache to drop its entry and fetch again, so each refresh reaches the
            // network.
            params.forceRefresh = true;
            // Filled outside the lock, so the lock is held only for the final swap.
            List<NewsBase> latest = new ArrayList<>();
            try {
                FeedHome<NewsBase> feed = ObservableCache.get().getHome(params)
                        .timeout(LOAD_TIMEOUT_SECONDS, TimeUnit.SECONDS).toBlocking().first();
                if (feed != null && feed.getNews() != null) {
                    for (NewsBase news : feed.getNews()) {
                        // Drops null items and untitled ones, since the title is the row's main
                        // text.
                        if (news != null && !TextUtils.isEmpty(news.getTitle())) {
                            latest.add(news);
                        }
                    }
                }
            } catch (RuntimeException e) {
                // No network or an API error: the widget keeps its previous list.
                Log.w(TAG, "widget " + mAppWidgetId + ": cannot load the latest articles", e);
                return;
            }
            synchronized (mNews) {
                mNews.clear();
                // Trims in case the server returns more than asked: 25 titled articles keep the
                // first 20, and 7 keep all 7.
                mNews.addAll(latest.subList(0, Math.min(NB_MAX, latest.size())));
            }
        }

        @Override
        public void onDestroy() {
            synchronized (mNews) {
                mNews.clear();
            }
        }

        @Override
        public int getCount() {
            synchronized (mNews) {
                return mNews.size();
            }
        }

        @Override
        public RemoteViews getViewAt(int position) {
            NewsBase news;
            synchronized (mNews) {
                // A reload between getCount and this call can shrink the list, so a stale position
                // gets null instead of an IndexOutOfBoundsException.
                if (position < 0 || position >= mNews.size()) {
                    return null;
                }
                news = mNews.get(position);
            }
            RemoteViews row = new RemoteViews(mContext.getPackageName(), R.layout.i_widget_list_item);
            row.setTextViewText(R.id.i_widget_item_title, news.getTitle());
            String surTitle = news.getSurTitle();
            row.setTextViewText(R.id.i_widget_item_date, surTitle == null ? "" : surTitle);
            // The surtitle fills the date slot. A null surtitle is set as empty text, and an empty
            // one hides the slot.
            row.setViewVisibility(R.id.i_widget_item_date, TextUtils.isEmpty(surTitle) ? View.GONE : View.VISIBLE);
            Intent fillInIntent = new Intent().putExtra(WidgetProvider.WIDGET_ITEM, news.getId());
            row.setOnClickFillInIntent(R.id.i_widget_item, fillInIntent);
            return row;
        }

        @Override
        public RemoteViews getLoadingView() {
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public long getItemId(int position) {
            synchronized (mNews) {
                // Article ids back hasStableIds; a position past the end falls back to the
                // position itself.
                return position < mNews.size() ? mNews.get(position).getId() : position;
            }
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }
    }
}

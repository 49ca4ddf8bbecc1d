/*
 * Drives a home-screen widget whose list is filled by ListWidgetService and whose taps all come
 * back to this receiver as broadcasts. onUpdate builds each widget's RemoteViews and wires the
 * logo, the refresh button and a list-item click template to broadcasts carrying this class's
 * actions. onReceive then turns those actions into starting SplashActivity, with or without an
 * article id, or into a reload of the list.
 */
package com.gardenor.puresocle.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.splash.SplashActivity;

public class WidgetProvider extends AppWidgetProvider {
    public static final String LAUNCH_ACTION= "LAUNCH_ARTICLE";
    public static final String LAUNCH_ACTION_HOME= "LAUNCH_HOME";
    public static final String REFRESH_ACTION= "REFRESH _ACTION";
    public static final String WIDGET_ITEM= "WIDGET_ITEM";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base receiver still dispatches the standard widget broadcasts, such as updates to
        // onUpdate.
        super.onReceive(context, intent);
        String action = intent.getAction();
        switch (action){
            case LAUNCH_ACTION:{
                // An intent without this extra yields an id of 0.
                long newsId = intent.getLongExtra(WIDGET_ITEM, 0);
                // NEW_TASK is required to start an activity from a receiver context, and
                // CLEAR_TASK replaces whatever task the app already had open.
                Intent launchIntent = new Intent(context, SplashActivity.class)
                        .setAction(Intent.ACTION_VIEW)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra(WIDGET_ITEM, newsId);
                context.startActivity(launchIntent);
            }
            break;
            case LAUNCH_ACTION_HOME:{
                Intent launchIntent = new Intent(context, SplashActivity.class)
                        .setAction(Intent.ACTION_VIEW)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(launchIntent);
            }
            break;
            case REFRESH_ACTION:{
                int id = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
                AppWidgetManager mgr = AppWidgetManager.getInstance(context);
                // This makes the list's RemoteViewsFactory re-run onDataSetChanged for the given
                // widget. An intent without the extra yields INVALID_APPWIDGET_ID.
                mgr.notifyAppWidgetViewDataChanged(id, R.id.widget_view);
            }
            break;
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        for (int appWidgetId : appWidgetIds) {
            Intent myintent = new Intent(context, ListWidgetService.class)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Intent equality ignores extras, so the intent's own URI form is set as its data to
            // keep the adapter intent distinct for each widget id.
            myintent.setData(Uri.parse(myintent.toUri(Intent.URI_INTENT_SCHEME)));
            RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
            remoteView.setRemoteAdapter(R.id.widget_view, myintent);
            remoteView.setEmptyView(R.id.widget_view, R.id.empty_view);

            Intent intent = new Intent(context, WidgetProvider.class).setAction(LAUNCH_ACTION_HOME);
            // Reusing the adapter intent's URI as data keeps each widget's home PendingIntent
            // separate, even though all of them use request code 0 with FLAG_UPDATE_CURRENT.
            intent.setData(Uri.parse(myintent.toUri(Intent.URI_INTENT_SCHEME)));
            PendingIntent pendingIntentHome = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            remoteView.setOnClickPendingIntent(R.id.logo_widget, pendingIntentHome);


            Intent refreshIntent = new Intent(context, WidgetProvider.class)
                    .setAction(REFRESH_ACTION)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // The data URI embeds the widget id, so one widget's refresh PendingIntent does not
            // overwrite another's.
            refreshIntent.setData(Uri.parse(refreshIntent.toUri(Intent.URI_INTENT_SCHEME)));
            PendingIntent refreshPendingIntentTemplate = PendingIntent.getBroadcast(context, 0, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            remoteView.setOnClickPendingIntent(R.id.refresh, refreshPendingIntentTemplate);


            Intent piSectionIntent = new Intent(context, WidgetProvider.class)
                    .setAction(LAUNCH_ACTION);
            piSectionIntent.setData(Uri.parse(piSectionIntent.toUri(Intent.URI_INTENT_SCHEME)));
            // The template must be mutable because the list's fill-in intents add their extras,
            // such as the item id, to it when an item is tapped.
            PendingIntent pendingIntentSection = PendingIntent.getBroadcast(context, 0, piSectionIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            remoteView.setPendingIntentTemplate(R.id.widget_view, pendingIntentSection);
            appWidgetManager.updateAppWidget(appWidgetId, remoteView);
            // Notifying after updateAppWidget makes the list reload its data through the newly set
            // adapter.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_view);
        }
    }
}

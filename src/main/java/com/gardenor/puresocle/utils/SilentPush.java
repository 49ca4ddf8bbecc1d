/*
 * Handles actions that arrive by silent push. silentPushAction runs the work and records any
 * Exception to the stack trace and Crashlytics instead of letting it reach the caller. The one
 * action handled asks the launcher to pin the app's widget, and only while the app is not in the
 * background.
 */
package com.gardenor.puresocle.utils;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.gardenor.core.application.managers.EasyApplicationStateManager;
import com.gardenor.puresocle.widget.WidgetProvider;
import com.gardenor.util.application.ShortcutsUtil;

public class SilentPush {

    public @interface Action {
        String POPUP_WIDGET_NEWS = "popup_widget_news";
    }

    public static void silentPushAction(final Context context, @Action String action) {
        try {
            implSilentPushAction(context, action);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private static void implSilentPushAction(final Context context, @Action String action) {
        if (!EasyApplicationStateManager.get(context).isAppInBackground()) {
            Class<WidgetProvider> widgetClass = null;
            // Matching uses endsWith, so "x_popup_widget_news" also selects the widget; a null
            // action throws a NullPointerException that silentPushAction catches.
            if(action.endsWith(Action.POPUP_WIDGET_NEWS)) {
                widgetClass = WidgetProvider.class;
            }
            if (widgetClass != null) {
                ShortcutsUtil.requestPinAddWidget(context, widgetClass);
            }
        }
    }

}

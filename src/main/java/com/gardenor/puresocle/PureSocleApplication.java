package com.gardenor.puresocle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.gardenor.core.application.managers.EasyApplicationStateManager;
import com.gardenor.core.deeplink.manager.DeepLinkingManager;
import com.gardenor.core.rate.manager.EasyRateManager;
import com.gardenor.puresocle.crm.CRMManager;
import com.gardenor.puresocle.data.config.ConfigManager;
import com.gardenor.puresocle.data.deeplink.DeepLinkResolver;
import com.gardenor.puresocle.data.edito.EditoManager;
import com.gardenor.puresocle.firebase.RemoteConfigManager;
import com.gardenor.puresocle.premium.PremiumManager;
import com.gardenor.puresocle.social.SocialManager;
import com.gardenor.puresocle.utils.AdManager;
import com.gardenor.puresocle.utils.EmojiCompatUtil;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Application: keeps the application context for static callers and runs the one-time setup of
 * the managers before any screen starts.
 */
public class PureSocleApplication extends Application {

    private static Context sContext;

    /**
     * Held here because RemoteConfigManager keeps it only weakly.
     */
    private FirebaseRemoteConfig mRemoteConfig;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        final Context context = sContext;

        DeepLinkingManager.get().setDeepLinkingResolver(new DeepLinkResolver());
        ConfigManager.init(context);
        EditoManager.init(context);
        CRMManager.get().init(context);
        // A session ends when the app goes to the background; the count ends the first session's welcome header.
        EasyApplicationStateManager.get(context).addStateListener(new EasyApplicationStateManager.EasyApplicationStateListener() {
            @Override
            public void onBecameForeground(Activity toActivity, long millisInBackground) {
            }

            @Override
            public void onBecameBackground() {
                CRMManager.get().updateNumberOfSessions(context);
            }
        });
        SocialManager.get().init(context);
        mRemoteConfig = FirebaseRemoteConfig.getInstance();
        try {
            RemoteConfigManager.init(mRemoteConfig);
        } catch (IllegalStateException e) {
            // the installation token needs a FirebaseApp, which Firebase's own init provider sets up
            // from google-services values that this build does not have; the defaults are set by then
            Log.w("PureSocleApplication", "no Firebase installation token", e);
        }
        // Story texts go through EmojiCompat, which must be set up first.
        EmojiCompatUtil.init(context);
        EasyRateManager.get(context).init(new PureSocleRateHelper(context));
        PremiumManager.forceRefreshPremiumIfNecessary(context);
        // The advertising id must not be read on the main thread (AdManager.init returns at once
        // there), so it is fetched on a worker thread.
        Thread adThread = new Thread(() -> AdManager.getInstance(context).init(), "AdManager-init");
        adThread.setDaemon(true);
        adThread.start();
    }
}

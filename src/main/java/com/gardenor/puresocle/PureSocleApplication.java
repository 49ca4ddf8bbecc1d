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
 * the managers before any screen starts. Each step is run on its own, so one failing step does not
 * stop the others.
 */
public class PureSocleApplication extends Application {

    private static final String TAG = "PureSocleApplication";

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
        runStep("ConfigManager", () -> ConfigManager.init(context));
        runStep("EditoManager", () -> EditoManager.init(context));
        runStep("CRMManager", () -> CRMManager.get().init(context));
        // A session ends when the app goes to the background; the count ends the first session's welcome header.
        runStep("CRM sessions", () -> EasyApplicationStateManager.get(context).addStateListener(new EasyApplicationStateManager.EasyApplicationStateListener() {
            @Override
            public void onBecameForeground(Activity toActivity, long millisInBackground) {
            }

            @Override
            public void onBecameBackground() {
                CRMManager.get().updateNumberOfSessions(context);
            }
        }));
        runStep("SocialManager", () -> SocialManager.get().init(context));
        runStep("RemoteConfigManager", () -> {
            mRemoteConfig = FirebaseRemoteConfig.getInstance();
            RemoteConfigManager.init(mRemoteConfig);
        });
        // Story texts go through EmojiCompat, which must be set up first.
        runStep("EmojiCompat", () -> EmojiCompatUtil.init(context));
        runStep("EasyRateManager", () -> EasyRateManager.get(context).init(new PureSocleRateHelper(context)));
        runStep("PremiumManager", () -> PremiumManager.forceRefreshPremiumIfNecessary(context));
        // The advertising id must not be read on the main thread (AdManager.init returns at once
        // there), so it is fetched on a worker thread.
        Thread adThread = new Thread(() -> runStep("AdManager", () -> AdManager.getInstance(context).init()), "AdManager-init");
        adThread.setDaemon(true);
        adThread.start();
    }

    private static void runStep(String name, Runnable step) {
        try {
            step.run();
        } catch (RuntimeException e) {
            Log.e(TAG, "init of " + name + " failed", e);
        }
    }
}

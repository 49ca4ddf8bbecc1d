package com.gardenor.puresocle.activities.splash;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.gardenor.core.ads.google.dfp.models.EasyDfpInterstitialArgs;
import com.gardenor.core.ads.interstitial.EasyInterstitials;
import com.gardenor.core.splash.interfaces.IEasySplashActivity;
import com.gardenor.puremedia.activities.home.HomeActivity;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.crm.CRMManager;
import com.gardenor.puresocle.data.deeplink.DeepLinkResolver;
import com.gardenor.puresocle.data.config.ConfigManager;
import com.gardenor.puresocle.premium.PremiumManager;
import com.gardenor.puresocle.widget.WidgetProvider;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.model.object.config.Config;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;

import rx.Subscription;

/**
 * Launcher. Runs its steps (the remote config is fetched, the splash stays up a minimum time, and
 * the splash interstitial is shown when the capping allows it); each finished step calls
 * goToNext, and the last one opens the home screen. Opened from the widget with a WIDGET_ITEM id,
 * the article of that id is opened over the home screen; opened by a link of the app's scheme,
 * the screen of that link is.
 */
public class SplashActivity extends AppCompatActivity implements IEasySplashActivity {

    private static final int NB_STEPS = 3;
    private static final long MIN_DISPLAY_MS = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mDoneSteps = 0;
    private boolean mPendingNext = false;
    private boolean mPendingFinish = false;
    private boolean mGone = false;
    private Subscription mConfigSubscription;

    private final Runnable mDelayStep = () -> goToNext(true, true);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        PremiumManager.get(this).initDeviceId(this);

        // Step 1: the remote config (skin, tags) is fetched and stored. A failure still ends the step.
        mConfigSubscription = ObservableCache.get().config(getString(R.string.api_config_device_name)).subscribe(new BaseSubscriber<Config>() {
            @Override
            public void onNext(Config config) {
                ConfigManager.getInstance().updateConfig(config);
                // kept in UserPreferences: the next start reads it back before the download ends
                ConfigManager.getInstance().save();
                goToNextOnMain();
            }

            @Override
            public void error(Throwable e) {
                goToNextOnMain();
            }
        });

        // Step 2: the splash is shown a minimum time.
        mHandler.postDelayed(mDelayStep, MIN_DISPLAY_MS);

        // Step 3: the splash interstitial, unless premium or the capping forbids it; a session
        // without it counts toward the capping.
        if (CRMManager.get().canShowInter(this)) {
            EasyInterstitials.showInterstitial(this,
                    new EasyDfpInterstitialArgs(getString(R.string.dfp_ad_unit_splash_interstitial)),
                    new EasyInterstitials.Callback() {
                        @Override
                        public boolean canShowInterstitial() {
                            return !mGone && !isFinishing();
                        }

                        @Override
                        public void onInterstitialDone(boolean shown) {
                            goToNextOnMain();
                        }
                    });
        } else {
            CRMManager.get().updateCappingInter(this);
            goToNextOnMain();
        }
    }

    private void goToNextOnMain() {
        mHandler.post(() -> goToNext(true, true));
    }

    @Override
    public int getNbSplashSteps() {
        return NB_STEPS;
    }

    /**
     * @param checkOnGoing true counts one finished step and goes on only once all steps are done
     * @param needFinish   true closes the splash after opening the next screen
     */
    @Override
    public void goToNext(boolean checkOnGoing, boolean needFinish) {
        if (mGone) {
            return;
        }
        if (checkOnGoing) {
            mDoneSteps++;
            if (mDoneSteps < getNbSplashSteps()) {
                return;
            }
        }
        // A splash in the background waits until it is shown again before moving on.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            mPendingNext = true;
            mPendingFinish = mPendingFinish || needFinish;
            return;
        }
        mGone = true;
        HomeActivity.openMe(this);
        long widgetNewsId = getIntent().getLongExtra(WidgetProvider.WIDGET_ITEM, 0);
        Uri deepLink = getIntent().getData();
        if (widgetNewsId > 0) {
            ArticleActivity.openMe(this, widgetNewsId, "Widget");
        } else if (deepLink != null) {
            // A link of the app's scheme opens its screen over the home screen.
            DeepLinkResolver.openLocalDeepLink(this, deepLink.toString());
        }
        if (needFinish) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPendingNext) {
            mPendingNext = false;
            goToNext(false, mPendingFinish);
        }
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mDelayStep);
        if (mConfigSubscription != null) {
            mConfigSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}

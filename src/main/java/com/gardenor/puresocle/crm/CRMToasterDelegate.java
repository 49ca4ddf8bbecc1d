/*
 * Shows two kinds of AdSnackBar on the activity's easy_coordinator_layout. The first is an engage
 * toaster built from the home feed's news toaster and shown after a delay; the second is a session
 * toaster fetched from the API for the next session number. Each display rechecks CRMManager
 * eligibility at the moment of showing. The session toaster also marks itself shown, so it stays
 * hidden until that flag is set back to false, as CRMManager.init does. Between calls the delegate
 * holds the built snackbars, the pending runnable and the last fetched Toaster.
 */
package com.gardenor.puresocle.crm;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.views.snackbar.AdSnackBar;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedHome;
import com.gardenor.puresoclesdk.model.container.FeedToaster;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.Toaster;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

import java.util.concurrent.TimeUnit;

public class CRMToasterDelegate {

    /**
     * Delay between receiving the home feed and showing the engage toaster.
     */
    private static final long ENGAGE_SNACK_BAR_DURATION_BEFORE_APPEAR = TimeUnit.SECONDS.toMillis(15);
    private static final String DEEP_LINK_PATH_ARTICLE = "%1$s://article/%2$s";


    private AdSnackBar mEngageSnackBar;
    private AdSnackBar mSessionSnackBar;
    /**
     * Created with no looper argument, so it is bound to the thread that constructs the delegate,
     * and the delayed runnable runs there.
     */
    private Handler mHandler = new Handler();
    private Runnable mRunnableLaunchEngageToaster;
    /**
     * Last toaster returned by the API, reused by showSessionToasterIfNeeded until
     * cleanToasterSession clears it.
     */
    private Toaster mToasterToShow;

    public void showEngageHomeToasterIfNeeded(final Activity context, FeedHome feedHome) {
        if (CRMManager.get().applicationUseCrm(context) &&
                feedHome.getHomeNewsToaster() != null &&
                !IterUtil.isEmpty(feedHome.getHomeNewsToaster().getNews())) {
            // Only the first news item and its first media image are used; with no media the image
            // URL stays empty.
            NewsBase newsBase = feedHome.getHomeNewsToaster().getNews().get(0);
            String imageUrl = "";
            if (!IterUtil.isEmpty(newsBase.getMedias())) {
                imageUrl = newsBase.getMedias().get(0).getImage();
            }
            mEngageSnackBar = AdSnackBar.Builder(context)
                    .disableSwipe()
                    .locaAttribute("Toaster_news")
                    .description(feedHome.getHomeNewsToaster().getTitle())
                    .image(imageUrl)
                    .deeplink(String.format(DEEP_LINK_PATH_ARTICLE,context.getResources().getString(R.string.pub_deeplink_scheme), newsBase.getId()))
                    .build(context.findViewById(R.id.easy_coordinator_layout));

            mRunnableLaunchEngageToaster = new Runnable() {
                @Override
                public void run() {
                    // Eligibility is checked when the delay ends, not when the runnable is
                    // scheduled. So a setShowArticle call during the 15 seconds suppresses the
                    // toaster.
                    if (CRMManager.get().showHomeToaster(context)) {
                        mEngageSnackBar.show();
                    }
                }
            };
            mHandler.postDelayed(mRunnableLaunchEngageToaster, ENGAGE_SNACK_BAR_DURATION_BEFORE_APPEAR);
        }
    }

    /**
     * Drops the engage toaster still waiting for its delay, when the activity that it shows on is
     * destroyed.
     */
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public void dimissHomeToasters(Context context) {
        if (mEngageSnackBar != null && mEngageSnackBar.isVisible()) {
            mEngageSnackBar.dismiss();
        }
        if (mSessionSnackBar != null && mSessionSnackBar.isVisible()) {
            mSessionSnackBar.dismiss();
            // Dismissing a visible session toaster counts as having shown it; the engage toaster
            // sets no flag here.
            CRMManager.get().setShowToasterSession(context, true);
        }
    }

    public void showSessionToasterIfNeeded(final Activity context) {
        if (context == null){
            return;
        }

        // A cached toaster is reused only while it is still eligible. Otherwise a new one is
        // fetched, even if one is cached.
        if(mToasterToShow != null && CRMManager.get().showToasterSession(context)){
            showRetrieveToster(context);
        }else {
            PureSocleApiRequestParams pureSocleApiRequestParams = new PureSocleApiRequestParams();
            // Asks for the toaster of the next session, which is the stored count plus one; with 2
            // sessions stored it requests session 3.
            pureSocleApiRequestParams.session = CRMManager.get().getNumberOfSessions(context) + 1;
            ObservableCache.get().getToaster(pureSocleApiRequestParams)
                    .subscribe(new BaseSubscriber<FeedToaster>() {
                        @Override
                        public void onCompleted() {
                        }

                        // Fetch errors are ignored, and nothing is shown.
                        @Override
                        public void error(Throwable e) {
                        }

                        @Override
                        public void onNext(FeedToaster feedToaster) {
                            mToasterToShow = feedToaster.getToaster();
                            showRetrieveToster(context);
                        }
                    });
        }
    }

    /**
     * Shows only a toaster that has a title, then records it as shown so later calls stop until
     * the flag is cleared.
     */
    private void showRetrieveToster(final Activity context){
        if(CRMManager.get().showToasterSession(context)) {
            if (mToasterToShow != null && mToasterToShow.getTitle() != null) {
                // The loca attribute uses the same session number as the request, for example
                // "Toaster_3".
                mSessionSnackBar = AdSnackBar.Builder(context)
                        .disableSwipe()
                        .title(mToasterToShow.getTitle())
                        .description(mToasterToShow.getSubtitle())
                        .image(mToasterToShow.getImage())
                        .locaAttribute("Toaster_" + (CRMManager.get().getNumberOfSessions(context) + 1))
                        .deeplink(mToasterToShow.getDeeplink())
                        .build(context.findViewById(R.id.easy_coordinator_layout));
                mSessionSnackBar.show();
                CRMManager.get().setShowToasterSession(context,true);
            }
        }
    }

    public void cleanToasterSession(){
        // Forces the next showSessionToasterIfNeeded call to fetch a fresh toaster.
        mToasterToShow = null;
    }



}

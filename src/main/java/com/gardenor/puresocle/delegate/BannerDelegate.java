/*
 * Runs one banner container on behalf of a screen and listens to its banner events. A container is
 * either passed in or built as a DFPBannerContainer and inserted first in a parent view.
 * loadBanner hands the container this delegate as listener together with the current DFP args.
 * onDestroy and close pass straight through to the container. Every container call does nothing
 * once the weakly held container is gone. A loaded SAS banner gets a click handler, and each
 * banner click is logged as an analytics event tagged with the source.
 */
package com.gardenor.puresocle.delegate;

import android.view.View;
import android.view.ViewGroup;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.core.ads.interfaces.EasyBannerListener;
import com.gardenor.core.ads.smart.views.EasySASBannerView;
import com.gardenor.core.ads.views.EasyBannerContainer;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.views.ads.DFPBannerContainer;

import java.lang.ref.WeakReference;

public class BannerDelegate implements EasyBannerListener {

    /**
     * Held weakly so the delegate does not keep the container alive, which is why every use first
     * checks get() for null.
     */
    private final WeakReference<EasyBannerContainer> mBannerContainerRef;
    /**
     * Stays null until setDfpArgs or the three-argument constructor sets it, and is passed
     * unchanged to loadBanners.
     */
    private EasyDfpBannerArgs mEasyDfpArgs;

    private String source;

    public BannerDelegate(EasyBannerContainer bannerContainer, String source) {
        mBannerContainerRef = new WeakReference<>(bannerContainer);
        this.source = source;
    }

    public BannerDelegate(ViewGroup parentView, String source) {
        this(createBannerContainer(parentView), source);
        this.source = source;
        if (mBannerContainerRef.get() != null) {
            // Index 0 places the banner before any children the parent already has.
            parentView.addView(mBannerContainerRef.get(), 0);
        }
    }

    public BannerDelegate(ViewGroup parentView, EasyDfpBannerArgs args, String source) {
        this(parentView, source);
        mEasyDfpArgs = args;
        // args is stored before AdHelper.addAppVersionTarget runs on it, and it is the same
        // object, so later loads see whatever that call sets.
        AdHelper.addAppVersionTarget(args);
    }

    private static EasyBannerContainer createBannerContainer(ViewGroup parentView) {
        DFPBannerContainer bannerContainer = new DFPBannerContainer(parentView.getContext());
        // Fills the parent's width and takes only the height its content needs.
        bannerContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return bannerContainer;
    }

    public void setDfpArgs(EasyDfpBannerArgs easyDfpArgs) {
        mEasyDfpArgs = easyDfpArgs;
    }

    public void loadBanner() {
        if (mBannerContainerRef.get() != null) {
            // Passing this routes the banner callbacks below back to this delegate.
            mBannerContainerRef.get().loadBanners(this, mEasyDfpArgs);
        }
    }

    public void onDestroy() {
        if (mBannerContainerRef.get() != null) {
            mBannerContainerRef.get().onDestroy();
        }
    }

    public void close() {
        if (mBannerContainerRef.get() != null) {
            mBannerContainerRef.get().close();
        }
    }

    @Override
    public void onBannerLoaded(View view) {
        // Only SAS banner views get the click handler; any other loaded view is left unchanged.
        if (view instanceof EasySASBannerView){
            ((EasySASBannerView) view).setAdClickHandler(new AdHelper.PPBannerAdClickHandler());
        }
    }

    @Override
    public void onBannerError(View view, Throwable throwable) {

    }

    @Override
    public void onNoBannerToLoad(View view) {

    }

    @Override
    public void onBannerClicked(View view) {
        // Logs each click with the source given at construction as custom dimension 53, so clicks
        // can be split by screen.
        TagManager.ga().event(Category.CRM,"Clic_Pub")
                .customDimens(53, source)
                .label("Clic_Pub")
                .tag();
    }
}

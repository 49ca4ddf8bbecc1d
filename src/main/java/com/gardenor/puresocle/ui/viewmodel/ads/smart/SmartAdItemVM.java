/*
 * Exposes one native ad response to a view through plain getters, and handles a call-to-action
 * click by hitting the ad's counter and then deep-linking to its click URL.
 */
package com.gardenor.puresocle.ui.viewmodel.ads.smart;

import android.content.Context;
import android.net.Uri;

import com.gardenor.core.deeplink.exceptions.DeepLinkingException;
import com.gardenor.core.deeplink.manager.DeepLinkingManager;
import com.gardenor.puresocle.data.ads.smart.SmartNativeAdResponse;
import com.gardenor.puresocle.mvvm.BaseViewModel;

public class SmartAdItemVM extends BaseViewModel {
    /**
     * Set only through build; every getter dereferences it, so build must receive a non-null ad.
     */
    private SmartNativeAdResponse mAd;

    public String getHeadline() {
        return mAd.articleTitle;
    }

    public String getCallToAction() {
        return mAd.callToAction;
    }

    public boolean hasPicture() {
        return mAd.image != null;
    }

    public void onClickCallToAction() {
        // The counter is hit before the open attempt, so it still runs when the URL cannot be
        // opened.
        mAd.hitUrlCounter();
        try {
            // The click URL string is parsed into a Uri and opened with the ad's openInside flag.
            DeepLinkingManager.get().getDeepLinkingResolver().openFromUri(getContext(), Uri.parse(mAd.getClickUrl()), mAd.openInside());
        } catch (DeepLinkingException e) {
            // The click URL could not be opened; nothing else to do.
        }
    }

    public String getPicture() {
        return mAd.image;
    }

    public String getSponso() {
        return mAd.sponsorMention;
    }

    public String getBody() {
        return mAd.description;
    }

    protected SmartAdItemVM(Context context) {
        super(context);
    }

    public static SmartAdItemVM build(Context context, SmartNativeAdResponse ad) {
        SmartAdItemVM vm = new SmartAdItemVM(context);
        vm.mAd = ad;
        return vm;
    }
}

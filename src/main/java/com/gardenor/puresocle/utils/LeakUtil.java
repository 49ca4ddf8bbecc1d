/*
 * Tears down a view hierarchy so web views and ad views let go of their resources. destroy walks
 * the children of a ViewGroup from last to first. It strips named JavaScript bridges from each
 * WebView and destroys it, and calls the destroy method of known slideshow, parallax banner and ad
 * views. It recurses into the slideshow and banner views and into any other ViewGroup, so nested
 * views are handled at any depth.
 */
package com.gardenor.puresocle.utils;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.smartadserver.android.library.controller.mraid.SASMRAIDController;
import com.smartadserver.android.library.controller.mraid.SASMRAIDSensorController;
import com.smartadserver.android.library.controller.mraid.SASMRAIDVideoController;
import com.smartadserver.android.library.ui.SASAdView;
import com.gardenor.core.ads.parallax.EasyDfpParallaxBannerView;
import com.gardenor.core.ads.parallax.EasyParallaxBannerView;
import com.gardenor.puresocle.views.diaporama.InlineSlideshowView;

@SuppressWarnings({"StatementWithEmptyBody", "WeakerAccess"})
public class LeakUtil {

    // A null group is ignored, so callers may pass a view that was never inflated.
    public static void destroy(ViewGroup view) {
        if (view != null) {
            // The loop runs backwards because WebView children are removed from this group during
            // it; going from the last index down keeps the indexes of children not yet visited
            // valid.
            for (int i = view.getChildCount() - 1; i >= 0; i--) {
                {
                    if (view.getChildAt(i) instanceof WebView) {
                        // The WebView's parent is this group, so it is detached before its bridges
                        // are removed: "Android", the three Smart AdServer MRAID bridge names and
                        // "googleAdsJsInterface", then destroyed.
                        WebView child = (WebView) view.getChildAt(i);
                        ((ViewGroup) child.getParent()).removeView(child);
                        child.removeJavascriptInterface("Android");
                        child.removeJavascriptInterface(SASMRAIDController.MRAID_BRIDGE_JS_NAME);
                        child.removeJavascriptInterface(SASMRAIDSensorController.MRAID_SENSOR_JS_NAME);
                        child.removeJavascriptInterface(SASMRAIDVideoController.MRAID_VIDEO_JS_NAME);
                        child.removeJavascriptInterface("googleAdsJsInterface");
                        child.destroy();
                        child.removeAllViews();
                    } else if (view.getChildAt(i) instanceof InlineSlideshowView) {
                        InlineSlideshowView child = (InlineSlideshowView) view.getChildAt(i);
                        // Children are cleaned through the recursive call before the slideshow's
                        // own destroy runs, so nested web and ad views are handled first; the two
                        // parallax banner branches below follow the same order.
                        LeakUtil.destroy(child);
                        child.destroy();
                    } else if (view.getChildAt(i) instanceof EasyDfpParallaxBannerView) {
                        EasyDfpParallaxBannerView child = (EasyDfpParallaxBannerView) view.getChildAt(i);
                        LeakUtil.destroy(child);
                        child.destroy();
                    } else if (view.getChildAt(i) instanceof EasyParallaxBannerView) {
                        EasyParallaxBannerView child = (EasyParallaxBannerView) view.getChildAt(i);
                        LeakUtil.destroy(child);
                        child.destroy();
                    } else if (view.getChildAt(i) instanceof NativeAdView) {
                        ((NativeAdView) view.getChildAt(i)).destroy();
                    } else if (view.getChildAt(i) instanceof SASAdView) {
                        ((SASAdView) view.getChildAt(i)).onDestroy();
                    } else if (view.getChildAt(i) instanceof SASAdView) {
                        ((SASAdView) view.getChildAt(i)).onDestroy();
                    } else if (view.getChildAt(i) instanceof AdManagerAdView) {
                        ((AdManagerAdView) view.getChildAt(i)).destroy();
                    } else if (view.getChildAt(i) instanceof ViewGroup) {
                        // ad views are ViewGroups too, so the generic case has to come last
                        ViewGroup child = (ViewGroup) view.getChildAt(i);
                        try {
                            // Any other ViewGroup is only descended into and is not itself
                            // destroyed or detached.
                            LeakUtil.destroy(child);
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                }
            }
        }
    }

}

/*
 * Shows a mediated native or banner ad inside a black FrameLayout for a slideshow interstitial.
 * loadAds builds DFP-only mediation args and hands them, with the inner listener, to the mediation
 * adapter. On success the listener inflates a bound layout around the ad and tells the
 * InterstitialAdListener the ad was fetched; on failure it reports an error. registerView needs an
 * ad to have been added first, and onDestroy drops the listener and destroys every NativeAdView in
 * the view tree.
 */
package com.gardenor.puresocle.views.mediation;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.gardenor.core.ads.easy.nativead.EasyNativeAdListener;
import com.gardenor.core.ads.google.admob.models.EasyAdMobNativeArgs;
import com.gardenor.core.ads.google.dfp.models.EasyDfpArgs;
import com.gardenor.core.ads.google.dfp.models.EasyDfpNativeArgs;
import com.gardenor.core.ads.mediation.adapters.EasyMediationNativeAdAdapter;
import com.gardenor.core.ads.mediation.models.EasyMediationArgs;
import com.gardenor.core.ads.prebid.adapters.EasyPrebidAdapter;
import com.gardenor.core.ads.smart.models.EasySmartArgs;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.databinding.MediationInterArticleBinding;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.ui.viewmodel.ads.mediation.MediationInterVM;
import com.gardenor.slideshow.interfaces.InterstitialAdListener;

import java.util.ArrayList;
import java.util.List;

public class MediationInterSlideshow extends FrameLayout {

	private EasyMediationNativeAdAdapter mMediationNativeAdAdapter;
	private InterstitialAdListener mInterstitialAdListener;
	private MediationInterArticleBinding mBinding;

	/**
	 * Bridges mediation callbacks to the interstitial listener; any exception thrown by that
	 * listener is caught and ignored, so it never escapes an ad callback.
	 */
	EasyNativeAdListener<Object> mEasyNativeAdListener = new EasyNativeAdListener<Object>() {

		private FirebaseCrashlytics mCrashlytics = FirebaseCrashlytics.getInstance();

		@Override
		public void onNativeAdLoaded(Object ad) {
			addNativeAd(ad);
			mCrashlytics.log("onNativeAdLoaded : AdType : " + ad.getClass().getName());
			if (mInterstitialAdListener != null) {
				try {
					mInterstitialAdListener.onAdFetched();
				} catch (Exception ignored) {}
			}
		}

		@Override
		public void onBannerAdLoaded(View bannerAd) {
			addNativeAd(bannerAd);
			if (mInterstitialAdListener != null) {
				try {
					mInterstitialAdListener.onAdFetched();
				} catch (Exception ignored) {
				}
			}

		}

		@Override
		public void onNativeAdFailed(String adType, Exception e) {
			// A failure tagged "Smart" is only logged and not reported; a failure for any other ad
			// type calls onAdError before logging.
			if (!adType.equals("Smart")) {
				notifyAdError();
			}
			mCrashlytics.log("onNativeAdFailed : adType : " + adType + ", Error :" + e.getLocalizedMessage());
		}

		@Override
		public void onNoNativeToLoad() {
			notifyAdError();
		}
	};

	public MediationInterSlideshow(Context context) {
		this(context, null);
	}

	public MediationInterSlideshow(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MediationInterSlideshow(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	@TargetApi(21)
	public MediationInterSlideshow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * Every constructor runs this, so the adapter exists before loadAds can be called.
	 */
	protected void init() {
    	mMediationNativeAdAdapter = new EasyMediationNativeAdAdapter(getContext());
		setBackgroundColor(Color.BLACK);
	}


	/**
	 * topAd chooses which custom template set is requested, as traced in getDfpNativeAdArgs.
	 */
	public void loadAds(String newsUrl, final boolean topAd) {
		mMediationNativeAdAdapter.loadNativeAd(getNativeArgs(newsUrl, topAd), mEasyNativeAdListener);
	}

	public void setInterstitialAdListener(InterstitialAdListener mInterstitalAdapater) {
		this.mInterstitialAdListener = mInterstitalAdapater;
	}

	private void notifyAdError() {
		if (mInterstitialAdListener != null) {
			try {
				mInterstitialAdListener.onAdError();
			} catch (Exception ignored) {}
		}
	}

	// Only the DFP source is used; Smart and AdMob slots are left empty.
	private EasyMediationArgs getNativeArgs(String galleryId, boolean isFirstAd) {
		return new EasyMediationArgs(
				null,
				null,
				getDfpNativeAdArgs(isFirstAd));
	}

	public EasyAdMobNativeArgs getAdMobNativeAdArgs(String articleUrl) {
		// A null or empty article URL becomes "", so the helper always receives a non-null target.
		return AdHelper.getAdMobNativeAdArgs(getResources().getString(R.string.admob_native_id_inter_diapos),
				3,
				articleUrl == null || TextUtils.isEmpty(articleUrl) ? "" :
						articleUrl);
	}

	public EasyDfpNativeArgs getDfpNativeAdArgs(boolean isFirstAd) {
		List<String> smallCustomTemplateIds = new ArrayList<>();
		// The first ad asks for the sticky template and later ads ask for the rectangle one; both
		// lists end with the banner template, so a first ad requests [sticky, banner] and a later
		// ad requests [rectangle, banner].
		if (isFirstAd) {
			smallCustomTemplateIds.add(getContext().getString(R.string.dfp_value_target_diapo_sticky));
		} else {
			smallCustomTemplateIds.add(getContext().getString(R.string.dfp_value_target_diapo_multicall_rectangle));
		}
		smallCustomTemplateIds.add(getContext().getString(R.string.dfp_value_target_diapo_multicall_banner));
		// The default list is copied before adding to it, so the shared static list stays
		// unchanged; the request ends up with the default smartphone banner sizes plus the 300x250
		// medium rectangle.
		List<AdSize> bannerAdSize = new ArrayList<>(EasyDfpArgs.defaultSmartphoneBannerAdSizes);
		bannerAdSize.add(AdSize.MEDIUM_RECTANGLE);
		EasyDfpNativeArgs dfpNativeArgs = AdHelper.getDfpNativeAdArgsWithBanner(getResources().getString(R.string.dfp_ad_unit_diaporama_native),
				3,
				getContext(),
				smallCustomTemplateIds,
				bannerAdSize.toArray(new AdSize[0])
		);
		// Criteo and a Prebid adapter are attached to the DFP request after the helper has built
		// it.
		dfpNativeArgs.withCriteo();
		dfpNativeArgs.prebidAdapter(new EasyPrebidAdapter(getContext().getString(R.string.prebid_request_id_diaporama_rectangle)));
		return dfpNativeArgs;
	}

	private void addNativeAd(Object ad) {
		// Each call inflates a fresh binding, adds its root as a new child and makes this view
		// visible; mBinding always refers to the most recently added ad.
		mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.mediation_inter_article, null, false);
		mBinding.setViewModel(MediationInterVM.build(getContext(), ad));
		addView(mBinding.getRoot());
		setVisibility(VISIBLE);
	}

	/**
	 * An ad must have been added first, because mBinding is only assigned in addNativeAd.
	 */
	public void registerView() {
		mBinding.getViewModel().registerVisibility();
	}

	public EasySmartArgs getSmartNativeArgs(String articleUrl) {
		return EasySmartArgs.Builder.with(getResources().getInteger(R.integer.ad_inter_slideshow_native_page_id),
				getResources().getInteger(R.integer.ad_inter_slideshow_native_format_id)).master(false)
				.target(articleUrl).build();
	}

	public void onDestroy() {
		// The listener is cleared first, so ad callbacks that arrive after destroy reach no
		// listener.
		mInterstitialAdListener = null;
		clean(this);
	}

	public void clean(ViewGroup item) {
		for (int i = 0; i < item.getChildCount(); i++) {
			View child = item.getChildAt(i);

			// NativeAdView is tested before ViewGroup, so an ad view is destroyed rather than
			// walked into; every other group is searched recursively.
			if (child instanceof NativeAdView) {
				((NativeAdView) child).destroy();
			} else if (child instanceof ViewGroup) {
				clean((ViewGroup) child);
			}
		}
	}
}

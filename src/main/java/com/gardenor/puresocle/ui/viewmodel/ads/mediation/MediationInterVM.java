/*
 * Wraps one mediated ad object and turns it into a view for the article list. A View is used as
 * is, a SmartNativeAdResponse gets a Smart cell bound to SmartAdItemVM, and any other object is
 * treated as an AdMob NativeAd and bound to MediationAdItemVM. registerVisibility() then reports
 * the impression for that same ad type.
 */
package com.gardenor.puresocle.ui.viewmodel.ads.mediation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.ads.smart.SmartNativeAdResponse;
import com.gardenor.puresocle.databinding.CellBindingArticleMediationAdmobBinding;
import com.gardenor.puresocle.databinding.CellBindingArticleSmartBinding;
import com.gardenor.puresocle.mvvm.BaseViewModel;
import com.gardenor.puresocle.ui.viewmodel.ads.smart.SmartAdItemVM;
import com.gardenor.puresocle.utils.MediationUtil;

public class MediationInterVM extends BaseViewModel {

  private Object mAd;
  private View mAdView;

  private MediationInterVM(final Context context) {
    super(context);
  }

  /**
   * Every call for a non-View ad inflates a new layout and replaces mAdView.
   */
  public View getAdView() {
    LayoutInflater layoutInflater = LayoutInflater.from(getContext());
    if (mAd instanceof View) {
      return (View) mAd;
    } else if (mAd instanceof SmartNativeAdResponse) {
      mAdView = getSmartAdView(layoutInflater);
    } else {
      // Any other type is cast to NativeAd and fails with ClassCastException if it is not one.
      mAdView = getAdmobAdView(layoutInflater);
    }
    return mAdView;
  }

  private View getSmartAdView(LayoutInflater layoutInflater) {
    CellBindingArticleSmartBinding binding = DataBindingUtil
        .inflate(layoutInflater, R.layout.cell_binding_article_smart, null, false);
    binding.setViewModel(SmartAdItemVM.build(getContext(), (SmartNativeAdResponse) mAd));
    return binding.getRoot();
  }

  private View getAdmobAdView(LayoutInflater layoutInflater) {
    CellBindingArticleMediationAdmobBinding binding = CellBindingArticleMediationAdmobBinding.inflate(
        layoutInflater, null, false);
    binding.setViewModel(new MediationAdItemVM(getContext(), (NativeAd) mAd));
    return binding.getRoot();
  }

  /**
   * The constructor is private, so this factory is the only way to attach the ad.
   */
  public static MediationInterVM build(Context context, Object obj) {
    MediationInterVM mediationInterVM = new MediationInterVM(context);
    mediationInterVM.mAd = obj;
    return mediationInterVM;
  }

  /**
   * For the AdMob path, getAdView() must run first, because only that call fills mAdView.
   */
  public void registerVisibility() {
    if (mAd instanceof View) {
      return;
    } else if (mAd instanceof SmartNativeAdResponse) {
      ((SmartNativeAdResponse) mAd).pixelPrint();
    } else {
      // The cast assumes the root of the AdMob cell layout is a NativeAdView.
      MediationUtil.registerAd((NativeAdView) mAdView, (NativeAd) mAd);
    }
  }
}

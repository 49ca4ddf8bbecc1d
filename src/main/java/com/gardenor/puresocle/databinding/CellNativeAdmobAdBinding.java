/*
 * Declares the data-binding type for the cell_native_admob_ad layout. It exposes the install
 * button, date and title text views, image and NativeAdView container as final fields, and holds a
 * MediationAdItemVM that subclasses push into those views. Factories without a component fetch
 * DataBindingUtil's default and delegate to the deprecated overloads, which inflate or bind the
 * layout and cast the result to this type.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.ui.viewmodel.ads.mediation.MediationAdItemVM;
import com.gardenor.util.view.font.FontButton;
import com.gardenor.util.view.font.FontTextView;

public abstract class CellNativeAdmobAdBinding extends ViewDataBinding {
  @NonNull
  public final FontButton buttonInstall;

  @NonNull
  public final FontTextView date;

  @NonNull
  public final ImageView image;

  @NonNull
  public final NativeAdView smallNewsContainer;

  @NonNull
  public final FontTextView title;

  /**
   * The view arguments come from the subclass after it maps the layout. This constructor only
   * stores them, so which view lands in which field is fixed by the caller's argument order.
   */
  protected CellNativeAdmobAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontButton buttonInstall, FontTextView date, ImageView image, NativeAdView smallNewsContainer,
      FontTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonInstall = buttonInstall;
    this.date = date;
    this.image = image;
    this.smallNewsContainer = smallNewsContainer;
    this.title = title;
  }

  /**
   * Implementations assign mViewModel and schedule a rebind; until then getViewModel returns null.
   */
  public abstract void setViewModel(MediationAdItemVM viewModel);

  public MediationAdItemVM getViewModel() {
    return mViewModel;
  }

  protected MediationAdItemVM mViewModel;

  @NonNull
  public static CellNativeAdmobAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellNativeAdmobAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (CellNativeAdmobAdBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cell_native_admob_ad, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CellNativeAdmobAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellNativeAdmobAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the returned root has no parent and must be added by the
    // caller.
    return (CellNativeAdmobAdBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cell_native_admob_ad, null, false, bindingComponent);
  }

  @NonNull
  public static CellNativeAdmobAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellNativeAdmobAdBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (CellNativeAdmobAdBinding)bind(bindingComponent, view, R.layout.cell_native_admob_ad);
  }
}

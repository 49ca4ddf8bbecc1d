/*
 * Declares the binding for mediation_inter_article: a bindable MediationInterVM field and
 * factories that inflate or bind that layout. The subclass implements setViewModel and the rebind
 * that places the ad view.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.ui.viewmodel.ads.mediation.MediationInterVM;

/**
 * Base binding for mediation_inter_article: a container that shows the ad view of a
 * MediationInterVM.
 */
public abstract class MediationInterArticleBinding extends ViewDataBinding {
  /**
   * Written by the subclass in setViewModel and read back, unchanged, by getViewModel.
   */
  @Bindable
  protected MediationInterVM mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
   */
  protected MediationInterArticleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable MediationInterVM viewModel);

  @Nullable
  public MediationInterVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MediationInterArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediationInterArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. The root view is added to root
    // only when attachToRoot is true.
    return ViewDataBinding.<MediationInterArticleBinding>inflateInternal(inflater, R.layout.mediation_inter_article, root, attachToRoot, component);
  }

  @NonNull
  public static MediationInterArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediationInterArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root view comes back unattached and without a parent's layout params.
    return ViewDataBinding.<MediationInterArticleBinding>inflateInternal(inflater, R.layout.mediation_inter_article, null, false, component);
  }

  public static MediationInterArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MediationInterArticleBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of mediation_inter_article for the cast to this class to hold.
    return (MediationInterArticleBinding)bind(component, view, R.layout.mediation_inter_article);
  }
}

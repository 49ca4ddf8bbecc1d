/*
 * Declares the typed binding for the cell_binding_article_mediation_admob layout, which holds one
 * bindable MediationAdItemVM that a concrete subclass pushes into its views. Every static inflate
 * and bind overload ends in the data binding library's inflateInternal or bind with this layout
 * id. They use the default binding component unless one is passed, and cast the result to this
 * type.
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
import com.gardenor.puresocle.ui.viewmodel.ads.mediation.MediationAdItemVM;

public abstract class CellBindingArticleMediationAdmobBinding extends ViewDataBinding {
  @Bindable
  protected MediationAdItemVM mViewModel;

  protected CellBindingArticleMediationAdmobBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation in this document stores the value in mViewModel, sets dirty bit 0x1 and
   * schedules a rebind.
   */
  public abstract void setViewModel(@Nullable MediationAdItemVM viewModel);

  @Nullable
  public MediationAdItemVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CellBindingArticleMediationAdmobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellBindingArticleMediationAdmobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is handed to the library unchanged, so with true the inflated root is added to
    // root; the library builds the concrete binding for this layout id.
    return ViewDataBinding.<CellBindingArticleMediationAdmobBinding>inflateInternal(inflater, R.layout.cell_binding_article_mediation_admob, root, attachToRoot, component);
  }

  @NonNull
  public static CellBindingArticleMediationAdmobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellBindingArticleMediationAdmobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the root itself.
    return ViewDataBinding.<CellBindingArticleMediationAdmobBinding>inflateInternal(inflater, R.layout.cell_binding_article_mediation_admob, null, false, component);
  }

  @NonNull
  public static CellBindingArticleMediationAdmobBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellBindingArticleMediationAdmobBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from this layout; another layout's binding would fail it.
    return (CellBindingArticleMediationAdmobBinding)bind(component, view, R.layout.cell_binding_article_mediation_admob);
  }
}

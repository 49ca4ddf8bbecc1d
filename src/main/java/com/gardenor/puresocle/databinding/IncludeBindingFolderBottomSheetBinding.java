/*
 * Declares the folder bottom sheet binding: a bindable FolderVM field and factories that inflate
 * or bind include_binding_folder_bottom_sheet. Setting the view model is left to the subclass that
 * the factories produce.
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
import com.gardenor.puresocle.ui.viewmodel.folder.FolderVM;

/**
 * Base binding for the folder bottom sheet content: the list of the folder's articles, built by a
 * FolderVM.
 */
public abstract class IncludeBindingFolderBottomSheetBinding extends ViewDataBinding {
  /**
   * Subclasses write this field in setViewModel, and getViewModel returns it unchanged.
   */
  @Bindable
  protected FolderVM mViewModel;

  /**
   * _localFieldCount is the number of observable fields that the subclass tracks.
   */
  protected IncludeBindingFolderBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable FolderVM viewModel);

  @Nullable
  public FolderVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static IncludeBindingFolderBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component in place of an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeBindingFolderBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root; root also supplies layout
    // params when it is not null.
    return ViewDataBinding.<IncludeBindingFolderBottomSheetBinding>inflateInternal(inflater, R.layout.include_binding_folder_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeBindingFolderBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeBindingFolderBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the root view itself.
    return ViewDataBinding.<IncludeBindingFolderBottomSheetBinding>inflateInternal(inflater, R.layout.include_binding_folder_bottom_sheet, null, false, component);
  }

  public static IncludeBindingFolderBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeBindingFolderBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root view of this layout; the cast assumes that the layout id maps to this
    // binding class.
    return (IncludeBindingFolderBottomSheetBinding)bind(component, view, R.layout.include_binding_folder_bottom_sheet);
  }
}

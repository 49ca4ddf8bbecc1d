/*
 * Abstract binding for the flash info cell: it holds the five views named in the layout and the
 * bindable view model. Its subclass implements setViewModel and the actual binding. Every inflate
 * and bind overload ends in ViewDataBinding for the cell_binding_flash_info layout. The deprecated
 * overloads take an explicit binding component, while the others pass DataBindingUtil's default
 * component.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.ui.viewmodel.flashinfo.FlashInfoVM;
import com.gardenor.util.view.font.FontTextView;

/**
 * Base binding for the flash info cell: picture, label, date, text and a share button, driven by a
 * FlashInfoVM.
 */
public abstract class CellBindingFlashInfoBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView date;

  @NonNull
  public final FontTextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView share;

  @NonNull
  public final FontTextView title;

  /**
   * Written by the subclass's setViewModel; getViewModel returns null until then.
   */
  @Bindable
  protected FlashInfoVM mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; each view is handed
   * in already found in the inflated layout.
   */
  protected CellBindingFlashInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FontTextView date, FontTextView description, ImageView image,
      ImageView share, FontTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.description = description;
    this.image = image;
    this.share = share;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable FlashInfoVM viewModel);

  @Nullable
  public FlashInfoVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CellBindingFlashInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellBindingFlashInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; a null root gives a view with
    // no parent.
    return ViewDataBinding.<CellBindingFlashInfoBinding>inflateInternal(inflater, R.layout.cell_binding_flash_info, root, attachToRoot, component);
  }

  @NonNull
  public static CellBindingFlashInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellBindingFlashInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout's root layout parameters are not resolved against any container.
    return ViewDataBinding.<CellBindingFlashInfoBinding>inflateInternal(inflater, R.layout.cell_binding_flash_info, null, false, component);
  }

  public static CellBindingFlashInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellBindingFlashInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from cell_binding_flash_info; the result is cast to this type.
    return (CellBindingFlashInfoBinding)bind(component, view, R.layout.cell_binding_flash_info);
  }
}

/*
 * Declares the binding of popup_choice, whose only state is a ChoiceItemViewModel of any item
 * type. The static inflate and bind methods hand R.layout.popup_choice to the data binding
 * runtime, which builds the concrete subclass. setVm, implemented there, stores the model and
 * schedules the rebind that applies it.
 */
package com.gardenor.core.playerwrapper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardenor.core.playerwrapper.R;

/**
 * Base binding of popup_choice: one line of a choice dialog, driven by a ChoiceItemViewModel.
 */
public abstract class PopupChoiceBinding extends ViewDataBinding {

  /**
   * Null until setVm is called; the wildcard lets one binding class serve choices of any value
   * type.
   */
  @Bindable
  protected com.gardenor.core.player.vm.ChoiceItemViewModel<?> mVm;

  protected PopupChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);

  }

  public abstract void setVm(@Nullable com.gardenor.core.player.vm.ChoiceItemViewModel<?> vm);

  @Nullable
  public com.gardenor.core.player.vm.ChoiceItemViewModel<?> getVm() {
    return mVm;
  }

  @NonNull
  public static PopupChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app's default binding component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupChoiceBinding>inflateInternal(inflater, R.layout.popup_choice, root, attachToRoot, component);
  }

  @NonNull
  public static PopupChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupChoiceBinding>inflateInternal(inflater, R.layout.popup_choice, null, false, component);
  }

  public static PopupChoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from popup_choice; the runtime chooses the binding class
    // from the layout id, so the cast holds.
    return (PopupChoiceBinding)bind(component, view, R.layout.popup_choice);
  }
}

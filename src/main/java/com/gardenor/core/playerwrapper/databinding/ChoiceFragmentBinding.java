/*
 * Declares the binding of the choice_fragment layout: the cancel button, title and choice list as
 * final view fields, the vm variable, and static inflate and bind factories. The overloads without
 * a component pass the default binding component to the ones that take one, and those inflate or
 * bind R.layout.choice_fragment through ViewDataBinding. setVm is left to the subclass, which
 * stores the view model in mVm and schedules a rebind; getVm only reads that field.
 */
package com.gardenor.core.playerwrapper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardenor.core.playerwrapper.R;

/**
 * Base binding of choice_fragment: a title, the list of choices and a cancel button, driven by a ChoiceViewModel.
 */
public abstract class ChoiceFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button choiceCancel;

  @NonNull
  public final TextView choiceTitle;

  @NonNull
  public final LinearLayout choices;

  /**
   * Written only by the subclass's setVm, and null until a view model is set.
   */
  @Bindable
  protected com.gardenor.core.player.vm.ChoiceViewModel<?> mVm;

  protected ChoiceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button choiceCancel, TextView choiceTitle, LinearLayout choices) {
    super(_bindingComponent, _root, _localFieldCount);
    this.choiceCancel = choiceCancel;
    this.choiceTitle = choiceTitle;
    this.choices = choices;
  }

  public abstract void setVm(@Nullable com.gardenor.core.player.vm.ChoiceViewModel<?> vm);

  @Nullable
  public com.gardenor.core.player.vm.ChoiceViewModel<?> getVm() {
    return mVm;
  }

  @NonNull
  public static ChoiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChoiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; the layout is fixed, so
    // every inflate overload yields a choice_fragment binding.
    return ViewDataBinding.<ChoiceFragmentBinding>inflateInternal(inflater, R.layout.choice_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ChoiceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChoiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated detached and its root layout params are not
    // resolved against a container.
    return ViewDataBinding.<ChoiceFragmentBinding>inflateInternal(inflater, R.layout.choice_fragment, null, false, component);
  }

  public static ChoiceFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChoiceFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's root was inflated from choice_fragment.
    return (ChoiceFragmentBinding)bind(component, view, R.layout.choice_fragment);
  }
}

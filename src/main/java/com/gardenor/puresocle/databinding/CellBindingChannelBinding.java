/*
 * Abstract binding for the cell_binding_channel layout: it exposes imageChannel and the TickerView
 * textView and holds the ChannelVM bound to them. Its static factories inflate the layout or bind
 * a view already inflated from it. setViewModel is abstract and left to the concrete binding, and
 * getViewModel returns mViewModel, which is null until set.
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

import com.robinhood.ticker.TickerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.ui.viewmodel.hearing.ChannelVM;

public abstract class CellBindingChannelBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView imageChannel;

  @NonNull
  public final TickerView textView;

  /**
   * Written by the concrete binding's setViewModel and read back by getViewModel.
   */
  @Bindable
  protected ChannelVM mViewModel;

  /**
   * The two views come from the subclass already located in the inflated layout, and
   * _localFieldCount is passed straight to ViewDataBinding.
   */
  protected CellBindingChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageChannel, TickerView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageChannel = imageChannel;
    this.textView = textView;
  }

  public abstract void setViewModel(@Nullable ChannelVM viewModel);

  @Nullable
  public ChannelVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CellBindingChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and delegates to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellBindingChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellBindingChannelBinding>inflateInternal(inflater, R.layout.cell_binding_channel, root, attachToRoot, component);
  }

  @NonNull
  public static CellBindingChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellBindingChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller must add the root view to a hierarchy.
    return ViewDataBinding.<CellBindingChannelBinding>inflateInternal(inflater, R.layout.cell_binding_channel, null, false, component);
  }

  public static CellBindingChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellBindingChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind finds the binding for the view by layout id, and the cast assumes the
    // view came from cell_binding_channel.
    return (CellBindingChannelBinding)bind(component, view, R.layout.cell_binding_channel);
  }
}

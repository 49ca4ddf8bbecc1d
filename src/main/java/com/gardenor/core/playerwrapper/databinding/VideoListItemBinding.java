/*
 * Holds the four views of the video_list_item layout and the VideoCellVM they display. The static
 * inflate methods create the layout and its binding through the data binding library, and the bind
 * methods attach a binding to a view that is already inflated. The view fields are final and
 * filled once by the constructor. The view model is stored in mVm, which only a subclass writes
 * through setVm and which getVm reads back.
 */
package com.gardenor.core.playerwrapper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardenor.core.playerwrapper.R;

/**
 * Base binding of video_list_item: one video of the suggestion list, driven by a VideoCellVM.
 */
public abstract class VideoListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView sponsored;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  @Bindable
  protected com.gardenor.core.player.vm.VideoCellVM mVm;

  /**
   * The local field count tells the base binding how many observable slots a subclass may
   * register.
   */
  protected VideoListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView duration, TextView sponsored, ImageView thumbnail, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.duration = duration;
    this.sponsored = sponsored;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  public abstract void setVm(@Nullable com.gardenor.core.player.vm.VideoCellVM vm);

  @Nullable
  public com.gardenor.core.player.vm.VideoCellVM getVm() {
    return mVm;
  }

  @NonNull
  public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component. The deprecated overload below does the same
    // with an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the layout parameters of the item are still
    // resolved against root without adding the item to it.
    return ViewDataBinding.<VideoListItemBinding>inflateInternal(inflater, R.layout.video_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root layout parameters of the item cannot be resolved until the caller
    // adds the view somewhere.
    return ViewDataBinding.<VideoListItemBinding>inflateInternal(inflater, R.layout.video_list_item, null, false, component);
  }

  public static VideoListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated video_list_item, otherwise the cast result does not
    // match this layout.
    return (VideoListItemBinding)bind(component, view, R.layout.video_list_item);
  }
}

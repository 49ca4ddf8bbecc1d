/*
 * Declares the views of player_fragment that code can reach, including two included layouts held
 * as their own bindings, plus the PlayerVM variable that drives them. Every static inflate and
 * bind method ends in the data binding runtime with R.layout.player_fragment, which constructs the
 * concrete subclass. The view model is supplied afterwards through setVm, which the subclass
 * implements to store it and schedule a rebind.
 */
package com.gardenor.core.playerwrapper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardenor.core.player.vm.PlayerVM;
import com.gardenor.core.playerwrapper.R;

/**
 * Base binding of player_fragment: the player container, its controls and overlays, and the
 * suggestion list, driven by a PlayerVM.
 */
public abstract class PlayerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView embeddedTime;

  @NonNull
  public final ImageView embeddedPlay;

  @NonNull
  public final ImageButton pipClose;

  @NonNull
  public final View playerClick;

  @NonNull
  public final FrameLayout playerContainer;

  /**
   * Controls of the dedicated mode, reached through their own view binding rather than as plain
   * views.
   */
  @NonNull
  public final PlayerControlsBinding playerControls;

  @NonNull
  public final ImageButton postRollClose;

  @NonNull
  public final LinearLayout postRollPreview;

  @NonNull
  public final TextView postRollTitle;

  @NonNull
  public final VideoListBinding videoList;

  @Bindable
  protected PlayerVM mVm;

  protected PlayerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView embeddedTime, ImageView embeddedPlay, ImageButton pipClose, View playerClick,
      FrameLayout playerContainer, PlayerControlsBinding playerControls, ImageButton postRollClose,
      LinearLayout postRollPreview, TextView postRollTitle, VideoListBinding videoList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.embeddedTime = embeddedTime;
    this.embeddedPlay = embeddedPlay;
    this.pipClose = pipClose;
    this.playerClick = playerClick;
    this.playerContainer = playerContainer;
    this.playerControls = playerControls;
    this.postRollClose = postRollClose;
    this.postRollPreview = postRollPreview;
    this.postRollTitle = postRollTitle;
    this.videoList = videoList;
  }

  /**
   * Implementations store the model in mVm and request a rebind, so the views change on a later
   * pass or on executePendingBindings, not inside this call.
   */
  public abstract void setVm(@Nullable PlayerVM vm);

  @Nullable
  public PlayerVM getVm() {
    return mVm;
  }

  @NonNull
  public static PlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil.setDefaultComponent, which is null
    // unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; either way the binding is built for the
    // inflated layout root.
    return ViewDataBinding.<PlayerFragmentBinding>inflateInternal(inflater, R.layout.player_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlayerFragmentBinding>inflateInternal(inflater, R.layout.player_fragment, null, false, component);
  }

  public static PlayerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from player_fragment; the runtime picks the binding class from
    // the layout id, which makes the cast hold.
    return (PlayerFragmentBinding)bind(component, view, R.layout.player_fragment);
  }
}

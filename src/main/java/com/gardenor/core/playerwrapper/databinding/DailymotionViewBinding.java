/*
 * Wraps the dailymotion_view layout, whose single view is also its root, in a ViewBinding. inflate
 * builds the view from the layout, attaches it if asked, and hands it to bind. bind casts the root
 * and stores the same instance both as the root returned by getRoot() and as the player field.
 */
package com.gardenor.core.playerwrapper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardenor.core.playerwrapper.R;
import com.dailymotion.android.player.sdk.PlayerWebView;

/**
 * View binding of dailymotion_view: the root is the Dailymotion player view itself.
 */
public final class DailymotionViewBinding implements ViewBinding {
  @NonNull
  private final PlayerWebView rootView;

  @NonNull
  public final PlayerWebView player;

  private DailymotionViewBinding(@NonNull PlayerWebView rootView, @NonNull PlayerWebView player) {
    this.rootView = rootView;
    this.player = player;
  }

  @Override
  @NonNull
  public PlayerWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static DailymotionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailymotionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout root rather than the parent;
    // attaching is done by hand below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dailymotion_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailymotionViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException when the view is not a PlayerWebView; the one cast instance fills
    // both constructor arguments.
    PlayerWebView player = (PlayerWebView) rootView;
    return new DailymotionViewBinding(player, player);
  }
}

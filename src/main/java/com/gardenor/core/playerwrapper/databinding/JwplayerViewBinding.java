/*
 * Wraps the jwplayer_view layout, whose single view is also its root, in a ViewBinding. inflate
 * builds the view from the layout, attaches it if asked, and passes it to bind. bind casts the
 * root and exposes that one instance both through getRoot() and as the jwplayer field.
 */
package com.gardenor.core.playerwrapper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardenor.core.playerwrapper.R;
import com.longtailvideo.jwplayer.JWPlayerView;

/**
 * View binding of jwplayer_view: the root is the JW Player view itself.
 */
public final class JwplayerViewBinding implements ViewBinding {
  @NonNull
  private final JWPlayerView rootView;

  @NonNull
  public final JWPlayerView jwplayer;

  private JwplayerViewBinding(@NonNull JWPlayerView rootView, @NonNull JWPlayerView jwplayer) {
    this.rootView = rootView;
    this.jwplayer = jwplayer;
  }

  @Override
  @NonNull
  public JWPlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static JwplayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JwplayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is what comes back; the manual addView below then
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.jwplayer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JwplayerViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type throws ClassCastException here; the same object becomes both root
    // and jwplayer.
    JWPlayerView jwplayer = (JWPlayerView) rootView;
    return new JwplayerViewBinding(jwplayer, jwplayer);
  }
}

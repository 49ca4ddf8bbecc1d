/*
 * Looks up the nine controls of the player_controls layout under a FrameLayout root and keeps them
 * as public fields, so callers reach each control without their own lookups. inflate builds the
 * layout and delegates to bind. bind either finds every control or fails with the resource name of
 * the first one missing, so a binding it returns has every field set.
 */
package com.gardenor.core.playerwrapper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;

import com.gardenor.core.playerwrapper.R;

/**
 * View binding of player_controls (the dedicated-mode controls included in player_fragment).
 */
public final class PlayerControlsBinding implements ViewBinding {
  /**
   * bind casts the given view to FrameLayout, so a root of any other type throws
   * ClassCastException before a binding exists.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton controlsClose;

  @NonNull
  public final ImageButton controlsFullscreen;

  @NonNull
  public final ImageButton controlsMute;

  @NonNull
  public final ImageButton controlsPip;

  @NonNull
  public final ImageButton controlsPlayPause;

  @NonNull
  public final ImageButton controlsQuality;

  @NonNull
  public final SeekBar controlsSeekbar;

  @NonNull
  public final TextView controlsTime;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  private PlayerControlsBinding(@NonNull FrameLayout rootView, @NonNull ImageButton controlsClose,
      @NonNull ImageButton controlsFullscreen, @NonNull ImageButton controlsMute,
      @NonNull ImageButton controlsPip, @NonNull ImageButton controlsPlayPause,
      @NonNull ImageButton controlsQuality, @NonNull SeekBar controlsSeekbar,
      @NonNull TextView controlsTime, @NonNull MediaRouteButton mediaRouteButton) {
    this.rootView = rootView;
    this.controlsClose = controlsClose;
    this.controlsFullscreen = controlsFullscreen;
    this.controlsMute = controlsMute;
    this.controlsPip = controlsPip;
    this.controlsPlayPause = controlsPlayPause;
    this.controlsQuality = controlsQuality;
    this.controlsSeekbar = controlsSeekbar;
    this.controlsTime = controlsTime;
    this.mediaRouteButton = mediaRouteButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is passed to bind; when
    // attachToParent is true the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerControlsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id of the latest lookup, so a null result breaks out of the block with
    // id naming the missing view, and the lines after the block turn it into the message.
    missingId: {
      id = R.id.controls_close;
      // findViewById also matches the root itself, and lookups run in this fixed order, so with
      // both controls_close and controls_mute absent the error names controls_close.
      ImageButton controlsClose = rootView.findViewById(id);
      if (controlsClose == null) break missingId;
      id = R.id.controls_fullscreen;
      ImageButton controlsFullscreen = rootView.findViewById(id);
      if (controlsFullscreen == null) break missingId;
      id = R.id.controls_mute;
      ImageButton controlsMute = rootView.findViewById(id);
      if (controlsMute == null) break missingId;
      id = R.id.controls_pip;
      ImageButton controlsPip = rootView.findViewById(id);
      if (controlsPip == null) break missingId;
      id = R.id.controls_play_pause;
      ImageButton controlsPlayPause = rootView.findViewById(id);
      if (controlsPlayPause == null) break missingId;
      id = R.id.controls_quality;
      ImageButton controlsQuality = rootView.findViewById(id);
      if (controlsQuality == null) break missingId;
      id = R.id.controls_seekbar;
      SeekBar controlsSeekbar = rootView.findViewById(id);
      if (controlsSeekbar == null) break missingId;
      id = R.id.controls_time;
      TextView controlsTime = rootView.findViewById(id);
      if (controlsTime == null) break missingId;
      id = R.id.media_route_button;
      MediaRouteButton mediaRouteButton = rootView.findViewById(id);
      if (mediaRouteButton == null) break missingId;
      // Reached only when all nine lookups returned a view.
      return new PlayerControlsBinding((FrameLayout) rootView, controlsClose, controlsFullscreen,
          controlsMute, controlsPip, controlsPlayPause, controlsQuality, controlsSeekbar,
          controlsTime, mediaRouteButton);
    }
    // Runs only after a break, so id is the missing view's id; getResourceName gives its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

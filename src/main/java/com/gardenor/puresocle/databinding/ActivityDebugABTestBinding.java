/*
 * Gives typed, non-null references to nine views of the activity_debug_a_b_test layout, whose root
 * is a ScrollView. A caller gets an instance from inflate, which builds the layout and hands its
 * root to bind, or by calling bind on a view tree it already has. bind looks up every required
 * view by id in a fixed order and either returns a binding holding all of them or throws, naming
 * the first one it could not find.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gardenor.puresocle.R;

public final class ActivityDebugABTestBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot, whose return type is narrowed from View to ScrollView
   * so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button envoyerToken;

  @NonNull
  public final RecyclerView recyclerLog;

  @NonNull
  public final RecyclerView recyclerTagPhoto;

  @NonNull
  public final SwitchCompat switchTestPub;

  @NonNull
  public final SwitchCompat switchUnePhoto;

  @NonNull
  public final SwitchCompat switchVariante;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tokenDebugView;

  private ActivityDebugABTestBinding(@NonNull ScrollView rootView, @NonNull Button envoyerToken,
      @NonNull RecyclerView recyclerLog, @NonNull RecyclerView recyclerTagPhoto,
      @NonNull SwitchCompat switchTestPub, @NonNull SwitchCompat switchUnePhoto,
      @NonNull SwitchCompat switchVariante, @NonNull TextView textView3,
      @NonNull TextView textView5, @NonNull TextView tokenDebugView) {
    this.rootView = rootView;
    this.envoyerToken = envoyerToken;
    this.recyclerLog = recyclerLog;
    this.recyclerTagPhoto = recyclerTagPhoto;
    this.switchTestPub = switchTestPub;
    this.switchUnePhoto = switchUnePhoto;
    this.switchVariante = switchVariante;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.tokenDebugView = tokenDebugView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityDebugABTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may be true only when parent is non-null, because parent.addView is called
   * without a check.
   */
  @NonNull
  public static ActivityDebugABTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is what
    // bind needs; parent still supplies the root's layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_debug_a_b_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugABTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the view that was missing. For
    // example, if recyclerLog is absent, the block exits there, the seven later views are never
    // looked up, and the exception names recyclerLog.
    missingId: {
      id = R.id.envoyerToken;
      Button envoyerToken = rootView.findViewById(id);
      if (envoyerToken == null) {
        break missingId;
      }

      id = R.id.recyclerLog;
      RecyclerView recyclerLog = rootView.findViewById(id);
      if (recyclerLog == null) {
        break missingId;
      }

      id = R.id.recyclerTagPhoto;
      RecyclerView recyclerTagPhoto = rootView.findViewById(id);
      if (recyclerTagPhoto == null) {
        break missingId;
      }

      id = R.id.switchTestPub;
      SwitchCompat switchTestPub = rootView.findViewById(id);
      if (switchTestPub == null) {
        break missingId;
      }

      id = R.id.switchUnePhoto;
      SwitchCompat switchUnePhoto = rootView.findViewById(id);
      if (switchUnePhoto == null) {
        break missingId;
      }

      id = R.id.switchVariante;
      SwitchCompat switchVariante = rootView.findViewById(id);
      if (switchVariante == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tokenDebugView;
      TextView tokenDebugView = rootView.findViewById(id);
      if (tokenDebugView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityDebugABTestBinding((ScrollView) rootView, envoyerToken, recyclerLog,
          recyclerTagPhoto, switchTestPub, switchUnePhoto, switchVariante, textView3, textView5,
          tokenDebugView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

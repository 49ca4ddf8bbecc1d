/*
 * Binds the cell_notifications_settings layout to a summary text, a SwitchCompat and a title under
 * a ConstraintLayout root. bind looks up the text views by the framework ids android.R.id.summary
 * and android.R.id.title, and the switch by the app id switchNotif. It returns the binding or
 * throws a NullPointerException naming the first id not found.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gardenor.puresocle.R;
import com.gardenor.util.view.font.FontTextView;

public final class CellNotificationsSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView summary;

  @NonNull
  public final SwitchCompat switchNotif;

  @NonNull
  public final FontTextView title;

  private CellNotificationsSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView summary, @NonNull SwitchCompat switchNotif,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.summary = summary;
    this.switchNotif = switchNotif;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself; a non-null parent only provides its
    // layout params.
    View root = inflater.inflate(R.layout.cell_notifications_settings, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNotificationsSettingsBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // Framework ids resolve in the android package, so a missing summary is reported as
      // android:id/summary.
      id = android.R.id.summary;
      FontTextView summary = rootView.findViewById(android.R.id.summary);
      if (summary == null) {
        break missingId;
      }

      id = R.id.switchNotif;
      SwitchCompat switchNotif = rootView.findViewById(R.id.switchNotif);
      if (switchNotif == null) {
        break missingId;
      }

      id = android.R.id.title;
      FontTextView title = rootView.findViewById(android.R.id.title);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here instead of reaching
      // the missing-view message.
      return new CellNotificationsSettingsBinding((ConstraintLayout) rootView, summary, switchNotif,
          title);
    }
    // Only the first missing view is named: if summary is found but the switch is not, the message
    // carries switchNotif's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

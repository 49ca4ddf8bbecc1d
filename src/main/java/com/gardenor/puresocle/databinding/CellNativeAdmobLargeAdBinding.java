/*
 * Binds the cell_native_admob_large_ad layout, whose root must be a NativeAdView, and exposes its
 * install button, date and title text views and MediaView as final fields. Both inflate overloads
 * end in bind, which finds each child once and throws a NullPointerException naming the first
 * missing id. Nothing here sets content, so callers fill the views themselves.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.gardenor.puresocle.R;
import com.gardenor.util.view.font.FontButton;
import com.gardenor.util.view.font.FontTextView;

public final class CellNativeAdmobLargeAdBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final FontButton buttonInstall;

  @NonNull
  public final FontTextView date;

  @NonNull
  public final MediaView image;

  @NonNull
  public final FontTextView title;

  private CellNativeAdmobLargeAdBinding(@NonNull NativeAdView rootView,
      @NonNull FontButton buttonInstall, @NonNull FontTextView date, @NonNull MediaView image,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.buttonInstall = buttonInstall;
    this.date = date;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNativeAdmobLargeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNativeAdmobLargeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters; attachment happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_native_admob_large_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNativeAdmobLargeAdBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order with id set first, so a break leaves the failing id for the
    // message. For example, if button_install and date exist but image does not, the error names
    // image. A found view of the wrong class fails its assignment with ClassCastException.
    missingId: {
      id = R.id.button_install;
      FontButton buttonInstall = rootView.findViewById(id);
      if (buttonInstall == null) {
        break missingId;
      }

      id = R.id.date;
      FontTextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image;
      MediaView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new CellNativeAdmobLargeAdBinding((NativeAdView) rootView, buttonInstall, date, image,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

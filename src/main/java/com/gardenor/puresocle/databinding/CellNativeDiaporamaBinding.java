/*
 * Binds the cell_native_diaporama layout, whose root must be a FrameLayout, and exposes its ad
 * image, listener view, NativeAdView container, banner layout and progress bar as final fields.
 * Both inflate overloads delegate to bind, which resolves each child once and throws a
 * NullPointerException naming the first missing id. The class sets no content or listeners itself.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.gardenor.puresocle.R;

public final class CellNativeDiaporamaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView adImageNativeDiapo;

  @NonNull
  public final View adListenerDiaporama;

  @NonNull
  public final NativeAdView bannerContainerNativeDiapo;

  @NonNull
  public final FrameLayout bannerLayoutNativeDiapo;

  /**
   * Holds the root itself, the same object as rootView, not a separate child.
   */
  @NonNull
  public final FrameLayout frameLayoutNativeDiapo;

  @NonNull
  public final ProgressBar progressAdNativeDiapo;

  private CellNativeDiaporamaBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView adImageNativeDiapo, @NonNull View adListenerDiaporama,
      @NonNull NativeAdView bannerContainerNativeDiapo,
      @NonNull FrameLayout bannerLayoutNativeDiapo, @NonNull FrameLayout frameLayoutNativeDiapo,
      @NonNull ProgressBar progressAdNativeDiapo) {
    this.rootView = rootView;
    this.adImageNativeDiapo = adImageNativeDiapo;
    this.adListenerDiaporama = adListenerDiaporama;
    this.bannerContainerNativeDiapo = bannerContainerNativeDiapo;
    this.bannerLayoutNativeDiapo = bannerLayoutNativeDiapo;
    this.frameLayoutNativeDiapo = frameLayoutNativeDiapo;
    this.progressAdNativeDiapo = progressAdNativeDiapo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNativeDiaporamaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNativeDiaporamaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since attachment is done by addView;
    // otherwise the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.cell_native_diaporama, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNativeDiaporamaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search so the error below names whichever view broke out first. For
      // example, a layout lacking progressAdNativeDiapo passes the four earlier checks and reports
      // that id.
      id = R.id.adImageNativeDiapo;
      ImageView adImageNativeDiapo = rootView.findViewById(id);
      if (adImageNativeDiapo == null) {
        break missingId;
      }

      id = R.id.adListenerDiaporama;
      View adListenerDiaporama = rootView.findViewById(id);
      if (adListenerDiaporama == null) {
        break missingId;
      }

      id = R.id.bannerContainerNativeDiapo;
      NativeAdView bannerContainerNativeDiapo = rootView.findViewById(id);
      if (bannerContainerNativeDiapo == null) {
        break missingId;
      }

      id = R.id.bannerLayoutNativeDiapo;
      FrameLayout bannerLayoutNativeDiapo = rootView.findViewById(id);
      if (bannerLayoutNativeDiapo == null) {
        break missingId;
      }

      // This field is the root cast rather than a lookup, so it has no missing-id check; id still
      // holds bannerLayoutNativeDiapo's id until the next lookup overwrites it.
      FrameLayout frameLayoutNativeDiapo = (FrameLayout) rootView;

      id = R.id.progressAdNativeDiapo;
      ProgressBar progressAdNativeDiapo = rootView.findViewById(id);
      if (progressAdNativeDiapo == null) {
        break missingId;
      }

      return new CellNativeDiaporamaBinding((FrameLayout) rootView, adImageNativeDiapo,
          adListenerDiaporama, bannerContainerNativeDiapo, bannerLayoutNativeDiapo,
          frameLayoutNativeDiapo, progressAdNativeDiapo);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

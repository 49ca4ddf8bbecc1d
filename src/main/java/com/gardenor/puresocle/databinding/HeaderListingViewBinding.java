/*
 * Binds the listing header layout, which is inflated directly into a caller-supplied parent rather
 * than under a root of its own. The parent therefore becomes the binding's root. bind searches it
 * for six required views: a more label, a sponso container with its logo and text, and a title
 * with its image. Any absent ID stops the lookups and throws a NullPointerException naming it.
 * There is no overload without a parent and no attachToParent flag.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.gardenor.puresocle.R;
import com.gardenor.util.view.font.FontTextView;

public final class HeaderListingViewBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever parent was passed in, not a fixed layout root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FontTextView headerListingMore;

  @NonNull
  public final LinearLayout headerListingSponsoContainer;

  @NonNull
  public final ImageView headerListingSponsoLogo;

  @NonNull
  public final FontTextView headerListingSponsoText;

  @NonNull
  public final FontTextView headerListingTitle;

  @NonNull
  public final ImageView headerListingTitleImage;

  private HeaderListingViewBinding(@NonNull View rootView,
      @NonNull FontTextView headerListingMore,
      @NonNull LinearLayout headerListingSponsoContainer,
      @NonNull ImageView headerListingSponsoLogo,
      @NonNull FontTextView headerListingSponsoText,
      @NonNull FontTextView headerListingTitle,
      @NonNull ImageView headerListingTitleImage) {
    this.rootView = rootView;
    this.headerListingMore = headerListingMore;
    this.headerListingSponsoContainer = headerListingSponsoContainer;
    this.headerListingSponsoLogo = headerListingSponsoLogo;
    this.headerListingSponsoText = headerListingSponsoText;
    this.headerListingTitle = headerListingTitle;
    this.headerListingTitleImage = headerListingTitleImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderListingViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check in spite of the annotation, so a null parent fails here with the message
    // "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and bind then runs on parent
    // itself, so the lookups search the whole parent and not only the newly added views.
    inflater.inflate(R.layout.header_listing_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HeaderListingViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.header_listing_more;
      FontTextView headerListingMore = rootView.findViewById(id);
      if (headerListingMore == null) {
        break missingId;
      }

      id = R.id.header_listing_sponso_container;
      LinearLayout headerListingSponsoContainer = rootView.findViewById(id);
      if (headerListingSponsoContainer == null) {
        break missingId;
      }

      id = R.id.header_listing_sponso_logo;
      ImageView headerListingSponsoLogo = rootView.findViewById(id);
      if (headerListingSponsoLogo == null) {
        break missingId;
      }

      id = R.id.header_listing_sponso_text;
      FontTextView headerListingSponsoText = rootView.findViewById(id);
      if (headerListingSponsoText == null) {
        break missingId;
      }

      id = R.id.header_listing_title;
      FontTextView headerListingTitle = rootView.findViewById(id);
      if (headerListingTitle == null) {
        break missingId;
      }

      id = R.id.header_listing_title_image;
      ImageView headerListingTitleImage = rootView.findViewById(id);
      if (headerListingTitleImage == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a View, so any View type is accepted as
      // root.
      return new HeaderListingViewBinding(rootView, headerListingMore,
          headerListingSponsoContainer, headerListingSponsoLogo, headerListingSponsoText,
          headerListingTitle, headerListingTitleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

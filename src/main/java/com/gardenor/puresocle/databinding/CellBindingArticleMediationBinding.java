/*
 * Declares the typed binding for the cell_binding_article_mediation layout: public fields for its
 * text, media and rating views, plus a bindable MediationAdItemVM. Subclasses resolve and pass in
 * the views through the constructor and implement setViewModel. The static inflate and bind
 * overloads resolve this layout through the data binding library, using the default component
 * unless one is supplied, and cast the result to this type.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.formats.MediaView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.ui.viewmodel.ads.mediation.MediationAdItemVM;
import com.gardenor.util.view.font.FontTextView;

public abstract class CellBindingArticleMediationBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView body;

  @NonNull
  public final FontTextView buttonInstall;

  /**
   * A MediaView from the ads formats package; the concrete bindings in this document take it from
   * slot 10, which they map by the id image.
   */
  @NonNull
  public final MediaView image;

  @NonNull
  public final RatingBar noteStars;

  @NonNull
  public final FontTextView sponso;

  @NonNull
  public final FontTextView title;

  /**
   * Read by the concrete subclasses in executeBindings; with null, every bound view gets null
   * text, no icon, rating 0.0 and false visibility.
   */
  @Bindable
  protected MediationAdItemVM mViewModel;

  /**
   * Views arrive already located and cast by the subclass constructor; this class only stores
   * them.
   */
  protected CellBindingArticleMediationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FontTextView body, FontTextView buttonInstall, MediaView image,
      RatingBar noteStars, FontTextView sponso, FontTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.buttonInstall = buttonInstall;
    this.image = image;
    this.noteStars = noteStars;
    this.sponso = sponso;
    this.title = title;
  }

  /**
   * Each implementation in this document stores the model, sets dirty bit 0x1, notifies property
   * id 1 and requests a rebind.
   */
  public abstract void setViewModel(@Nullable MediationAdItemVM viewModel);

  @Nullable
  public MediationAdItemVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CellBindingArticleMediationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellBindingArticleMediationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; the library creates the
    // concrete class for this layout id.
    return ViewDataBinding.<CellBindingArticleMediationBinding>inflateInternal(inflater, R.layout.cell_binding_article_mediation, root, attachToRoot, component);
  }

  @NonNull
  public static CellBindingArticleMediationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellBindingArticleMediationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to add the root to a
    // parent.
    return ViewDataBinding.<CellBindingArticleMediationBinding>inflateInternal(inflater, R.layout.cell_binding_article_mediation, null, false, component);
  }

  @NonNull
  public static CellBindingArticleMediationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellBindingArticleMediationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the library's binding for view, which must have been inflated from this layout.
    return (CellBindingArticleMediationBinding)bind(component, view, R.layout.cell_binding_article_mediation);
  }
}

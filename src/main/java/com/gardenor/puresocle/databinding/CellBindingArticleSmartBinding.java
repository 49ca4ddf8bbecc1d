/*
 * Declares the typed binding for the cell_binding_article_smart layout, exposing its text views,
 * an ImageView and a bindable SmartAdItemVM. A subclass supplies the views through the constructor
 * and implements setViewModel. The static inflate and bind overloads pass this layout id to the
 * data binding library, using the default component unless one is given, and cast the result to
 * this type.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.ui.viewmodel.ads.smart.SmartAdItemVM;
import com.gardenor.util.view.font.FontTextView;

public abstract class CellBindingArticleSmartBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView body;

  @NonNull
  public final FontTextView buttonInstall;

  /**
   * A plain ImageView, unlike the MediaView field of the mediation cell binding.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final FontTextView sponso;

  @NonNull
  public final FontTextView title;

  /**
   * Holds the model that a subclass's setViewModel stores; null until one is set.
   */
  @Bindable
  protected SmartAdItemVM mViewModel;

  /**
   * Stores views already located and cast by the subclass; nothing is looked up here.
   */
  protected CellBindingArticleSmartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FontTextView body, FontTextView buttonInstall, ImageView image,
      FontTextView sponso, FontTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.buttonInstall = buttonInstall;
    this.image = image;
    this.sponso = sponso;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable SmartAdItemVM viewModel);

  @Nullable
  public SmartAdItemVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CellBindingArticleSmartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellBindingArticleSmartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed to the library, which adds the inflated root to root when it is true.
    return ViewDataBinding.<CellBindingArticleSmartBinding>inflateInternal(inflater, R.layout.cell_binding_article_smart, root, attachToRoot, component);
  }

  @NonNull
  public static CellBindingArticleSmartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellBindingArticleSmartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<CellBindingArticleSmartBinding>inflateInternal(inflater, R.layout.cell_binding_article_smart, null, false, component);
  }

  @NonNull
  public static CellBindingArticleSmartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellBindingArticleSmartBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from the cell_binding_article_smart layout.
    return (CellBindingArticleSmartBinding)bind(component, view, R.layout.cell_binding_article_smart);
  }
}

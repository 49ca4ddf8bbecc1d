/*
 * Abstract binding for the cell_binding_author_header layout: it keeps the description, image,
 * title and twitter views and the AuthorVM they display. Its static factories either inflate the
 * layout or bind a view inflated from it. The subclass implements setViewModel, and getViewModel
 * returns whatever it stored in mViewModel, which is null before the first call.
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
import com.gardenor.puresocle.ui.viewmodel.author.AuthorVM;
import com.gardenor.util.view.font.FontTextView;

public abstract class CellBindingAuthorHeaderBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final FontTextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final FontTextView twitter;

  @Bindable
  protected AuthorVM mViewModel;

  /**
   * Stores the four views handed over by the subclass and passes _localFieldCount on to
   * ViewDataBinding unchanged.
   */
  protected CellBindingAuthorHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FontTextView description, ImageView image, FontTextView title,
      FontTextView twitter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.image = image;
    this.title = title;
    this.twitter = twitter;
  }

  public abstract void setViewModel(@Nullable AuthorVM viewModel);

  @Nullable
  public AuthorVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CellBindingAuthorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default binding component from DataBindingUtil and delegates to the deprecated
    // overload that names it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellBindingAuthorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.cell_binding_author_header under the given parent,
    // attaching it only when attachToRoot is true.
    return ViewDataBinding.<CellBindingAuthorHeaderBinding>inflateInternal(inflater, R.layout.cell_binding_author_header, root, attachToRoot, component);
  }

  @NonNull
  public static CellBindingAuthorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellBindingAuthorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root view is returned detached and the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<CellBindingAuthorHeaderBinding>inflateInternal(inflater, R.layout.cell_binding_author_header, null, false, component);
  }

  public static CellBindingAuthorHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellBindingAuthorHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from cell_binding_author_header.
    return (CellBindingAuthorHeaderBinding)bind(component, view, R.layout.cell_binding_author_header);
  }
}

/*
 * Abstract binding for the cell_binding_author layout: it holds the image, title and twitter views
 * and the AuthorVM shown in them. Its static factories either inflate the layout or attach to a
 * view already inflated from it. Subclasses implement setViewModel; CellBindingAuthorBindingImpl
 * stores the value in mViewModel, which getViewModel returns and which stays null until first set.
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

public abstract class CellBindingAuthorBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final FontTextView twitter;

  @Bindable
  protected AuthorVM mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
   * watches, and the views arrive already located by the subclass.
   */
  protected CellBindingAuthorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, FontTextView title, FontTextView twitter) {
    super(_bindingComponent, _root, _localFieldCount);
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
  public static CellBindingAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the deprecated overload below takes the component
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellBindingAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellBindingAuthorBinding>inflateInternal(inflater, R.layout.cell_binding_author, root, attachToRoot, component);
  }

  @NonNull
  public static CellBindingAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellBindingAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<CellBindingAuthorBinding>inflateInternal(inflater, R.layout.cell_binding_author, null, false, component);
  }

  public static CellBindingAuthorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellBindingAuthorBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding from the layout id, and the result is cast to this
    // type.
    return (CellBindingAuthorBinding)bind(component, view, R.layout.cell_binding_author);
  }
}

/*
 * Declares the binding type for the cell_binding_folder layout. It holds the FolderVM that
 * concrete subclasses push into views, and offers static factories that inflate or bind that
 * layout. Each factory without a component argument fetches DataBindingUtil's default component
 * and forwards to the matching deprecated overload. That overload does the work through
 * inflateInternal or bind with the layout id, then casts the result to this type.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.ui.viewmodel.folder.FolderVM;

public abstract class CellBindingFolderBinding extends ViewDataBinding {
  protected CellBindingFolderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the model in mViewModel and schedule a rebind; getViewModel only reads
   * that field, so it returns null until this is called.
   */
  public abstract void setViewModel(FolderVM viewModel);

  public FolderVM getViewModel() {
    return mViewModel;
  }

  protected FolderVM mViewModel;

  public static CellBindingFolderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static CellBindingFolderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return (CellBindingFolderBinding)inflateInternal(inflater, R.layout.cell_binding_folder, root, attachToRoot, bindingComponent);
  }
  public static CellBindingFolderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static CellBindingFolderBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    return (CellBindingFolderBinding)inflateInternal(inflater, R.layout.cell_binding_folder, null, false, bindingComponent);
  }
  public static CellBindingFolderBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static CellBindingFolderBinding bind(View view, Object bindingComponent) {
    return (CellBindingFolderBinding)bind(bindingComponent, view, R.layout.cell_binding_folder);
  }
}

/*
 * Connects a FolderVM to the two LinearLayouts of the folder cell. Setting the model raises a
 * dirty bit and requests a rebind; executeBindings later reads the model's folder views and show
 * flag and passes them to the app's BindingAdapters. The dirty bits in mDirtyFlags are the only
 * state shared between the setters and that pass, and each access to them holds the instance lock.
 */
package com.gardenor.puresocle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CellBindingFolderBindingImpl extends CellBindingFolderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation; the -1 start value is
     * replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;



    public CellBindingFolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CellBindingFolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules a first pass even if no model is ever set, so the views start from false
        // visibility input and null content.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is handled; any other id returns false and changes nothing, and a value that
        // is not a FolderVM throws ClassCastException.
        if (1 == variableId) {
            setViewModel((com.gardenor.puresocle.ui.viewmodel.folder.FolderVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gardenor.puresocle.ui.viewmodel.folder.FolderVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under one lock means a setViewModel arriving during
            // this pass sets its bit again and schedules another pass rather than being lost.
            mDirtyFlags = 0;
        }
        java.util.List<android.view.View> viewModelFolders = null;
        com.gardenor.puresocle.ui.viewmodel.folder.FolderVM viewModel = mViewModel;
        boolean viewModelShowFolders = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the defaults go out: false to visible and null to setContent.
                // Example: after setViewModel alone the snapshot is 0x1, and 0x1 & 0x3 is nonzero,
                // so both views rebind.
                if (viewModel != null) {
                    // read viewModel.getFolders()
                    viewModelFolders = viewModel.getFolders();

                    // read viewModel.showFolders()
                    viewModelShowFolders = viewModel.showFolders();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.gardenor.puresocle.mvvm.binding.BindingAdapters.visible(this.mboundView0, viewModelShowFolders);
            com.gardenor.puresocle.mvvm.binding.BindingAdapters.setContent(this.mboundView1, viewModelFolders);
        }
    }
}

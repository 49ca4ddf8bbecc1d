/*
 * Runs the same FolderVM-to-LinearLayout binding as CellBindingFolderBindingImpl, statement for
 * statement, so a change to either must be mirrored in the other. A model passed to setViewModel
 * or setVariable raises bit 0x1 and requests a rebind. executeBindings then snapshots the bits,
 * reads getFolders and showFolders once, and hands the results to BindingAdapters.visible and
 * setContent.
 */
package com.gardenor.puresocle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CellBindingFolderBindingSw600dpImpl extends CellBindingFolderBinding {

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
     * Holds the pending-work bits: 0x1 after a new model, 0x2 after invalidateAll; the
     * constructor's invalidateAll turns the initial -1 into 0x2.
     */
    private long mDirtyFlags = -1L;



    public CellBindingFolderBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CellBindingFolderBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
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
            // Any remaining bit means a setter or invalidation has not yet been consumed by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts id 1 alone and returns false for the rest; the cast throws ClassCastException
        // for a value of another type.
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
            // The bits are copied and zeroed atomically, so a model set concurrently keeps its bit
            // for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<android.view.View> viewModelFolders = null;
        com.gardenor.puresocle.ui.viewmodel.folder.FolderVM viewModel = mViewModel;
        boolean viewModelShowFolders = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // Both reads are skipped for a null model, leaving folders null and showFolders
                // false; those defaults are still applied below, because the mask test does not
                // depend on the model.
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

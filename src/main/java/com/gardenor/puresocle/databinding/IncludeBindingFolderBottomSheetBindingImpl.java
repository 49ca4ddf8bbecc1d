/*
 * Shows or hides the folder sheet and fills its list from a FolderVM. executeBindings clears the
 * dirty bits under the lock, calls getFolders and showFolders once, and passes the results to
 * BindingAdapters.visible on the scrolling root and to setContent on the inner LinearLayout.
 * setViewModel and invalidateAll only mark bits and ask for a rebind.
 */
package com.gardenor.puresocle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IncludeBindingFolderBottomSheetBindingImpl extends IncludeBindingFolderBottomSheetBinding {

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
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public IncludeBindingFolderBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two bound views: index 0 is the scrolling root and index 1 the list that takes the
        // article cells.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private IncludeBindingFolderBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no observable inside the view model is tracked, so only setViewModel
        // or invalidateAll triggers a pass.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clears the layout tags through which mapBindings found the two views, then records this
        // binding on the root.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone still passes the 0x3 test in executeBindings, so invalidateAll
                // re-reads the view model.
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
        // Only id 1 is accepted; any other id returns false and changes nothing.
        if (1 == variableId) {
            setViewModel((com.gardenor.puresocle.ui.viewmodel.folder.FolderVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.gardenor.puresocle.ui.viewmodel.folder.FolderVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // notifyPropertyChanged(1) tells listeners on this binding of the new value before the
        // rebind is scheduled.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no fields observed, the switch has no cases and the method always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<android.view.View> viewModelFolders = null;
        com.gardenor.puresocle.ui.viewmodel.folder.FolderVM viewModel = mViewModel;
        // Starts false, so with no view model the root gets visible(false) and setContent gets a
        // null list.
        boolean viewModelShowFolders = false;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getFolders()
                    viewModelFolders = viewModel.getFolders();

                    // read viewModel.showFolders()
                    viewModelShowFolders = viewModel.showFolders();
                }
        }
        // Both adapters run on every pass that has either bit set, so a rebind re-applies the
        // folder views as well as the visibility.
        if ((dirtyFlags & 0x3L) != 0) {

            com.gardenor.puresocle.mvvm.binding.BindingAdapters.visible(this.mboundView0, viewModelShowFolders);
            com.gardenor.puresocle.mvvm.binding.BindingAdapters.setContent(this.mboundView1, viewModelFolders);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

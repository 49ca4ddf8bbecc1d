/*
 * Keeps the root FrameLayout's content in step with the MediationInterVM's ad view. setViewModel
 * and invalidateAll set dirty bits and ask for a rebind. executeBindings clears the bits under the
 * lock, calls getAdView once whenever bit 0 or bit 1 is set, and hands the result to
 * BindingAdapters.setContent.
 */
package com.gardenor.puresocle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Puts the ad view of the MediationInterVM into the root container. getAdView inflates a new ad
 * view on each pass, so only a new view model or invalidateAll rebuilds it.
 */
public class MediationInterArticleBindingImpl extends MediationInterArticleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public MediationInterArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One bound slot: the root FrameLayout at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private MediationInterArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The root is both the only bound view and the ad container; its binding tag is cleared
        // and this binding is stored on it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is enough for the 0x3 test, so invalidateAll makes the next pass call
                // getAdView again.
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
        if (1 == variableId) {
            // The cast throws ClassCastException for a value of any other type; ids other than 1
            // return false.
            setViewModel((com.gardenor.puresocle.ui.viewmodel.ads.mediation.MediationInterVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.gardenor.puresocle.ui.viewmodel.ads.mediation.MediationInterVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the new view model before the rebind that places its ad view is
        // scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never cause a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under one lock lets a setViewModel that arrives during this
            // pass set a new bit for the next pass.
            mDirtyFlags = 0;
        }
        android.view.View viewModelAdView = null;
        com.gardenor.puresocle.ui.viewmodel.ads.mediation.MediationInterVM viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves viewModelAdView null, and that null is what setContent
                // receives.
                if (viewModel != null) {
                    // read viewModel.adView
                    viewModelAdView = viewModel.getAdView();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.gardenor.puresocle.mvvm.binding.BindingAdapters.setContent(this.mboundView0, viewModelAdView);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

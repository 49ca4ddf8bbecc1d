/*
 * Pushes a MediationAdItemVM's icon, sponsor text, call to action and headline into the native ad
 * cell's views. A model given to setViewModel or setVariable sets a dirty bit and requests a
 * rebind. executeBindings then snapshots the bits, reads the four values once, and applies them
 * with the data binding library's TextView and ImageView adapters. The dirty bits are the only
 * state shared between the setters and the pass, and they are touched only under the instance
 * lock.
 */
package com.gardenor.puresocle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CellNativeAdmobAdBindingImpl extends CellNativeAdmobAdBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1 is set by setViewModel and bit 0x2 by invalidateAll; the -1 start value becomes 0x2
     * during construction.
     */
    private long mDirtyFlags = -1L;



    public CellNativeAdmobAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped: index 0 is the NativeAdView container, 1 the image, 2 the date, 3
        // the title and 4 the install button, matching the super call below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CellNativeAdmobAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.gardenor.util.view.font.FontButton) bindings[4]
            , (com.gardenor.util.view.font.FontTextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.gms.ads.nativead.NativeAdView) bindings[0]
            , (com.gardenor.util.view.font.FontTextView) bindings[3]
            );
        this.buttonInstall.setTag(null);
        this.date.setTag(null);
        this.image.setTag(null);
        this.smallNewsContainer.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Runs a first pass even without a model, so the views start from null text and a null
        // drawable.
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
        // Only id 1 is handled; other ids return false with nothing changed, and a value that is
        // not a MediationAdItemVM throws ClassCastException.
        if (1 == variableId) {
            setViewModel((com.gardenor.puresocle.ui.viewmodel.ads.mediation.MediationAdItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gardenor.puresocle.ui.viewmodel.ads.mediation.MediationAdItemVM ViewModel) {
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
            // Reading and clearing the bits together under the lock keeps a concurrent
            // setViewModel's bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCallToAction = null;
        java.lang.String viewModelHeadline = null;
        java.lang.String viewModelSponso = null;
        android.graphics.drawable.Drawable viewModelIcon = null;
        com.gardenor.puresocle.ui.viewmodel.ads.mediation.MediationAdItemVM viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves all four values null, and those nulls are still applied
                // because the mask test below does not depend on the model. The sponsor text goes
                // to the view named date.
                if (viewModel != null) {
                    // read viewModel.getIcon()
                    viewModelIcon = viewModel.getIcon();
                    // read viewModel.getSponso()
                    viewModelSponso = viewModel.getSponso();
                    // read viewModel.getCallToAction()
                    viewModelCallToAction = viewModel.getCallToAction();
                    // read viewModel.getHeadline()
                    viewModelHeadline = viewModel.getHeadline();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonInstall, viewModelCallToAction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, viewModelSponso);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.image, viewModelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelHeadline);
        }
    }
}

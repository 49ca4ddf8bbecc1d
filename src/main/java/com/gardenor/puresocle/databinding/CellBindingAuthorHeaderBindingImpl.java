/*
 * Binds an AuthorVM to an author header rooted in a FrameLayout. The picture goes to image through
 * loadRoundedImage, the name, social value and description go to title, twitter and description,
 * and a click on image calls onClickPicture. Updates are recorded under the object lock as bits in
 * mDirtyFlags: 0x1 for a new view model and 0x2 for a full refresh. requestRebind later runs
 * executeBindings, which clears the bits and writes the views, and only a full refresh attaches
 * the click listener.
 */
package com.gardenor.puresocle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CellBindingAuthorHeaderBindingImpl extends CellBindingAuthorHeaderBinding implements com.gardenor.puresocle.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public CellBindingAuthorHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots: 0 is the root FrameLayout, 1 image, 2 title, 3 twitter and 4
        // description, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CellBindingAuthorHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.gardenor.util.view.font.FontTextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.gardenor.util.view.font.FontTextView) bindings[2]
            , (com.gardenor.util.view.font.FontTextView) bindings[3]
            );
        this.description.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.twitter.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.gardenor.puresocle.generated.callback.OnClickListener(this, 1);
        // Turns the all-ones starting flags into 0x2, so the first pass both writes the views and
        // attaches mCallback7.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces a pending 0x1, but 0x2 also passes the 0x3 test, so the
                // content is still refreshed.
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
        // Only id 1 maps to a variable here; other ids return false to report that the layout has
        // no such variable.
        if (1 == variableId) {
            setViewModel((com.gardenor.puresocle.ui.viewmodel.author.AuthorVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.gardenor.puresocle.ui.viewmodel.author.AuthorVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the id setVariable uses for the view model, so observers of this
        // binding are told the view model changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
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
        java.lang.String viewModelSocial = null;
        java.lang.String viewModelName = null;
        java.lang.String viewModelDescription = null;
        java.lang.String viewModelPicture = null;
        // Read once into a local, so the four getters run on the same instance even if
        // setViewModel runs meanwhile.
        com.gardenor.puresocle.ui.viewmodel.author.AuthorVM viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no view model, all four locals stay null and the views are written from
                // null.
                if (viewModel != null) {
                    // read viewModel.picture
                    viewModelPicture = viewModel.getPicture();
                    // read viewModel.social
                    viewModelSocial = viewModel.getSocial();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewModelDescription);
            com.gardenor.puresocle.mvvm.binding.BindingAdapters.loadRoundedImage(this.image, viewModelPicture);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.twitter, viewModelSocial);
        }
        // Example: a setViewModel after the first pass leaves flags of 0x1. That passes the test
        // above but not this one, so the listener set during the first pass stays in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.image.setOnClickListener(mCallback7);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.gardenor.puresocle.ui.viewmodel.author.AuthorVM viewModel = mViewModel;



        // The current mViewModel is checked on each click, so a click with no view model set does
        // nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onClickPicture();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

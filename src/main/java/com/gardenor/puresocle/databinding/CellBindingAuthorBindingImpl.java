/*
 * Binds an AuthorVM to an author cell rooted in a FrameLayout. The picture goes to image through
 * loadRoundedImage, the publication to title and the social value to twitter, and a click on image
 * calls onClickPicture. setViewModel and invalidateAll record bits in mDirtyFlags under the object
 * lock and call requestRebind; executeBindings later clears them and writes the views. Bit 0x1
 * marks a new view model and bit 0x2 a full refresh, and only 0x2 attaches the click listener.
 */
package com.gardenor.puresocle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CellBindingAuthorBindingImpl extends CellBindingAuthorBinding implements com.gardenor.puresocle.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public CellBindingAuthorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has four slots: 0 is the root FrameLayout, and 1 to 3 become image, title and
        // twitter in the order the parent constructor takes them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CellBindingAuthorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.gardenor.util.view.font.FontTextView) bindings[2]
            , (com.gardenor.util.view.font.FontTextView) bindings[3]
            );
        this.image.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.twitter.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.gardenor.puresocle.generated.callback.OnClickListener(this, 1);
        // Sets the flags to 0x2, so the first pass attaches mCallback2 and fills the views, with
        // nulls before a view model is set.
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
        // Id 1 is the only variable this layout takes, and a value that is not an AuthorVM fails
        // the cast. Other ids return false.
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
            // Adds only 0x1, so the next pass rereads the three values without reattaching the
            // listener.
            mDirtyFlags |= 0x1L;
        }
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
            // Reading and zeroing the flags under the lock keeps any bits set during this pass for
            // the rebind their caller requested.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSocial = null;
        java.lang.String viewModelPublication = null;
        java.lang.String viewModelPicture = null;
        com.gardenor.puresocle.ui.viewmodel.author.AuthorVM viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.picture
                    viewModelPicture = viewModel.getPicture();
                    // read viewModel.social
                    viewModelSocial = viewModel.getSocial();
                    // read viewModel.publication
                    viewModelPublication = viewModel.getPublication();
                }
        }
        // Example: flags of 0x2 after construction pass both this test and the 0x3 test below.
        // Flags of 0x1 after a later setViewModel pass only the 0x3 test.
        if ((dirtyFlags & 0x2L) != 0) {
            this.image.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.gardenor.puresocle.mvvm.binding.BindingAdapters.loadRoundedImage(this.image, viewModelPicture);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelPublication);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.twitter, viewModelSocial);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.gardenor.puresocle.ui.viewmodel.author.AuthorVM viewModel = mViewModel;



        // Reads mViewModel at click time, so a click reaches the view model set most recently;
        // with none set the click is dropped.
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

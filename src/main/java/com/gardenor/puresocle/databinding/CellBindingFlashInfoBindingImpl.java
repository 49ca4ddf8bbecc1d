/*
 * Fills a flash info cell from its view model. Setting a view model or calling invalidateAll only
 * marks bits in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits under the object's lock, reads the picture, title, date and description once, and pushes
 * them to the views. The share listener is attached only on a pass where bit 0x2 is set. A tap
 * reaches _internalCallbackOnClick, which calls onShare on whatever view model is set at that
 * moment.
 */
package com.gardenor.puresocle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds a FlashInfoVM to the flash info cell: picture, fixed label, date and text. Tapping the
 * share button calls onShare.
 */
public class CellBindingFlashInfoBindingImpl extends CellBindingFlashInfoBinding implements com.gardenor.puresocle.generated.callback.OnClickListener.Listener {

    /**
     * Null includes and null extra ids tell mapBindings to collect only the tagged views of this
     * layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public CellBindingFlashInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root LinearLayout at 0, image at 1, title at 2, date at 3, description
        // at 4 and share at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 local fields because nothing here is observed. The casts follow the slot order
     * given above, so if the layout's tags move, these indexes must move with them.
     */
    private CellBindingFlashInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.gardenor.util.view.font.FontTextView) bindings[3]
            , (com.gardenor.util.view.font.FontTextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (com.gardenor.util.view.font.FontTextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find each view.
        this.date.setTag(null);
        this.description.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.share.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root so that data binding can find it again from the view.
        setRootTag(root);
        // listeners
        mCallback8 = new com.gardenor.puresocle.generated.callback.OnClickListener(this, 1);
        // Gives the first executeBindings both bits' work: it reads the view model, which is still
        // null at that point, and attaches the share listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 alone. For example, 0x2 & 0x3 = 2 refreshes the texts and 0x2 & 0x2
                // attaches the listener, whereas after setViewModel the value 0x1 refreshes only
                // the texts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit is a change that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is taken. The cast throws ClassCastException for a value that is not a
        // FlashInfoVM, and any other id returns false without touching the binding.
        if (1 == variableId) {
            setViewModel((com.gardenor.puresocle.ui.viewmodel.flashinfo.FlashInfoVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.gardenor.puresocle.ui.viewmodel.flashinfo.FlashInfoVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags. requestRebind then schedules the pass rather than running it here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so every id returns false and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing together means that a change made while the views update sets a
        // fresh bit and gets a pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPicture = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelDate = null;
        java.lang.String viewModelDescription = null;
        com.gardenor.puresocle.ui.viewmodel.flashinfo.FlashInfoVM viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no view model, all four values stay null, so the texts are cleared and
                // loadImage receives a null picture.
                if (viewModel != null) {
                    // read viewModel.picture
                    viewModelPicture = viewModel.getPicture();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.date
                    viewModelDate = viewModel.getDate();
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, viewModelDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewModelDescription);
            com.gardenor.puresocle.mvvm.binding.BindingAdapters.loadImage(this.image, viewModelPicture);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.share.setOnClickListener(mCallback8);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.gardenor.puresocle.ui.viewmodel.flashinfo.FlashInfoVM viewModel = mViewModel;



        // The view model is read at tap time, so a tap before setViewModel, or after it is set to
        // null, does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onShare();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

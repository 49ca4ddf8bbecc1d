/*
 * Binds the sw600dp variant of the mediation ad cell, a RelativeLayout filled from a
 * MediationAdItemVM with texts, an icon, a rating and a notes row whose visibility follows a flag.
 * Construction resolves eleven slots, hands six views to the parent, keeps five of them here and
 * leaves dirty bit 0x2 set. Model changes set bit 0x1 and request a rebind. One executeBindings
 * pass snapshots the bits, reads the model once and updates all views together.
 */
package com.gardenor.puresocle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardenor.puresocle.R;

public class CellBindingArticleMediationBindingSw600dpImpl extends CellBindingArticleMediationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id image is located by id and placed in slot 10, read below as a
        // MediaView.
        sViewsWithIds.put(R.id.image, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final com.gardenor.util.view.font.FontTextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final com.gardenor.util.view.font.FontTextView mboundView7;

    public CellBindingArticleMediationBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots are allocated because the constructor reads indices 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CellBindingArticleMediationBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Fixed slot assignment: body 8, buttonInstall 9, image 10, noteStars 6, sponso 1, title
        // 2; the casts fail if the layout holds other view types there.
        super(bindingComponent, root, 0
            , (com.gardenor.util.view.font.FontTextView) bindings[8]
            , (com.gardenor.util.view.font.FontTextView) bindings[9]
            , (com.google.android.gms.ads.formats.MediaView) bindings[10]
            , (android.widget.RatingBar) bindings[6]
            , (com.gardenor.util.view.font.FontTextView) bindings[1]
            , (com.gardenor.util.view.font.FontTextView) bindings[2]
            );
        // Clears the tags of the views taken from numbered slots; image, found by id, is left
        // untouched.
        this.body.setTag(null);
        this.buttonInstall.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.gardenor.util.view.font.FontTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (com.gardenor.util.view.font.FontTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.noteStars.setTag(null);
        this.sponso.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Flags end at 0x2, so a first pass still writes every view, with defaults if no model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value; bit 0x2 alone passes the 0x3 test and
                // forces a full write.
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
        // Accepts only variable id 1; any other id returns false, and a non-MediationAdItemVM
        // value throws ClassCastException.
        if (1 == variableId) {
            setViewModel((com.gardenor.puresocle.ui.viewmodel.ads.mediation.MediationAdItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.gardenor.puresocle.ui.viewmodel.ads.mediation.MediationAdItemVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the model dirty before notifying property id 1 and scheduling the pass that
            // reads it.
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
            // The snapshot and reset share one lock, so a model set mid-pass raises a fresh bit
            // and another pass follows.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fallbacks for a null model: no text, no icon, rating 0.0 and the notes row given false.
        boolean viewModelShowNotes = false;
        com.gardenor.puresocle.ui.viewmodel.ads.mediation.MediationAdItemVM viewModel = mViewModel;
        java.lang.String viewModelBody = null;
        double viewModelRating = 0.0;
        java.lang.String viewModelTextNote = null;
        java.lang.String viewModelHeadline = null;
        android.graphics.drawable.Drawable viewModelIcon = null;
        java.lang.String viewModelSponso = null;
        java.lang.String viewModelCallToAction = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Reads each property once; one headline value is written to two views,
                // mboundView4 and title.
                if (viewModel != null) {
                    // read viewModel.showNotes
                    viewModelShowNotes = viewModel.getShowNotes();
                    // read viewModel.headline
                    viewModelHeadline = viewModel.getHeadline();
                    // read viewModel.icon
                    viewModelIcon = viewModel.getIcon();
                    // read viewModel.sponso
                    viewModelSponso = viewModel.getSponso();
                    // read viewModel.callToAction
                    viewModelCallToAction = viewModel.getCallToAction();
                    // read viewModel.rating
                    viewModelRating = viewModel.getRating();
                    // read viewModel.textNote
                    viewModelTextNote = viewModel.getTextNote();
                    // read viewModel.body
                    viewModelBody = viewModel.getBody();
                }
        }
        // Writes happen under the same 0x3 test as the reads, so either the model bit or the
        // invalidate bit refreshes every view.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.body, viewModelBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonInstall, viewModelCallToAction);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, viewModelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelHeadline);
            // visible takes the showNotes boolean for the LinearLayout row, and setRating takes
            // the double rating for the stars.
            com.gardenor.puresocle.mvvm.binding.BindingAdapters.visible(this.mboundView5, viewModelShowNotes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelTextNote);
            com.gardenor.puresocle.mvvm.binding.BindingAdapters.setRating(this.noteStars, viewModelRating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sponso, viewModelSponso);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelHeadline);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

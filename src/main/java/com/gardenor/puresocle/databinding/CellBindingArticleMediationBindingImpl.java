/*
 * Fills a RelativeLayout ad cell from a MediationAdItemVM: texts, a call-to-action label, an icon,
 * a star rating and a notes row shown or hidden by a flag. The constructor takes eleven views from
 * the bindings array, passes six to the parent and keeps five here, then marks the binding dirty.
 * setViewModel sets a dirty bit and requests a rebind. executeBindings later copies and clears the
 * bits under the lock, reads each model getter once and writes every view in one pass.
 */
package com.gardenor.puresocle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardenor.puresocle.R;

public class CellBindingArticleMediationBindingImpl extends CellBindingArticleMediationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the view with id image to slot 10, the index the constructor reads back as the
        // MediaView.
        sViewsWithIds = new android.util.SparseIntArray();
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

    public CellBindingArticleMediationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, 0 to 10, cover the highest index the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CellBindingArticleMediationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot use here: 8 body, 9 buttonInstall, 10 image, 6 noteStars, 1 sponso and 2 title; a
        // layout whose views have other types fails these casts.
        super(bindingComponent, root, 0
            , (com.gardenor.util.view.font.FontTextView) bindings[8]
            , (com.gardenor.util.view.font.FontTextView) bindings[9]
            , (com.google.android.gms.ads.formats.MediaView) bindings[10]
            , (android.widget.RatingBar) bindings[6]
            , (com.gardenor.util.view.font.FontTextView) bindings[1]
            , (com.gardenor.util.view.font.FontTextView) bindings[2]
            );
        // Each view taken from a numbered slot has its tag cleared; image, found by id, keeps its
        // tag.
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
        // Leaves the flags at 0x2, so the first executeBindings writes every view even before a
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with bit 0x2, which still passes the 0x3
                // test in executeBindings.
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
        // Only id 1 maps to the model; other ids return false, and a value of the wrong type
        // throws ClassCastException in the cast.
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
            // Bit 0x1 records the model change, and property id 1 matches the id that setVariable
            // accepts.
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
            // Copies and then clears the flags under the lock, so a setViewModel during the rest
            // of this method sets a new bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults written when the model is null: null strings and icon, rating 0.0 and showNotes
        // false.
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



                // Every getter is read once per pass; the headline value feeds both mboundView4
                // and title.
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
        // Same mask as the read block, so the views are written only with values read in this
        // pass. Example: flags 0x1 after a new model give 0x1 & 0x3 = 1, so all views update.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.body, viewModelBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonInstall, viewModelCallToAction);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, viewModelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelHeadline);
            // Project adapters: visible receives the showNotes flag for the notes row, and
            // setRating receives the double rating for the RatingBar.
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

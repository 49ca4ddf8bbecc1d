/*
 * Binds a ChannelVM to a channel row. The constructor maps the layout's seven views, clears their
 * tags, links the root, then calls invalidateAll to set the rebind flag. setViewModel stores the
 * view model, marks flag 0x1 and asks for a rebind. executeBindings takes and clears the flags
 * under a lock, reads each value from the view model once and pushes them into the views through
 * BindingAdapters. No field of the view model is observed, so changes inside it show only after
 * setViewModel or invalidateAll.
 */
package com.gardenor.puresocle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds a ChannelVM to the channel cell: divider (hidden on the first cell), channel image and
 * title, audience share in the ticker and the progress bar, and the number of viewers.
 */
public class CellBindingChannelBindingImpl extends CellBindingChannelBinding  {

    /**
     * Both null: the layout has no included layouts and no extra id-only views, so all views are
     * found by their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ProgressBar mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public CellBindingChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, divider 1, channel image 2, title 3, ticker 4, progress bar
        // 5 and viewers 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CellBindingChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing in the view model is observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.robinhood.ticker.TickerView) bindings[4]
            );
        // The tags used to find the views during mapping are cleared once each view is held.
        this.imageChannel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.textView.setTag(null);
        // This links the root view to this binding, so bind can find the binding from the view
        // later.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all flag; it matches the 0x3 mask in executeBindings, so a
                // full rebind happens even before a view model is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set flag means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the viewModel variable. Any other id returns false, so the caller knows it was
        // not taken.
        if (1 == variableId) {
            setViewModel((com.gardenor.puresocle.ui.viewmodel.hearing.ChannelVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.gardenor.puresocle.ui.viewmodel.hearing.ChannelVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x1 marks the view model as changed for the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Listeners observing this binding's own viewModel property are told of the change.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 never triggers a rebind.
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
            // The flags are read and cleared together under the lock. A setViewModel during this
            // pass then sets fresh flags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelFirstCell = false;
        boolean viewModelFirstCellBooleanTrueBooleanFalse = false;
        java.lang.String viewModelTvChannelImage = null;
        java.lang.String viewModelTvChannelTitle = null;
        java.lang.String viewModelProgression = null;
        boolean viewModelTickerAnimated = false;
        int viewModelAnimatedProgression = 0;
        boolean viewModelProgressBarAnimated = false;
        java.lang.String viewModelSpectators = null;
        com.gardenor.puresocle.ui.viewmodel.hearing.ChannelVM viewModel = mViewModel;

        // The mask covers both flags, and every bound value depends on the view model, so any
        // dirty flag refreshes all views.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves the defaults: null texts and image, progress 0, no
                // animation. The divider is then shown, since the negation of false is true.
                if (viewModel != null) {
                    // read viewModel.firstCell
                    viewModelFirstCell = viewModel.isFirstCell();
                    // read viewModel.tvChannelImage
                    viewModelTvChannelImage = viewModel.getTvChannelImage();
                    // read viewModel.tvChannelTitle
                    viewModelTvChannelTitle = viewModel.getTvChannelTitle();
                    // read viewModel.progression
                    viewModelProgression = viewModel.getProgression();
                    // read viewModel.tickerAnimated
                    viewModelTickerAnimated = viewModel.isTickerAnimated();
                    // read viewModel.animatedProgression
                    viewModelAnimatedProgression = viewModel.getAnimatedProgression();
                    // read viewModel.progressBarAnimated
                    viewModelProgressBarAnimated = viewModel.isProgressBarAnimated();
                    // read viewModel.spectators
                    viewModelSpectators = viewModel.getSpectators();
                }


                // read !viewModel.firstCell
                viewModelFirstCellBooleanTrueBooleanFalse = !viewModelFirstCell;
        }
        // Example: for the first cell isFirstCell is true, so visible gets false and the divider
        // above it is hidden.
        if ((dirtyFlags & 0x3L) != 0) {
            com.gardenor.puresocle.mvvm.binding.BindingAdapters.loadImage(this.imageChannel, viewModelTvChannelImage);
            com.gardenor.puresocle.mvvm.binding.BindingAdapters.visible(this.mboundView1, viewModelFirstCellBooleanTrueBooleanFalse);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTvChannelTitle);
            // The progress bar takes the integer progression with its own animation flag, while
            // the ticker takes the text form with a separate flag.
            com.gardenor.puresocle.mvvm.binding.BindingAdapters.setAnimatedProgressBarProgression(this.mboundView5, viewModelAnimatedProgression, viewModelProgressBarAnimated);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelSpectators);
            com.gardenor.puresocle.mvvm.binding.BindingAdapters.setTickerProgression(this.textView, viewModelProgression, viewModelTickerAnimated);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

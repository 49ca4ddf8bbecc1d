/*
 * Shows one choice of a ChoiceItemViewModel in a single TextView root. setVm stores the model and
 * requests a rebind, and executeBindings then reads the title and selected state once. A selected
 * choice is drawn bold on the selected background color with white text, any other one plain with
 * no background and dark text. Nothing is observed, so a change inside the model shows only after
 * setVm or invalidateAll runs again.
 */
package com.gardenor.core.playerwrapper.databinding;

import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.gardenor.core.player.vm.ChoiceItemViewModel;
import com.gardenor.core.playerwrapper.R;

/**
 * Binds a ChoiceItemViewModel to popup_choice: its label, bold on the selected background when it
 * is the current choice; a tap selects it.
 */
public class PopupChoiceBindingImpl extends PopupChoiceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the root TextView is the only bound view, held in slot 0 of the one-slot
     * bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView mboundView0;

    public PopupChoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private PopupChoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no LiveData or observable is ever registered.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the "vm" variable
        if (1 == variableId) {
            setVm((ChoiceItemViewModel<?>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable ChoiceItemViewModel<?> Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields this has nothing to react to, and returning false requests no
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared but not read, because every pass reapplies all attributes.
            mDirtyFlags = 0;
        }
        final ChoiceItemViewModel<?> vm = mVm;
        // With no model the title becomes null, selection false and the click listener null, so
        // the row shows as an empty, unselected line that ignores taps.
        String title = vm != null ? vm.getTitle() : null;
        boolean selected = vm != null && vm.isSelected();
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, title);
        this.mboundView0.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        // Both branches set background and text color, so a view rebound from a selected to an
        // unselected choice does not keep the selected colors.
        if (selected) {
            this.mboundView0.setBackgroundColor(ContextCompat.getColor(this.mboundView0.getContext(), R.color.selected_item_list_background_color));
            this.mboundView0.setTextColor(0xFFFFFFFF);
        } else {
            this.mboundView0.setBackground(null);
            this.mboundView0.setTextColor(0xFF212121);
        }
        // The lambda captures the model read at the start of this pass, so taps reach the model
        // bound at that time.
        this.mboundView0.setOnClickListener(vm != null ? (View.OnClickListener) v -> vm.onClick() : null);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}

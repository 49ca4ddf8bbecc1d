/*
 * Binds a ChoiceViewModel to the choice_fragment views. Views come from the id table: the root at
 * slot 0, the title at 1, the choice list at 2 and cancel at 3. Dirty flags record what to rebind:
 * bit 0x1 the vm or its LiveData, bit 0x2 everything. executeBindings reads and clears the flags
 * under a lock, registers the title and choices LiveData in local slots 0 and 1 so their changes
 * return through onFieldChange, then sets the title, rebuilds the choice lines when the list
 * changed, and installs the cancel listener.
 */
package com.gardenor.core.playerwrapper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.gardenor.core.player.ChoiceDialogFragmentKt;
import com.gardenor.core.player.vm.ChoiceItemViewModel;
import com.gardenor.core.player.vm.ChoiceViewModel;
import com.gardenor.core.playerwrapper.R;

import java.util.List;

/**
 * Binds a ChoiceViewModel to choice_fragment: the title and the choice lines follow the view
 * model's LiveData; cancel closes the dialog.
 */
public class ChoiceFragmentBindingImpl extends ChoiceFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gives its slot in the bindings array that the constructor casts; mapBindings is
        // told there are four slots, the root included.
        sViewsWithIds.put(R.id.choice_title, 1);
        sViewsWithIds.put(R.id.choices, 2);
        sViewsWithIds.put(R.id.choice_cancel, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // the choice list last laid out
    @Nullable
    private List<?> mShownChoices;

    public ChoiceFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChoiceFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, matching the LiveData slots 0 and 1 used in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass binds even before setVm is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending flags with the all-bits flag.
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
            setVm((ChoiceViewModel<?>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable ChoiceViewModel<?> Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that the vm variable, id 1, changed before the rebind is
        // scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the title LiveData and slot 1 the choices LiveData; a change in either
            // marks the vm bit, and returning true makes the binding schedule a rebind.
            case 0 :
            case 1 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared together, so a change that arrives during this pass sets fresh
            // flags for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ChoiceViewModel<?> vm = mVm;
        String title = null;
        List<? extends ChoiceItemViewModel<?>> choiceList = null;
        // With no vm, title and choiceList stay null: the title is cleared and any shown lines are
        // removed.
        if (vm != null) {
            LiveData<String> vmTitle = vm.getTitle();
            updateLiveDataRegistration(0, vmTitle);
            title = vmTitle.getValue();
            LiveData<? extends List<? extends ChoiceItemViewModel<?>>> vmChoices = (LiveData) vm.getChoices();
            updateLiveDataRegistration(1, vmChoices);
            choiceList = vmChoices.getValue();
        }
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.choiceTitle, title);
        // Compared by reference: a new list from ChoiceViewModel.init rebuilds the lines, while a
        // pass caused only by a title change leaves them as they are.
        if (choiceList != mShownChoices) {
            // The lines are rebuilt only when the list itself changes.
            mShownChoices = choiceList;
            this.choices.removeAllViews();
            if (choiceList != null) {
                ChoiceDialogFragmentKt.setChoices(this.choices, (List<ChoiceItemViewModel<?>>) (List) choiceList);
            }
        }
        // 0x3 covers both bits, so any pass with a flag set installs a listener that captures the
        // current vm.
        if ((dirtyFlags & 0x3L) != 0) {
            this.choiceCancel.setOnClickListener(v -> {
                if (vm != null) vm.close();
            });
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}

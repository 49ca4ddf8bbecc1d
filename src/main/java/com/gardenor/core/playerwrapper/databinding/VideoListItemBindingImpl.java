/*
 * Implements VideoListItemBinding by pushing five LiveData values of the VideoCellVM into the
 * views: thumbnail, title, duration, background colour and sponsored flag. setVm, invalidateAll
 * and any change of an observed LiveData set bits in mDirtyFlags and request a rebind.
 * executeBindings then clears the flags, reads every LiveData again and re-registers it in slots 0
 * to 4. A change in any one of them therefore refreshes all views.
 */
package com.gardenor.core.playerwrapper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.gardenor.core.player.extension.ViewKt;
import com.gardenor.core.player.vm.VideoCellVM;
import com.gardenor.core.playerwrapper.R;

/**
 * Binds a VideoCellVM to video_list_item: thumbnail, title, duration, the sponsored label and the
 * background colour of the selected line follow the view model's LiveData.
 */
public class VideoListItemBindingImpl extends VideoListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root LinearLayout,
        // which needs no id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.duration, 3);
        sViewsWithIds.put(R.id.sponsored, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public VideoListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VideoListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The five local fields are the LiveData slots 0 to 4 used by read() in executeBindings.
        // The casts follow the slot numbers put into sViewsWithIds.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a full bind the first time the binding is executed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for "everything". Any non-zero value makes hasPendingBindings
                // true.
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
            setVm((VideoCellVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable VideoCellVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 marks the vm dirty, so executeBindings reads all of its LiveData again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 4 are the LiveData registered by read(). A value change in any of them marks
        // the vm dirty, and returning true asks for a rebind.
        if (localFieldId >= 0 && localFieldId < 5) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private <T> T read(int localFieldId, LiveData<T> liveData) {
        // Replaces whatever was observed in this slot. A null LiveData only removes the old
        // registration.
        updateLiveDataRegistration(localFieldId, liveData);
        return liveData != null ? liveData.getValue() : null;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before reading, so a change that arrives while binding sets them
            // again and triggers another pass.
            mDirtyFlags = 0;
        }
        VideoCellVM vm = mVm;
        String thumbnailUrl = null;
        String titleText = null;
        String durationText = null;
        Integer backgroundColor = null;
        Boolean isSponsored = null;
        // With no vm every value stays null, so the views are bound to empty values and every slot
        // keeps its previous registration.
        if (vm != null) {
            thumbnailUrl = read(0, vm.getThumbnail());
            titleText = read(1, vm.getTitle());
            durationText = read(2, vm.getDuration());
            backgroundColor = read(3, vm.getBackgroundColor());
            isSponsored = read(4, vm.isSponsored());
        }
        ViewKt.image(this.thumbnail, thumbnailUrl);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.duration, durationText);
        ViewKt.toggleGone(this.duration, durationText);
        // A null isSponsored counts as false.
        ViewKt.toggleGone(this.sponsored, Boolean.TRUE.equals(isSponsored));
        ViewKt.backgroundColor(this.mboundView0, backgroundColor);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}

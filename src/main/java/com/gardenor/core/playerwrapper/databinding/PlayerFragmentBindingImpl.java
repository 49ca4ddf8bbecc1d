/*
 * Keeps the views of player_fragment in step with a PlayerVM. setVm, invalidateAll and any change
 * of an observed LiveData set a dirty bit and request a rebind. executeBindings then clears the
 * bits, reads each of the twelve LiveData, registering each at its own field index so later
 * changes reach onFieldChange, and recomputes every visibility, icon and text in one pass. Click
 * listeners are reinstalled in that pass whenever a dirty bit was set, each calling the current
 * model.
 */
package com.gardenor.core.playerwrapper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.gardenor.core.player.PlayerFragment;
import com.gardenor.core.player.model.QualitySource;
import com.gardenor.core.player.model.Video;
import com.gardenor.core.player.vm.PlayerVM;
import com.gardenor.core.playerwrapper.R;

import java.util.List;

/**
 * Binds a PlayerVM to player_fragment. Every LiveData of the view model is observed (with the
 * binding's lifecycle owner) and any change rebinds the whole layout: controls shown in dedicated
 * mode, play and mute icons, times, embedded play button, pip close button, post-roll preview and
 * suggestion list. The clicks are forwarded to the view model.
 */
public class PlayerFragmentBindingImpl extends PlayerFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each view id to its slot in the array filled by mapBindings; slot 0 is the root, so
        // these ten ids take slots 1 to 10, and the constructor reads them back by index, e.g.
        // bindings[3] is the player_controls include.
        sViewsWithIds.put(R.id.player_container, 1);
        sViewsWithIds.put(R.id.player_click, 2);
        sViewsWithIds.put(R.id.player_controls, 3);
        sViewsWithIds.put(R.id.embedded_play, 4);
        sViewsWithIds.put(R.id.embedded_time, 5);
        sViewsWithIds.put(R.id.pip_close, 6);
        sViewsWithIds.put(R.id.post_roll_preview, 7);
        sViewsWithIds.put(R.id.post_roll_title, 8);
        sViewsWithIds.put(R.id.post_roll_close, 9);
        sViewsWithIds.put(R.id.video_list, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // local fields: the LiveData of the view model, by index
    private static final int FIELD_IS_PLAYING = 0;
    private static final int FIELD_MUTED = 1;
    private static final int FIELD_MODE = 2;
    private static final int FIELD_CONTROLS_VISIBILITY = 3;
    private static final int FIELD_EMBEDDED_PLAY = 4;
    private static final int FIELD_POSITION = 5;
    private static final int FIELD_DURATION = 6;
    private static final int FIELD_POST_ROLL = 7;
    private static final int FIELD_VIDEO_LIST = 8;
    private static final int FIELD_FULLSCREEN = 9;
    private static final int FIELD_AD_PLAYING = 10;
    private static final int FIELD_DATA = 11;
    /**
     * Passed to the superclass as the number of local fields; each FIELD_ index must stay below
     * it, or onFieldChange ignores that field's changes, and no two LiveData may share an index,
     * since a later registration replaces the earlier observer.
     */
    private static final int FIELD_COUNT = 12;

    public PlayerFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array: the root in slot 0 plus the ten mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PlayerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Included layouts are wrapped by calling bind on the included root; a slot that
        // mapBindings left null is passed on as null.
        super(bindingComponent, root, FIELD_COUNT
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageButton) bindings[6]
            , (android.view.View) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (bindings[3] != null) ? com.gardenor.core.playerwrapper.databinding.PlayerControlsBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (bindings[10] != null) ? com.gardenor.core.playerwrapper.databinding.VideoListBinding.bind((android.view.View) bindings[10]) : null
            );
        // The root's tag is cleared after mapping, and setRootTag then tags the root with this
        // binding so DataBindingUtil can find the binding from the view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass; with no model set yet, that pass returns early and the views
        // keep their layout values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: replaces the all-ones initial value with flag 1 alone, which
                // is enough to reinstall the click listeners on the next pass.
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
            setVm((PlayerVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable PlayerVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 0 marks the model as changed and, through the 0x3 mask in executeBindings,
            // makes the next pass reinstall the click listeners so they call the new model.
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 matches the vm variable id handled in setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change from a registered LiveData sets flag 0 and returns true, which requests a
        // rebind; the field index is not needed because executeBindings recomputes everything.
        if (localFieldId >= 0 && localFieldId < FIELD_COUNT) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private <T> T read(int localFieldId, LiveData<T> liveData) {
        // Registers before reading so a later value change reaches onFieldChange; a null LiveData
        // unregisters the index and reads as null.
        updateLiveDataRegistration(localFieldId, liveData);
        return liveData != null ? liveData.getValue() : null;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock so a change arriving during the pass sets
            // fresh flags and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final PlayerVM vm = mVm;
        // The flags are already cleared, so with no model the views keep what the previous pass
        // set, and LiveData registered by that pass stay registered.
        if (vm == null) {
            return;
        }

        Boolean isPlaying = read(FIELD_IS_PLAYING, vm.isPlaying());
        Boolean muted = read(FIELD_MUTED, vm.getMutedEvent());
        String mode = read(FIELD_MODE, vm.getMode());
        Boolean controlsVisibility = read(FIELD_CONTROLS_VISIBILITY, vm.getDedicatedControlsVisibility());
        Boolean embeddedPlayButton = read(FIELD_EMBEDDED_PLAY, vm.getEmbeddedPlayButton());
        Long position = read(FIELD_POSITION, vm.getPosition());
        Long duration = read(FIELD_DURATION, vm.getDuration());
        Video postRollVideo = read(FIELD_POST_ROLL, vm.getPostRollVideo());
        Boolean videoListActivated = read(FIELD_VIDEO_LIST, vm.getVideoListActivated());
        Boolean fullscreen = read(FIELD_FULLSCREEN, vm.isFullscreen());
        Boolean adPlaying = read(FIELD_AD_PLAYING, vm.isAdPlaying());
        Video video = read(FIELD_DATA, vm.getData());

        // Mode is compared by equals against the constants, so a null or unknown mode leaves all
        // three false: the controls, the pip close button and the embedded time hide, while the
        // embedded play button can still show because it needs only not-dedicated.
        boolean dedicated = PlayerFragment.DEDICATED.equals(mode);
        boolean embed = PlayerFragment.EMBED.equals(mode);
        boolean pip = PlayerFragment.PIP.equals(mode);
        // Boolean.TRUE.equals treats null as false, so a LiveData with no value yet hides the
        // views it gates.
        boolean ad = Boolean.TRUE.equals(adPlaying);
        boolean playing = Boolean.TRUE.equals(isPlaying);
        // A missing duration counts as 0, which also hides the embedded time: in embed mode with
        // duration null, embeddedTime is GONE even while the position advances.
        long durationValue = duration != null ? duration : 0L;

        // Controls of the dedicated mode
        PlayerControlsBinding controls = this.playerControls;
        // All three must hold: dedicated mode, adPlaying null and controls visibility true gives
        // VISIBLE, while the same with adPlaying true gives GONE.
        controls.getRoot().setVisibility(dedicated && !ad && Boolean.TRUE.equals(controlsVisibility) ? View.VISIBLE : View.GONE);
        controls.controlsPlayPause.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        controls.controlsMute.setImageResource(Boolean.TRUE.equals(muted) ? android.R.drawable.ic_lock_silent_mode : android.R.drawable.ic_lock_silent_mode_off);
        // position is passed as read and may be null, while the duration uses the 0 default
        // computed above.
        controls.controlsTime.setText(vm.formatTime(position) + " / " + vm.formatTime(durationValue));
        List<QualitySource> sources = video != null ? video.getSources() : null;
        // Shown only when there is a choice to make: two sources give VISIBLE; one source, an
        // empty list or no video give GONE.
        controls.controlsQuality.setVisibility(sources != null && sources.size() > 1 ? View.VISIBLE : View.GONE);
        controls.controlsFullscreen.setImageResource(Boolean.TRUE.equals(fullscreen) ? android.R.drawable.ic_menu_revert : android.R.drawable.ic_menu_zoom);

        // Overlays of the embed and pip modes
        this.embeddedPlay.setVisibility(!dedicated && !ad && Boolean.TRUE.equals(embeddedPlayButton) ? View.VISIBLE : View.GONE);
        this.embeddedTime.setVisibility(embed && !ad && durationValue > 0 ? View.VISIBLE : View.GONE);
        this.embeddedTime.setText(vm.formatTime(position));
        this.pipClose.setVisibility(pip ? View.VISIBLE : View.GONE);

        // Post-roll preview
        this.postRollPreview.setVisibility(postRollVideo != null ? View.VISIBLE : View.GONE);
        this.postRollTitle.setText(postRollVideo != null ? postRollVideo.getTitle() : null);

        // Suggestion list, in dedicated mode and out of fullscreen only
        this.videoList.getRoot().setVisibility(dedicated && !Boolean.TRUE.equals(fullscreen) && Boolean.TRUE.equals(videoListActivated) ? View.VISIBLE : View.GONE);

        // The listeners capture vm, so they are replaced whenever a flag was set, which covers
        // every setVm; the 0x3 mask takes in both flag 0 and the flag 1 set by invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            this.playerClick.setOnClickListener(v -> vm.onPlayerClick());
            controls.controlsPlayPause.setOnClickListener(v -> vm.onPlayPauseClick());
            controls.controlsMute.setOnClickListener(v -> vm.onMuteClick());
            controls.controlsFullscreen.setOnClickListener(v -> vm.onFullscreenClick());
            controls.controlsQuality.setOnClickListener(v -> vm.onQualityClick());
            controls.controlsPip.setOnClickListener(v -> vm.onPipClick());
            controls.controlsClose.setOnClickListener(v -> vm.onCloseDedicatedClick());
            // A tap on the controls background, outside its buttons, goes to the same handler as a
            // tap on the player.
            controls.getRoot().setOnClickListener(v -> vm.onPlayerClick());
            this.embeddedPlay.setOnClickListener(v -> vm.onPlayerClick());
            this.pipClose.setOnClickListener(v -> vm.onClosePipClick());
            this.postRollTitle.setOnClickListener(v -> vm.onPostRollClick());
            this.postRollClose.setOnClickListener(v -> vm.onPostRollClose());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm and its LiveData
        flag 1 (0x2L): null
    flag mapping end*/
}

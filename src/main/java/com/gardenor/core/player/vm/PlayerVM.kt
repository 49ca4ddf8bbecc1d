/*
 * Holds the player screen state shared by the mode switch, the control timer and the click
 * handlers. switchMode sets the mode; entering dedicated mode may unmute, shows the dedicated
 * controls and starts a coroutine that hides them later. dedicatedControlsJob holds that pending
 * hide, and switchMode and restartControlsTimer cancel it before acting. playerInit copies the
 * config into the flags and should run before switchMode, because until then the unmute rule keeps
 * its default. Click handlers only set SingleLiveEvent values, each delivered once to the
 * observer.
 */
package com.gardenor.core.player.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gardenor.core.player.PlayerFragment
import com.gardenor.core.player.base.BaseVM
import com.gardenor.core.player.model.PlayerConfig
import com.gardenor.core.player.model.QualitySource
import com.gardenor.core.player.model.Video
import com.gardenor.core.player.model.VideoQuality
import com.gardenor.core.player.utils.SingleLiveEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * State of the player screen shown by player_fragment: playback flags written by PlayerFragment
 * from the player callbacks, control visibility, the post-roll preview, and the one-shot events
 * sent by the controls (clicks) that PlayerFragment observes.
 */
class PlayerVM(application: Application) : BaseVM<Video>(application) {

    companion object {
        /**
         * Milliseconds passed to delay in hideControlsAfterDelay, so the controls hide three
         * seconds after they are shown.
         */
        const val DEFAULT_CONTROLS_DELAY = 3000
    }

    val mode = MutableLiveData(PlayerFragment.HIDDEN)
    val isPlaying = MutableLiveData(false)
    val isAdPlaying = MutableLiveData(false)
    val isFullscreen = MutableLiveData(false)
    /**
     * Muted state rather than a one-shot event: true until playerInit applies config.muteAtStart,
     * flipped by onMuteClick and possibly cleared by switchMode.
     */
    val mutedEvent = MutableLiveData(true)
    val embeddedPlayButton = MutableLiveData(false)
    val dedicatedControlsVisibility = MutableLiveData(false)
    val videoListActivated = MutableLiveData(false)

    /**
     * Seconds shown by the player: elapsed in dedicated mode, remaining in the other modes.
     */
    val position = MutableLiveData(0L)
    val duration = MutableLiveData(0L)
    val postRollVideo = MutableLiveData<Video?>(null)
    val title = MutableLiveData<String?>(null)
    val controlsColor = MutableLiveData(0)

    val closeDedicatedEvent = SingleLiveEvent<Boolean>()
    val closePipEvent = SingleLiveEvent<Boolean>()
    val fullscreenEvent = SingleLiveEvent<Boolean>()
    val pipEvent = SingleLiveEvent<Boolean>()
    val playerClickEvent = SingleLiveEvent<Boolean>()
    val postRollClick = SingleLiveEvent<Boolean>()
    val postRollClose = SingleLiveEvent<Boolean>()
    val qualityEvent = SingleLiveEvent<Pair<List<QualitySource>, VideoQuality>>()

    var selectedQuality: VideoQuality = VideoQuality.DEFAULT
        private set

    /**
     * Pending hide of the dedicated controls; switchMode and restartControlsTimer cancel it first,
     * so an older timer cannot hide controls that were just shown again.
     */
    var dedicatedControlsJob: Job? = null

    /**
     * Defaults to true, so a switch to dedicated mode before playerInit unmutes the player.
     */
    private var unMuteOnDedicatedOpen = true

    fun playerInit(config: PlayerConfig) {
        mutedEvent.value = config.muteAtStart
        unMuteOnDedicatedOpen = config.unMuteOnDedicatedOpen
        videoListActivated.value = config.hasVideoList
        controlsColor.value = config.controlsColor
    }

    override fun start(params: Video) {
        super.start(params)
        title.value = params.title
    }

    fun switchMode(mode: String) {
        this.mode.value = mode
        if (mode == PlayerFragment.DEDICATED) {
            // Only unmutes; leaving dedicated mode later does not mute again.
            if (unMuteOnDedicatedOpen) mutedEvent.value = false
            dedicatedControlsVisibility.value = true
            // Without this cancel, a timer from an earlier switch could hide the new controls
            // early, for example one second after a second switch.
            dedicatedControlsJob?.cancel()
            hideControlsAfterDelay()
        } else {
            dedicatedControlsJob?.cancel()
            dedicatedControlsVisibility.value = false
        }
    }

    /**
     * Hides the dedicated controls after [delayMillis], unless the job is cancelled first.
     */
    fun hideControlsAfterDelay(delayMillis: Int = DEFAULT_CONTROLS_DELAY) {
        // The job runs in viewModelScope, so it ends with the view model, and its LiveData write
        // happens on that scope's main dispatcher.
        dedicatedControlsJob = viewModelScope.launch {
            delay(delayMillis.toLong())
            dedicatedControlsVisibility.value = false
        }
    }

    fun setAdPlaying(adPlaying: Boolean) {
        isAdPlaying.value = adPlaying
    }

    fun setSelectedQuality(quality: VideoQuality) {
        selectedQuality = quality
    }

    fun showPostRollPreview(video: Video) {
        postRollVideo.value = video
    }

    fun resetPostRollPreview() {
        postRollVideo.value = null
    }

    fun formatTime(seconds: Long?): String {
        val s = seconds ?: 0L
        // Minutes and seconds with no hour part: 125 gives 02:05 and 3725 gives 62:05; a null
        // value shows 00:00.
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60)
    }

    // Actions of the player_fragment controls

    fun onPlayerClick() {
        playerClickEvent.value = true
    }

    fun onPlayPauseClick() {
        // A null value counts as not playing, so the first click sets true.
        isPlaying.value = isPlaying.value != true
        restartControlsTimer()
    }

    fun onMuteClick() {
        mutedEvent.value = mutedEvent.value != true
    }

    fun onFullscreenClick() {
        fullscreenEvent.value = true
    }

    fun onPipClick() {
        pipEvent.value = true
    }

    fun onCloseDedicatedClick() {
        closeDedicatedEvent.value = true
    }

    fun onClosePipClick() {
        closePipEvent.value = true
    }

    fun onQualityClick() {
        // When the video data or its sources are missing, no quality event is sent.
        val sources = data.value?.sources ?: return
        qualityEvent.value = sources to selectedQuality
    }

    fun onPostRollClick() {
        postRollClick.value = true
    }

    fun onPostRollClose() {
        // The preview is cleared before the event, so observers of postRollVideo already see null
        // when postRollClose arrives.
        resetPostRollPreview()
        postRollClose.value = true
    }

    private fun restartControlsTimer() {
        if (mode.value == PlayerFragment.DEDICATED) {
            dedicatedControlsJob?.cancel()
            dedicatedControlsVisibility.value = true
            // The controls stay visible while paused; a new hide timer starts only when playing,
            // so after a pause they remain until the next play click.
            if (isPlaying.value == true) hideControlsAfterDelay()
        }
    }
}

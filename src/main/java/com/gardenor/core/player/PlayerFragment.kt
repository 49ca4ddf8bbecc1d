/*
 * Hosts a video player that subclasses supply through setupPlayer and playerView, and moves it
 * between dedicated, embedded and picture-in-picture containers or hides it. The host first calls
 * initPlayer to store the config, the containers and the listener and to add the fragment.
 * onCreateView then builds the player and the binding, and onPlayerInitialized links PlayerVM
 * LiveData events and player callbacks to each other and passes them on to PlayerEventsListener.
 * play loads a video, keeps the selection in the suggestion list adapter in step, and starts a
 * background VAST fetch of post-roll videos. playNext plays those post-roll videos before it moves
 * on through the playlist. currentMode/lastMode, the post-roll list with its index and the pending
 * seek are shared state that these paths read and reset.
 */
package com.gardenor.core.player

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import androidx.annotation.CallSuper
import androidx.annotation.StringDef
import androidx.core.content.ContextCompat
import androidx.customview.widget.ViewDragHelper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.introspect.VisibilityChecker
import com.fasterxml.jackson.dataformat.xml.JacksonXmlModule
import com.fasterxml.jackson.dataformat.xml.XmlMapper
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.gardenor.core.player.adapter.VideoListAdapter
import com.gardenor.core.player.adapter.VideoListAdapterListener
import com.gardenor.core.player.dailymotion.DailymotionPlayerFragment
import com.gardenor.core.player.model.PlayerConfig
import com.gardenor.core.player.model.QualitySource
import com.gardenor.core.player.model.VastModel
import com.gardenor.core.player.model.Video
import com.gardenor.core.player.view.PlayerContainerView
import com.gardenor.core.player.vm.PlayerVM
import com.gardenor.core.player.vm.QualityViewModel
import com.gardenor.core.playerwrapper.R
import com.gardenor.core.playerwrapper.databinding.PlayerFragmentBinding
import com.gardenor.util.view.DragConstraintLayout
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.Duration

/**
 * Subclasses provide the concrete player. The fragment also serves as the list adapter's listener,
 * so taps on list items arrive in onVideoClick.
 */
abstract class PlayerFragment : Fragment(), VideoListAdapterListener {

    companion object {
        /**
         * Marks String parameters and fields that must hold one of the four mode constants below.
         */
        @Retention(AnnotationRetention.RUNTIME)
        @StringDef(DEDICATED, EMBED, HIDDEN, PIP)
        annotation class Mode

        @Mode
        const val DEDICATED = "dedicated"

        @Mode
        const val EMBED = "embed"

        @Mode
        const val HIDDEN = "hidden"

        @Mode
        const val PIP = "pip"

        /**
         * Tag of the quality dialog in childFragmentManager.
         */
        private const val QUALITY_CHOICE = "qualityChoice"
        /**
         * How many seconds before the end the post-roll preview may appear. With a duration of
         * 120, the preview can start once time reaches 110.
         */
        private const val POST_ROLL_PREVIEW_SECONDS = 10
    }

    /**
     * Assigned only at the end of onCreateView. onPlayerInitialized reads it, so it must run after
     * that assignment.
     */
    lateinit var binding: PlayerFragmentBinding
    var currentVideo: Video? = null
        private set
    /**
     * Becomes true once onPlayerInitialized has finished. Until then play throws.
     */
    private var isPlayerReady = false
    lateinit var playerInterface: PlayerInterface
    private var playerDedicatedView: PlayerContainerView? = null
    private var playerEmbedView: PlayerContainerView? = null
    private var playerEventsListener: PlayerEventsListener? = null
    private var playerPipView: PlayerContainerView? = null
    /**
     * Index in postRollVideos of the next post-roll to play. It goes back to 0 when a
     * non-post-roll video starts or when the list is used up.
     */
    private var postRollIndex = 0
    /**
     * Position saved before a quality reload. The next play callback seeks to it and then clears
     * it; 0.0 means no seek is pending.
     */
    private var seekRequested = 0.0
    private lateinit var videoListAdapter: VideoListAdapter

    /**
     * Every assignment is passed to vm.switchMode, including the ones switchToMode makes in the
     * middle of a switch.
     */
    @Mode
    var currentMode = HIDDEN
        set(value) {
            field = value
            vm.switchMode(value)
        }

    /**
     * The last mode that was not HIDDEN. switchToMode restores it when it leaves HIDDEN.
     */
    @Mode
    private var lastMode = HIDDEN

    private val vm: PlayerVM by viewModels()

    /**
     * Holds defaults until initPlayer replaces it. initPlayer must run before onCreateView,
     * because onPlayerInitialized reads startingMode, autoPlay and the containers from it.
     */
    private var playerConfig: PlayerConfig = PlayerConfig.defaultConfig()

    private var canPlayPostRoll = true
    private var postRollVideos = mutableListOf<Video>()
    private val qualityViewModel: QualityViewModel by viewModels()

    /**
     * Drag state reported by the PIP DragConstraintLayout. While it is not idle, the time listener
     * skips position updates.
     */
    private var pipState = ViewDragHelper.STATE_IDLE

    /**
     * Lets onConfigurationChanged act only when the orientation really changes.
     */
    private var lastOrientation: Int = Configuration.ORIENTATION_PORTRAIT

    /**
     * Passes a fullscreen change to the listener and mirrors it into vm.isFullscreen. The player's
     * fullscreen callback calls it, and setFullScreen calls it for the Dailymotion subclass.
     */
    private var fullScreenEventListener: (Boolean) -> Unit = {
        playerEventsListener?.onFullscreenChanged(it)
        vm.isFullscreen.value = it
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lastOrientation = resources.configuration.orientation
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The player must exist before onPlayerInitialized, which registers every callback on
        // playerInterface.
        playerInterface = setupPlayer(inflater, container)

        videoListAdapter = VideoListAdapter(requireActivity().application, this, this)

        val thisBinding = PlayerFragmentBinding.inflate(inflater, container, false)
        thisBinding.vm = vm
        // Ties the binding's LiveData observation to the activity's lifecycle, not to the
        // fragment's view.
        thisBinding.lifecycleOwner = activity
        thisBinding.playerContainer.addView(playerView())
        with(thisBinding.videoList) {
            recycler.layoutManager = LinearLayoutManager(recycler.context)
            recycler.adapter = videoListAdapter
        }
        binding = thisBinding
        // Must follow the binding assignment, since it wires the seekbar and the controls through
        // binding.
        onPlayerInitialized()
        isPlayerReady = true
        // The player is usable from here on, so the listener may call play from onPlayerReady.
        playerEventsListener?.onPlayerReady()

        binding.playerControls.mediaRouteButton
            .setRemoteIndicatorDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.media_button_selector
                )
            )

        // Cast setup errors are swallowed so that playback works without Cast.
        try {
            CastButtonFactory.setUpMediaRouteButton(requireContext(), binding.playerControls.mediaRouteButton)
            CastContext.getSharedInstance(requireActivity())
        } catch (e: Exception) {
            // Cast setup failures are ignored
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vm.playerInit(playerConfig)
    }

    /**
     * Call this before the fragment is created. If startingMode is HIDDEN, no container matches,
     * and this call does not add the fragment.
     */
    fun initPlayer(
        config: PlayerConfig,
        playerEventsListener: PlayerEventsListener? = null,
        fragmentManager: FragmentManager
    ) {
        this.playerEventsListener = playerEventsListener
        this.playerConfig = config
        this.playerEmbedView = config.embedView
        // The PIP container starts hidden until the mode switches to PIP.
        this.playerPipView = playerConfig.pipView?.apply { hide() }
        this.playerDedicatedView = playerConfig.dedicatedView

        getModePlayerContainer(playerConfig.startingMode)?.let {
            fragmentManager.beginTransaction().add(it.id, this@PlayerFragment).commit()
        }
    }

    private fun onPlayerInitialized() {
        // Applies the mute state to the player. In dedicated mode it also shows the controls and
        // restarts their hide timer.
        vm.mutedEvent.observe(this) {
            playerInterface.setMute(it)
            if (currentMode == DEDICATED) {
                vm.dedicatedControlsVisibility.value = true
                vm.dedicatedControlsJob?.cancel()
                vm.hideControlsAfterDelay()
            }
        }

        // Both close events fall back to EMBED when an embed container exists and to HIDDEN
        // otherwise, and both pause playback.
        vm.closePipEvent.observe(this) {
            switchModeInterceptor(if (supportEmbedMode()) EMBED else HIDDEN)
            playerInterface.pause()
        }

        vm.closeDedicatedEvent.observe(this) {
            if (playerInterface.isFullscreen()) setFullScreen(false, true)

            switchModeInterceptor(if (supportEmbedMode()) EMBED else HIDDEN)
            playerInterface.pause()
        }

        // Toggles fullscreen. A null isFullscreen does not equal false, so null leads to
        // setFullScreen(false).
        vm.fullscreenEvent.observe(this) {
            val currentFullscreenState = vm.isFullscreen.value
            setFullScreen(currentFullscreenState == false)
        }

        vm.isPlaying.observe(this) {
            // Skipping when the player already matches avoids a loop, because the play and pause
            // listeners write isPlaying back.
            if (it == playerInterface.isPlaying()) return@observe
            if (it == true) playerInterface.play() else playerInterface.pause()
        }

        vm.pipEvent.observe(this) {
            // Fullscreen is left before moving into the PIP container.
            if (vm.isFullscreen.value == true) {
                setFullScreen(fullscreen = false, fromViewState = true)
            }
            switchModeInterceptor(PIP)
        }

        // In dedicated mode a tap toggles the controls. Elsewhere it resumes playback when the
        // embedded play button is showing, and otherwise asks to open dedicated mode.
        vm.playerClickEvent.observe(this) {
            when (currentMode) {
                DEDICATED -> {
                    vm.dedicatedControlsVisibility.value = vm.dedicatedControlsVisibility.value?.not()

                    if (vm.dedicatedControlsVisibility.value == true) {
                        vm.dedicatedControlsJob?.cancel()
                        vm.hideControlsAfterDelay()
                    }
                }

                else -> {
                    // Mode is EMBED or HIDDEN
                    if (vm.embeddedPlayButton.value == true) {
                        playerInterface.play()
                    } else {
                        switchModeInterceptor(DEDICATED)
                    }
                }
            }
        }

        // The listener gets the unsorted list and an index into it. The dialog gets the list
        // sorted by descending quality and an index into that. For qualities 360, 720 and 1080
        // with 1080 selected, the listener index is 2 and the dialog index is 0. An unknown
        // selection gives index 0 in both.
        vm.qualityEvent.observe(this) { (qualities, selected) ->
            val qualityArray = qualities.sortedByDescending { it.quality }.toTypedArray()
            val preselectIndex = qualities.map { it.quality }.indexOf(selected)
            val selectedIndex = if (preselectIndex < 0) 0 else preselectIndex

            val handled = playerEventsListener?.onQualityButtonClick(
                qualities,
                selectedIndex
            ) == true

            if (!handled) {
                val dialog = QualityDialogFragment.newInstance(qualityArray, qualityArray.indexOfFirst { it.quality == selected }.coerceAtLeast(0), qualityViewModel)
                dialog.show(childFragmentManager, QUALITY_CHOICE)
            }

            vm.dedicatedControlsJob?.cancel()
            vm.dedicatedControlsVisibility.value = true

            // Keeps the controls up for a longer delay after the quality button.
            vm.hideControlsAfterDelay(5000)
        }

        vm.postRollClose.observe(this) {
            playerEventsListener?.onPostRollClose(postRollIndex)
        }

        vm.postRollClick.observe(this) {
            playerEventsListener?.onPostRollClick(postRollIndex)
        }

        // The second item of the chosen pair is the QualitySource to load.
        qualityViewModel.choiceSelectedEvent.observe(this) {
            it?.let { p -> changeVideoQuality(p.second) }
        }

        // Runs on each time tick and updates the position, duration, seekbar and post-roll
        // preview.
        playerInterface.addOnTimeListener { time, duration ->
            if (pipState == ViewDragHelper.STATE_IDLE) {
                // Dedicated mode shows elapsed time and the other modes show remaining time (see
                // getTimePosition). Updates pause while the PIP window is dragged.
                vm.position.value = getTimePosition(time, duration)
            }

            vm.duration.value = duration.toLong()
            binding.playerControls.controlsSeekbar.max = duration.toInt()
            // Both the seekbar max and its progress are whole seconds, truncated from the player's
            // doubles.
            binding.playerControls.controlsSeekbar.progress = Duration.ofSeconds(time.toLong()).seconds.toInt()

            val isNearEnd = time.toLong() >= duration.toLong() - POST_ROLL_PREVIEW_SECONDS
            // Requiring a non-zero duration matters: with duration 0, any time at or above -10
            // would count as near the end.
            if (isNearEnd && vm.isAdPlaying.value == false && duration != 0.0) {
                triggerPostRollPreviewIfNeeded()
            }

            playerEventsListener?.onVideoProgress(time, duration)
        }

        playerInterface.addOnPlayListener {
            playerInterface.setControlsVisibility(false)
            vm.setAdPlaying(false)
            if (playerInterface.isPlaying() != vm.isPlaying.value) vm.isPlaying.value = playerInterface.isPlaying()
            vm.embeddedPlayButton.value = false
            // The main-video play event is not sent for post-roll videos.
            if (currentVideo?.isPostRoll != true) playerEventsListener?.onVideoPlay()
            // Applies the position saved by changeVideoQuality once the reloaded source starts.
            if (seekRequested != 0.0) {
                playerInterface.seekTo(seekRequested)
            }
            seekRequested = 0.0
        }

        playerInterface.addOnPauseListener {
            if (playerInterface.isPlaying() != vm.isPlaying.value) vm.isPlaying.value = playerInterface.isPlaying()
            vm.embeddedPlayButton.value = true
            if (currentVideo?.isPostRoll == true) {
                playerEventsListener?.onPostRollPause(postRollIndex)
            } else {
                playerEventsListener?.onVideoPause()
            }
        }

        playerInterface.addOnCompleteListener {
            if (currentVideo?.isPostRoll == true) {
                playerEventsListener?.onPostRollComplete(postRollIndex)
            } else {
                playerEventsListener?.onVideoComplete()
            }
            // Completion counts as automatic advance, so autoPlayNext applies.
            playNext(true)
        }

        playerInterface.addOnFullscreenListener { fullScreenEventListener(it) }

        playerInterface.addOnMuteListener {
            // Writes only on a change, because the mutedEvent observer calls setMute on the player
            // and would otherwise echo.
            if (vm.mutedEvent.value != it) vm.mutedEvent.value = it
            playerEventsListener?.onMuteChanged(it)
        }

        if (playerConfig.autoPlay) playerInterface.setAutoPlay()
        playerInterface.setControlsVisibility(false)

        // When the player reports ready, the view model starts with whatever video is current.
        playerInterface.addOnReadyListener {
            currentVideo?.let {
                vm.start(it)
            }
        }


        binding.playerControls.controlsSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags seek, since the time listener sets progress programmatically on
                // each tick.
                if (fromUser) {
                    playerInterface.seekTo(progress.toDouble())
                    vm.dedicatedControlsJob?.cancel()
                    if (vm.isPlaying.value == true) {
                        vm.hideControlsAfterDelay(5000)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        (getModePlayerContainer(PIP)?.parent as? DragConstraintLayout)?.let {
            it.setViewDragStateChangedListener(object : DragConstraintLayout.ViewDragStateChangedListener {
                override fun onViewDragStateChanged(state: Int, finalPipPosition: DragConstraintLayout.PipPosition?) {
                    pipState = state
                    if (pipState == ViewDragHelper.STATE_IDLE) {
                        vm.position.value = getTimePosition(
                            playerInterface.position(),
                            playerInterface.duration()
                        )
                    }
                }
            })
        }

        // During pre-roll ads the player's own controls are shown and any post-roll preview is
        // cleared.
        playerInterface.addOnAdPlayListener {
            playerInterface.setControlsVisibility(true)
            vm.setAdPlaying(true)
            vm.resetPostRollPreview()
            playerEventsListener?.onPreRollStart()
        }

        playerInterface.addOnAdCompleteListener {
            playerEventsListener?.onPreRollComplete()
        }

        playerInterface.addOnAdPauseListener {
            if (playerInterface.isPlaying() != vm.isPlaying.value) vm.isPlaying.value = playerInterface.isPlaying()
            // The Dailymotion subclass does not show the embedded play button on ad pause.
            if (this !is DailymotionPlayerFragment) vm.embeddedPlayButton.value = true
            playerInterface.setControlsVisibility(false)
            playerEventsListener?.onPreRollPause()
        }

        playerInterface.addOnAdSkippedListener {
            playerEventsListener?.onPreRollSkip()
        }

        playerInterface.addOnPlayErrorListener {
            if (currentVideo?.isPostRoll == true) {
                playerEventsListener?.onPostRollError(postRollIndex, it)
            } else {
                playerEventsListener?.onVideoError(it)
            }
        }

        playerInterface.addOnSetupErrorListener {
            playerEventsListener?.onSetupError(it)
        }

        playerInterface.addOnAdErrorListener {
            playerEventsListener?.onPreRollError(it)
        }

        // currentMode is set first because switchToMode stores it into lastMode, or restores it,
        // before switching.
        currentMode = playerConfig.startingMode
        switchToMode(currentMode)
    }

    /**
     * The listener may take over a mode change by returning true, and then nothing switches here.
     */
    private fun switchModeInterceptor(@Mode toMode: String) {
        val alreadyHandled = playerEventsListener?.onPlayerModeChangeIntent(toMode) == true
        if (!alreadyHandled) {
            switchToMode(toMode)
        }
    }

    /**
     * Keep-screen-on is cleared on every switch and added again only for DEDICATED. When leaving
     * HIDDEN, currentMode first returns to lastMode so that getModePlayerContainer() finds the
     * container the view was last in. Going from EMBED to DEDICATED sets lastMode to EMBED and
     * currentMode to DEDICATED.
     */
    @CallSuper
    open fun switchToMode(@Mode mode: String) {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (currentMode == HIDDEN) {
            currentMode = lastMode
        } else {
            lastMode = currentMode
        }
        // Each branch moves the player from the container of currentMode, which is still the old
        // mode at this point.
        when (mode) {
            DEDICATED -> switchToDedicatedPlayerView()
            EMBED -> switchToEmbedPlayerView()
            PIP -> switchToPipPlayerView()
            else -> getModePlayerContainer()?.hide().run { currentMode = HIDDEN }
        }
        currentMode = mode
        playerEventsListener?.onPlayerModeChanged(mode)
    }

    /**
     * Defaults to the current mode. HIDDEN and any other value give null.
     */
    private fun getModePlayerContainer(@Mode mode: String = currentMode): PlayerContainerView? {
        return when (mode) {
            DEDICATED -> playerDedicatedView
            EMBED -> playerEmbedView
            PIP -> playerPipView
            else -> null
        }
    }

    /**
     * If the mode is the active one, the player root moves from the old container into the new
     * one. The move happens before the field update, so getModePlayerContainer() still returns the
     * old container.
     */
    fun changeModePlayerContainer(@Mode mode: String, container: PlayerContainerView) {
        if (mode == currentMode) {
            container.addView(binding.root.apply { getModePlayerContainer()?.removeView(this) })
        }
        when (mode) {
            DEDICATED -> playerDedicatedView = container
            EMBED -> playerEmbedView = container
            PIP -> playerPipView = container
        }
    }

    private fun switchToPipPlayerView() {
        // Moves from the current container into the PIP container and shows it.
        getModePlayerContainer()?.changePlayerContainer(playerPipView, this@PlayerFragment)
        playerPipView?.show()
    }

    private fun switchToEmbedPlayerView() {
        getModePlayerContainer()?.changePlayerContainer(playerEmbedView, this@PlayerFragment)
        playerPipView?.hide()
        playerEmbedView?.show()
    }

    /**
     * Besides moving into the dedicated container, this keeps the screen on while in dedicated
     * mode.
     */
    private fun switchToDedicatedPlayerView() {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        getModePlayerContainer()?.changePlayerContainer(playerDedicatedView, this@PlayerFragment)
        playerPipView?.hide()
        playerDedicatedView?.show()
    }

    /**
     * Each mode is supported only when its container was supplied.
     */
    fun supportPipMode() = playerPipView != null

    val isFullscreen: Boolean get() = playerInterface.isFullscreen()
    fun isMute() = playerInterface.isMuted()
    fun setMute(mute: Boolean) { vm.mutedEvent.value = mute }
    fun getDuration() = playerInterface.duration()

    fun supportEmbedMode() = playerEmbedView != null

    /**
     * For the Dailymotion subclass this also locks the orientation, toggles the video list and
     * reports the change itself. Other subclasses report through the player's fullscreen callback.
     */
    private fun setFullScreen(fullscreen: Boolean, fromViewState: Boolean = true) {
        playerInterface.setFullscreen(fullscreen, fromViewState)
        if (this is DailymotionPlayerFragment) {
            if (fullscreen) {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                vm.videoListActivated.value = false
            } else {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                vm.videoListActivated.value = playerConfig.hasVideoList
            }

            fullScreenEventListener(fullscreen)
        }
    }

    /**
     * At time 30 with duration 100, dedicated mode gives 30 (elapsed) and other modes give 70
     * (remaining).
     */
    private fun getTimePosition(time: Double, duration: Double): Long {
        return if (currentMode == DEDICATED) time.toLong() else (duration - time).toLong()
    }

    /**
     * Throws when called before onCreateView has finished. Post-roll videos pass playlistIgnore so
     * they stay out of the suggestion list.
     */
    fun play(video: Video, playlistIgnore: Boolean = false) {
        if (!isPlayerReady) throw Exception("Player is not ready yet. Consider using PlayerEventsListener.onPlayerReady")

        playerInterface.setControlsVisibility(false)
        vm.setAdPlaying(false)
        vm.resetPostRollPreview()
        if (!playlistIgnore) {
            // A new video is inserted first, then the list is sorted by isSponsored. The sort is
            // stable, so order within equal values is kept.
            if (!videoListAdapter.items.contains(video)) {
                videoListAdapter.add(video, 0)
                if (videoListAdapter.items.size > 1) {
                    videoListAdapter.items.sortBy { it.isSponsored }
                }
                videoListAdapter.notifyDataSetChanged()
            }
            videoListAdapter.changeVideoSelection(videoListAdapter.items.indexOf(video))
        }

        // Loads only when the video has a URL for the selected quality, passing the pre-roll, the
        // ad source and the locale, then brings the player's mute state in line with the view
        // model.
        video.getSource(vm.selectedQuality)?.urlSource?.let {
            playerInterface.loadVideo(it, video.preRollUrl, playerConfig.adSource, getLocaleCode())
            if (vm.mutedEvent.value != playerInterface.isMuted()) vm.mutedEvent.value?.let(playerInterface::setMute)
            currentVideo = video
            // the controls (title, quality list) follow the video now playing, not only the first one
            vm.start(video)
            // && binds tighter than ||. Post-roll stays possible for a post-roll video while more
            // remain, or for any video with a postRollUrl.
            canPlayPostRoll =
                video.isPostRoll == true && postRollIndex < postRollVideos.size || video.postRollUrl != null
            // Starting a main video drops the post-roll list left from the previous one.
            if (video.isPostRoll != true) {
                postRollVideos.clear()
                postRollIndex = 0
            }
            fetchPostRoll()
            // Re-applies the current fullscreen state to the newly loaded video.
            setFullScreen(playerInterface.isFullscreen(), true)
        }

        // A video without a source for the selected quality is skipped as an automatic advance.
        if (video.getSource(vm.selectedQuality) == null) {
            playNext(true)
        }
    }

    fun play(url: String, title: String? = null, duration: Long? = 0L, playlistIgnore: Boolean = false) {
        play(Video(title, duration, url), playlistIgnore)
    }

    /**
     * Replaces the whole list and plays its first entry after sorting.
     */
    fun play(playlist: MutableList<Video>) {
        videoListAdapter.clear()
        videoListAdapter.add(playlist.sortedBy { it.isSponsored })
        videoListAdapter.items.firstOrNull()?.let { play(it) }
    }

    fun addVideoSuggestions(videoList: MutableList<Video>) {
        videoListAdapter.add(videoList.sortedBy { it.isSponsored })
    }

    fun playNext() {
        playNext(false)
    }

    /**
     * Pending post-roll videos come first. A manual call always advances. An automatic call
     * advances only when autoPlayNext is true. At the end of the list playback stops.
     */
    private fun playNext(isAutoPlay: Boolean) {
        if (canPlayPostRoll && postRollVideos.getOrNull(postRollIndex) != null) {
            playPostRoll()
        } else if (videoListAdapter.items.size > videoListAdapter.playListIndex + 1 &&
            (playerConfig.autoPlayNext == isAutoPlay || !isAutoPlay)
        ) {
            videoListAdapter.items[videoListAdapter.playListIndex + 1].let {
                playerEventsListener?.onVideoNext(it)
                play(it)
            }
        } else {
            vm.isPlaying.value = false

            // In dedicated mode, keep the controls visible
            if (currentMode == DEDICATED) {
                vm.dedicatedControlsVisibility.value = true
                vm.dedicatedControlsJob?.cancel()
            }
        }
    }

    override fun onVideoClick(video: Video) {
        // Videos without sources are ignored.
        if (!video.sources.isNullOrEmpty()) play(video)
    }

    /**
     * The listener may take over. Otherwise the quality is stored, the position is saved and the
     * new URL is reloaded without ads. The play listener then seeks back.
     */
    fun changeVideoQuality(qualitySource: QualitySource) {
        val alreadyHandled = playerEventsListener?.onQualityChanged(qualitySource) == true
        if (!alreadyHandled) {
            vm.setSelectedQuality(qualitySource.quality)
            qualitySource.urlSource?.let {
                seekRequested = playerInterface.position()
                playerInterface.loadVideo(it, null, null, getLocaleCode())
            }
        }
    }

    /**
     * Runs only for a main video that allows post-roll. It parses the VAST XML on the IO
     * dispatcher and turns each media file into a post-roll Video.
     */
    private fun fetchPostRoll() {
        if (canPlayPostRoll && currentVideo?.isPostRoll != true) {
            val video = currentVideo
            CoroutineScope(Dispatchers.IO).launch {
                val xmlMapper = XmlMapper(
                    JacksonXmlModule().apply {
                        setDefaultUseWrapper(false)
                    }
                ).apply {
                    disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
                    setVisibility(
                        VisibilityChecker.Std.defaultInstance().withFieldVisibility(JsonAutoDetect.Visibility.ANY)
                    )
                }
                try {
                    // Any failure while building the URL, fetching or parsing ends in the catch
                    // below and is only logged.
                    val model = xmlMapper.readValue(URI(video?.postRollUrl).toURL(), VastModel::class.java)
                    val fetched = mutableListOf<Video>()
                    model.getMediaFiles()?.forEachIndexed { i, mediaFile ->
                        val adParameters = model.getAdParametersContent(i)
                        fetched.add(
                            Video(adParameters?.title, 0L, QualitySource(mediaFile), adParameters?.thumb).apply {
                                isPostRoll = true
                            }
                        )
                    }
                    withContext(Dispatchers.Main) {
                        // Results are kept only if the same video instance is still current, so a
                        // late fetch cannot attach post-roll videos to a newer video.
                        if (currentVideo === video) postRollVideos.addAll(fetched)
                    }
                } catch (e: Exception) {
                    Log.e("PlayerFragment", e.message.toString())
                }
            }
        }
    }

    /**
     * Lets the host supply a post-roll URL after the main video has started. Calls made while a
     * post-roll is playing are ignored.
     */
    fun fetchDelayedPostRoll(postRollUrl: String?) {
        if (currentVideo?.isPostRoll == true) return
        canPlayPostRoll = postRollUrl != null
        currentVideo?.postRollUrl = postRollUrl
        fetchPostRoll()
    }

    private fun triggerPostRollPreviewIfNeeded() {
        // The preview shows once per post-roll, while the view model holds no preview video.
        if (postRollVideos.isNotEmpty() && vm.postRollVideo.value == null) {
            vm.showPostRollPreview(postRollVideos[postRollIndex])
            playerEventsListener?.onPostRollPreviewShow(postRollIndex)
        }
    }

    private fun playPostRoll() {
        // The index advances after play. Once past the end, post-roll is disabled and the list is
        // cleared. With two post-roll videos, onPostRollStart reports 1 for the first and 0 for
        // the second.
        postRollVideos.getOrNull(postRollIndex)?.let {
            play(it, true)
            postRollIndex++
            if (postRollIndex >= postRollVideos.size) {
                canPlayPostRoll = false
                postRollVideos.clear()
                postRollIndex = 0
            }
            playerEventsListener?.onPostRollStart(postRollIndex)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == lastOrientation) return
        // Landscape means fullscreen and any other orientation means leaving fullscreen.
        setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE, true)
        lastOrientation = newConfig.orientation
    }

    /**
     * Returns true when it handled back: first by leaving fullscreen, then by leaving dedicated
     * mode. This path skips switchModeInterceptor, so the listener is not asked.
     */
    fun onBackPressed(): Boolean {
        return when {
            playerInterface.isFullscreen() -> {
                setFullScreen(false, true)
                true
            }

            currentMode == DEDICATED -> {
                switchToMode(if (supportEmbedMode()) EMBED else HIDDEN)
                true
            }

            else -> false
        }
    }

    /**
     * Called from onCreateView, before the binding exists.
     */
    protected abstract fun setupPlayer(inflater: LayoutInflater, container: ViewGroup?): PlayerInterface
    protected abstract fun playerView(): View

    /**
     * Language of the first configured locale, using the older locale field below API 24. It falls
     * back to "en" when there is no context.
     */
    private fun getLocaleCode(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context?.resources?.configuration?.locales?.get(0)?.language
        } else {
            @Suppress("DEPRECATION")
            context?.resources?.configuration?.locale?.language
        } ?: "en"
    }
}

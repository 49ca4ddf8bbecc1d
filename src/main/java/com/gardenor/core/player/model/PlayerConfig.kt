/*
 * Holds the player settings as an immutable snapshot made through a fluent Builder. Each Builder
 * setter stores values and returns the same Builder, and build() copies every Builder field into a
 * new PlayerConfig. defaultConfig() calls no setter, so it carries the Builder defaults: no video
 * list, auto-play next on, auto-play off, white controls, "embed" starting mode, muted at start,
 * unmute on dedicated open, no container views and IMA ads.
 */
package com.gardenor.core.player.model

import android.graphics.Color
import com.gardenor.core.player.view.PlayerContainerView

/**
 * With the constructor private, build() is the only way to get an instance, so every value comes
 * from a Builder.
 */
class PlayerConfig private constructor(builder: Builder) {
    /**
     * The JvmName annotations give Java callers getters named like the properties, such as
     * hasVideoList(), instead of the generated get-prefixed names.
     */
    @get:JvmName("hasVideoList")
    val hasVideoList: Boolean = builder.hasVideoList
    @get:JvmName("autoPlayNext")
    val autoPlayNext: Boolean = builder.autoPlayNext
    @get:JvmName("autoPlay")
    val autoPlay: Boolean = builder.autoPlay
    @get:JvmName("controlsColor")
    val controlsColor: Int = builder.controlsColor
    /**
     * Taken as given; build() does not check it against any list of modes.
     */
    @get:JvmName("startingMode")
    val startingMode: String = builder.startingMode
    @get:JvmName("muteAtStart")
    val muteAtStart: Boolean = builder.muteAtStart
    @get:JvmName("unMuteOnDedicatedOpen")
    val unMuteOnDedicatedOpen: Boolean = builder.unMuteOnDedicatedOpen
    /**
     * Null unless the matching Builder setter was called.
     */
    val embedView: PlayerContainerView? = builder.embedView
    val pipView: PlayerContainerView? = builder.pipView
    val dedicatedView: PlayerContainerView? = builder.dedicatedView
    val adSource: AdSource = builder.adSource

    companion object {
        fun defaultConfig(): PlayerConfig {
            return Builder().build()
        }
    }

    class Builder {
        @get:JvmName("hasVideoList")
        var hasVideoList: Boolean = false
            /**
             * The private setters leave the fluent methods below as the only way to change a
             * Builder field.
             */
            private set
        @get:JvmName("autoPlayNext")
        var autoPlayNext: Boolean = true
            private set
        @get:JvmName("autoPlay")
        var autoPlay: Boolean = false
            private set
        @get:JvmName("controlsColor")
        var controlsColor: Int = Color.WHITE
            private set
        @get:JvmName("startingMode")
        var startingMode: String = "embed"
            private set
        @get:JvmName("muteAtStart")
        var muteAtStart: Boolean = true
            private set
        @get:JvmName("unMuteOnDedicatedOpen")
        var unMuteOnDedicatedOpen: Boolean = true
            private set
        var embedView: PlayerContainerView? = null
            private set
        var pipView: PlayerContainerView? = null
            private set
        var dedicatedView: PlayerContainerView? = null
            private set
        var adSource: AdSource = AdSource.IMA
            private set

        /**
         * Sets both flags together. A call with only the first argument sets auto-play next back
         * to true, even if it was turned off earlier.
         */
        fun hasVideoList(hasVideoList: Boolean, autoPlayNext: Boolean = true) = apply {
            this.hasVideoList = hasVideoList
            this.autoPlayNext = autoPlayNext
        }

        fun setAutoPlay(autoPlay: Boolean) = apply { this.autoPlay = autoPlay }
        fun controlsColor(controlsColor: Int) = apply { this.controlsColor = controlsColor }
        fun setStartingMode(startingMode: String) = apply { this.startingMode = startingMode }
        fun setMuteAtStart(muteAtStart: Boolean) = apply { this.muteAtStart = muteAtStart }
        fun setUnMuteOnDedicatedOpen(unMuteOnDedicatedOpen: Boolean) = apply { this.unMuteOnDedicatedOpen = unMuteOnDedicatedOpen }
        /**
         * Takes a non-null view, so a view that has been set cannot be cleared back to null.
         */
        fun setEmbedView(view: PlayerContainerView) = apply { this.embedView = view }
        fun setPipView(view: PlayerContainerView) = apply { this.pipView = view }
        fun setDedicatedView(view: PlayerContainerView) = apply { this.dedicatedView = view }
        fun setAdSource(adSource: AdSource) = apply { this.adSource = adSource }
        /**
         * Reads the Builder fields at this moment. Later setter calls on the same Builder do not
         * change a config that was already built.
         */
        fun build(): PlayerConfig {
            return PlayerConfig(this)
        }
    }
}

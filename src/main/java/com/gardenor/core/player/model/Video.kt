/*
 * Describes one playable video: title, duration, thumbnail, pre- and post-roll URLs and a list of
 * quality sources. The secondary constructors take a source list, a single QualitySource or a bare
 * URL, and all of them lead into the list form. getSource then picks the stream to play for a
 * wanted quality.
 */
package com.gardenor.core.player.model

class Video {
    var title: String? = null
    var duration: Long? = null
    var sources: List<QualitySource>? = null
    var thumbnail: String? = null
    var preRollUrl: String? = null
    var postRollUrl: String? = null
    var isPostRoll: Boolean? = null
    var isSponsored: Boolean = false

    /**
     * Leaves every field null, and isSponsored false, for callers that set fields one by one.
     */
    constructor() {

    }

    /**
     * Does not set isPostRoll or isSponsored, so they stay null and false.
     */
    constructor(
        title: String? = null,
        duration: Long? = 0,
        sources: List<QualitySource>,
        thumb: String? = null,
        preRollUrl: String? = null,
        postRollUrl: String? = null
    ) {
        this.title = title
        this.duration = duration
        this.sources = sources
        this.thumbnail = thumb
        this.preRollUrl = preRollUrl
        this.postRollUrl = postRollUrl
    }

    /**
     * Returns the first source with the wanted quality and a URL. Failing that, it returns the
     * first source with any URL. For example, asking for QUALITY_720P from [480P, 1080P] gives
     * 480P. It returns null when sources is null or no source has a URL.
     */
    fun getSource(quality: VideoQuality): QualitySource? {
        return sources?.let {
            it.find { src -> src.quality == quality && src.urlSource != null } ?: it.find { src -> src.urlSource != null }
        }
    }

    /**
     * Compares title, thumbnail, duration and sources, with each source checked by
     * QualitySource.equals. The roll URLs and flags are not compared.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Video) {
            (title == other.title && thumbnail == other.thumbnail && duration == other.duration && sources == other.sources) || super.equals(other)
        } else false
    }

    constructor(
        title: String? = null,
        duration: Long? = 0,
        source: QualitySource? = null,
        thumb: String? = null,
        preRollUrl: String? = null,
        postRollUrl: String? = null
    ) : this(
        title,
        duration,
        listOfNotNull(source),
        thumb,
        preRollUrl,
        postRollUrl
    )

    /**
     * A null url still gives one QualitySource with a null URL, because listOfNotNull drops only
     * null elements. getSource skips that source.
     */
    constructor(title: String? = null, duration: Long? = 0, url: String? = null, thumb: String? = null, preRollUrl: String? = null, postRollUrl: String? = null) : this(
        title,
        duration,
        listOfNotNull(QualitySource(url, VideoQuality.DEFAULT)),
        thumb,
        preRollUrl,
        postRollUrl
    )
}

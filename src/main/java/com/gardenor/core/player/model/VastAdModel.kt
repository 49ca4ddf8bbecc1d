/*
 * Maps a VAST ad element onto nested classes through Jackson XML annotations, one class per level
 * of the path InLine, Creatives, Creative, Linear, MediaFiles, MediaFile. Each level is a nullable
 * property that stays null when its element is absent, so a reader walks the chain with safe calls
 * down to MediaFiles.mediaFile.
 */
package com.gardenor.core.player.model

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlText

/**
 * One VAST `<Ad>`: only the inline linear creative (its media file and ad parameters) is read.
 */
class VastAdModel {
    @JacksonXmlProperty(localName = "InLine")
    var vastInline: VastInline? = null

    class VastInline {
        @JacksonXmlProperty(localName = "Creatives")
        var creatives: Creatives? = null
    }

    class Creatives {
        @JacksonXmlProperty(localName = "Creative")
        var creative: Creative? = null
    }

    class Creative {
        @JacksonXmlProperty(localName = "Linear")
        var linear: Linear? = null
    }

    class Linear {
        @JacksonXmlProperty(localName = "AdParameters")
        var adParameters: String? = null

        @JacksonXmlProperty(localName = "MediaFiles")
        var mediaFiles: MediaFiles? = null
    }

    class MediaFiles {
        @JacksonXmlProperty(localName = "MediaFile")
        var mediaFileElement: MediaFile? = null

        /**
         * URL of the media file (the element text, trimmed).
         */
        val mediaFile: String?
            get() = mediaFileElement?.url?.trim()
    }

    class MediaFile {
        /**
         * Read from the type attribute of the MediaFile element.
         */
        @JacksonXmlProperty(isAttribute = true, localName = "type")
        var type: String? = null

        /**
         * The element's text as parsed, untrimmed; MediaFiles.mediaFile trims it before use.
         */
        @JacksonXmlText
        var url: String? = null
    }
}

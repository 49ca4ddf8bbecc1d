/*
 * Maps a VAST XML document, read through Jackson's XML annotations, to a list of ads, with helpers
 * for each ad's media files and one ad's parameters.
 */
package com.gardenor.core.player.model

import android.text.Html
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement

@JacksonXmlRootElement(localName = "VAST")
class VastModel {
    /**
     * Without wrapping, repeated Ad elements under the root become list entries.
     */
    @JacksonXmlElementWrapper(useWrapping = false)
    @JacksonXmlProperty(isAttribute = false, localName = "Ad")
    var ad: MutableList<VastAdModel>? = mutableListOf()
        set(value) {
            if (value != null)
                field?.addAll(value)
        }

    /**
     * Ads that lack media files anywhere along the path are left out of the result.
     */
    fun getMediaFiles() = ad?.mapNotNull { adModel ->
        adModel?.vastInline?.creatives?.creative?.linear?.mediaFiles?.mediaFile
    }

    // The ad parameters embed an HTML-escaped "acvisionvideo=" payload inside a CDATA section
    fun getAdParametersContent(adIndex: Int = 0): AdParameters? { return AdParameters(
        ad?.getOrNull(adIndex)?.vastInline?.creatives?.creative?.linear?.adParameters
            ?.substringAfter("acvisionvideo=")
            ?.substringBefore("]]>")
            ?.let { Html.fromHtml(it).toString() }
            ?: return null
    ) }
}

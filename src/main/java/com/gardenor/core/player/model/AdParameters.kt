package com.gardenor.core.player.model

class AdParameters(xmlSrc: String) {
    var thumb: String
    var title: String

    init {
        // If thumb=" is absent, the value is empty.
        thumb = xmlSrc.substringAfter("thumb=\"", "").substringBefore("\"")
        title = xmlSrc.substringAfter("videoTitle=\"", "").substringBefore("\"")
    }
}

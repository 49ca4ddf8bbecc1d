/*
 * Pairs a stream URL with its VideoQuality, can travel through an Android Parcel, and sorts from
 * highest quality to lowest.
 */
package com.gardenor.core.player.model

import android.os.Parcel
import android.os.Parcelable

class QualitySource(var urlSource: String? = null, var quality: VideoQuality = VideoQuality.DEFAULT) : Parcelable, Comparable<QualitySource> {

    /**
     * Reads in the order writeToParcel writes: the URL, then the enum name. A missing name falls
     * back to DEFAULT.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()?.let { VideoQuality.valueOf(it) } ?: VideoQuality.DEFAULT
    )

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(urlSource)
        parcel?.writeString(quality.name)
    }

    override fun describeContents() = 0

    /**
     * Compares other to this, which reverses the order, so sorting puts later enum constants
     * first, e.g. QUALITY_1080P before QUALITY_360P.
     */
    override fun compareTo(other: QualitySource) = other.quality.compareTo(this.quality)

    override fun equals(other: Any?): Boolean {
        return if (other is QualitySource) {
            urlSource == other.urlSource && quality == other.quality
        } else {
            false
        }
    }

    companion object CREATOR : Parcelable.Creator<QualitySource> {
        override fun createFromParcel(parcel: Parcel): QualitySource {
            return QualitySource(parcel)
        }

        override fun newArray(size: Int): Array<QualitySource?> {
            return arrayOfNulls(size)
        }
    }
}

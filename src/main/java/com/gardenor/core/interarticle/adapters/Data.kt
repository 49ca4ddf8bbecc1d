/*
 * A parcelable list entry is either a real item with its data position, or an ad slot with a
 * target position and an optional target.
 */
package com.gardenor.core.interarticle.adapters

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

internal sealed class Data : Parcelable {
    @Parcelize
    data class Real(val dataPosition: Int, val item: Parcelable) : Data()
    @Parcelize
    data class Ad(val targetPosition: Int, val target: String? = null) : Data()
}

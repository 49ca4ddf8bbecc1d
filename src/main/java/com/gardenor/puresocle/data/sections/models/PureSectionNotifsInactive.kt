/*
 * Defines the section type for inactive notifications, which reports the notifications layout id
 * as its view type and can be rebuilt from a Parcel through its CREATOR, with position and parcel
 * state handled by the PureSection base.
 */
package com.gardenor.puresocle.data.sections.models

import android.os.Parcel
import android.os.Parcelable
import com.gardenor.puresocle.R

open class PureSectionNotifsInactive : PureSection {
    constructor(position: Int) : super(position)
    protected constructor(source: Parcel) : super(source)

    override fun getViewType(): Int {
        return R.id.section_notifs_home
    }

    companion object {
        /**
         * implementation of Parcelable
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PureSectionNotifsInactive> = object : Parcelable.Creator<PureSectionNotifsInactive> {
            // Rebuilds the section through the protected Parcel constructor, so reading fields
            // stays in PureSection.
            override fun createFromParcel(source: Parcel): PureSectionNotifsInactive {
                return PureSectionNotifsInactive(source)
            }

            override fun newArray(size: Int): Array<PureSectionNotifsInactive?> {
                return arrayOfNulls(size)
            }
        }
    }
}

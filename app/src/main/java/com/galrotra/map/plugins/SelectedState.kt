/*
 * Records whether one feature, keyed by source, optional source layer and feature id, is selected,
 * and writes it to and reads it back from an Android Parcel.
 */
package com.galrotra.map.plugins

import android.os.Parcel
import android.os.Parcelable

data class SelectedState(
    val sourceId: String,
    val sourceLayerId: String?,
    val featureId: String,
    val selected: Boolean
) : Parcelable {

    /**
     * The write order must match the reads in createFromParcel, and selected is stored as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sourceId)
        dest.writeString(sourceLayerId)
        dest.writeString(featureId)
        dest.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SelectedState> {
        override fun createFromParcel(parcel: Parcel): SelectedState {
            // A null sourceId or featureId throws here, and any nonzero int reads as selected.
            return SelectedState(
                sourceId = parcel.readString()!!,
                sourceLayerId = parcel.readString(),
                featureId = parcel.readString()!!,
                selected = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SelectedState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedState> = Creator()
    }
}

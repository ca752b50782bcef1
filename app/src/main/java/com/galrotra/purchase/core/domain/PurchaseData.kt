/*
 * Parcelable wrapper around a single nullable collection code, so it can be passed in Android
 * parcels.
 */
package com.galrotra.purchase.core.domain

import android.os.Parcel
import android.os.Parcelable

data class PurchaseData(val collectionUniqueCode: String?) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The one string is written and read at the same position, so a null code comes back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(collectionUniqueCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseData> = Creator()
    }

    class Creator : Parcelable.Creator<PurchaseData> {
        override fun createFromParcel(parcel: Parcel): PurchaseData {
            return PurchaseData(parcel.readString())
        }

        override fun newArray(size: Int): Array<PurchaseData?> {
            return arrayOfNulls(size)
        }
    }
}

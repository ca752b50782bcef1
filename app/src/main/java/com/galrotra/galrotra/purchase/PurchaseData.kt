/*
 * Carries one nullable collection code between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor write and read that single string.
 */
package com.galrotra.galrotra.purchase

import android.os.Parcel
import android.os.Parcelable

data class PurchaseData(
    val collectionUniqueCode: String?
) : Parcelable {

    companion object {
        val INTENT_KEY = "PurchaseData"

        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseData> =
            object : Parcelable.Creator<PurchaseData> {
                override fun createFromParcel(source: Parcel) = PurchaseData(source)
                override fun newArray(size: Int) = arrayOfNulls<PurchaseData?>(size)
            }
    }

    /**
     * Reads fields in the same order writeToParcel writes them, and accepts the null that
     * readString may return.
     */
    constructor(source: Parcel) : this(
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(collectionUniqueCode)
    }
}

/*
 * Carries a purchase outcome between components as a Parcelable: the purchase type, a success flag
 * and an optional state. INTENT_KEY is the key for attaching it. writeToParcel and the Parcel
 * constructor must handle the same three fields in the same order: the enum ordinal, success as 1
 * or 0, then the state string.
 */
package com.galrotra.galrotra.purchase

import android.os.Parcel
import android.os.Parcelable
import com.galrotra.galrotra.utils.AppConstants

data class PurchaseResult(val purchaseType: AppConstants.PurchaseType,
                          val success: Boolean,
                          val state: String?) : Parcelable {
    companion object {
        val INTENT_KEY: String = "PurchaseResult"

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseResult> = object : Parcelable.Creator<PurchaseResult> {
            override fun createFromParcel(source: Parcel): PurchaseResult = PurchaseResult(source)
            override fun newArray(size: Int): Array<PurchaseResult?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads the fields in write order. The type is looked up by ordinal in values(), so reordering
     * PurchaseType constants changes which type a stored int maps to. Only 1 reads back as
     * success.
     */
    constructor(source: Parcel) : this(AppConstants.PurchaseType.values()[source.readInt()],
            source.readInt() == 1,
            source.readString())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(purchaseType.ordinal)
        dest.writeInt(if (success) 1 else 0)
        dest.writeString(state)
    }
}

/*
 * Carries the outcome of a purchase flow through Android parcels. writeToParcel and
 * Creator.createFromParcel must handle fields in the same fixed order: success flag, two nullable
 * strings, level, trial flag, vertical, then term.
 */
package com.galrotra.purchase

import android.os.Parcel
import android.os.Parcelable

data class PurchaseResult(
    val success: Boolean,
    val state: String?,
    val secondState: String?,
    val level: Subscription.Level,
    val isTrial: Boolean,
    val vertical: Subscription.Vertical,
    val term: ProductTerm
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are stored as 1 or 0 and read back as true for any nonzero int.
        dest.writeInt(if (success) 1 else 0)
        dest.writeString(state)
        dest.writeString(secondState)
        level.writeToParcel(dest, flags)
        dest.writeInt(if (isTrial) 1 else 0)
        // Vertical goes through writeParcelable with its class name, unlike level and term, which
        // write their fields inline; the reader mirrors each form, and a null vertical fails on
        // read at the non-null assertion.
        dest.writeParcelable(vertical, flags)
        term.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseResult> = Creator()
    }

    class Creator : Parcelable.Creator<PurchaseResult> {
        override fun createFromParcel(parcel: Parcel): PurchaseResult {
            return PurchaseResult(
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                Subscription.Level.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readParcelable<Subscription.Vertical>(PurchaseResult::class.java.classLoader)!!,
                ProductTerm.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PurchaseResult?> {
            return arrayOfNulls(size)
        }
    }
}

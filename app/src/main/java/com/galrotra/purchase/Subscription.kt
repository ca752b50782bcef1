package com.galrotra.purchase

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A membership: its level and the vertical it was bought in.
 */
class Subscription {
    enum class Level : Parcelable {
        BASIC,
        TRIAL,
        PREMIUM,
        PREMIUM_MULTI_STATE,
        ELITE,
        EMPLOYEE;

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Level> = object : Parcelable.Creator<Level> {
                override fun createFromParcel(parcel: Parcel): Level = valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<Level?> = arrayOfNulls(size)
            }
        }
    }

    sealed class Vertical : Parcelable {
        @Parcelize
        data object Hunt : Vertical()

        @Parcelize
        data object Offroad : Vertical()

        @Parcelize
        data object Backcountry : Vertical()
    }
}

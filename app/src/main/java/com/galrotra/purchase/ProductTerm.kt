/*
 * A membership renewal term that Android can pass in a Parcel. It is written as its constant name
 * and read back with valueOf.
 */
package com.galrotra.purchase

import android.os.Parcel
import android.os.Parcelable

/**
 * How long a membership runs before it renews.
 */
enum class ProductTerm : Parcelable {
    DEFAULT,
    MONTHLY,
    YEARLY;

    override fun describeContents(): Int = 0

    /**
     * Only the name is written, so a parcel can be read back only while a constant of that name
     * exists.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductTerm> = object : Parcelable.Creator<ProductTerm> {
            // An unknown name makes valueOf throw IllegalArgumentException, and a null string
            // fails the !! check with NullPointerException.
            override fun createFromParcel(parcel: Parcel): ProductTerm = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<ProductTerm?> = arrayOfNulls(size)
        }
    }
}

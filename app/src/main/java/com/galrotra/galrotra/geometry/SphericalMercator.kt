/*
 * Stores Web Mercator x and y in meters and implements Parcelable by hand, writing x and then y.
 */
package com.galrotra.galrotra.geometry

import android.os.Parcel
import android.os.Parcelable

/**
 * Spherical Mercator coordinates in meters, as in Web Mercator
 */
data class SphericalMercator(val x: Double, val y: Double) : Parcelable {

    /**
     * Reads the doubles in the order writeToParcel writes them; changing one order without the
     * other would swap x and y.
     */
    constructor(parcel: Parcel) : this(parcel.readDouble(), parcel.readDouble())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(x)
        parcel.writeDouble(y)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SphericalMercator> {
        override fun createFromParcel(parcel: Parcel): SphericalMercator = SphericalMercator(parcel)

        override fun newArray(size: Int): Array<SphericalMercator?> = arrayOfNulls(size)
    }
}

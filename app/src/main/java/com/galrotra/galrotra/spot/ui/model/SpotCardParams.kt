/*
 * Holds the parameters for opening a spot card and writes its own Parcelable form. Fields go out
 * as two strings, then the origin's enum name, then each nullable count. The private Parcel
 * constructor must read them back in exactly this order.
 */
package com.galrotra.galrotra.spot.ui.model

import android.os.Parcel
import android.os.Parcelable

import com.galrotra.backcountry.spot.util.SpotAnalyticsProperties.SpotCardOriginValue

data class SpotCardParams(
    val spotId: String,
    val spotName: String,
    val origin: SpotCardOriginValue,
    val trailCount: Int?,
    val routeCount: Int?
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        spotId = parcel.readString()!!,
        spotName = parcel.readString()!!,
        origin = SpotCardOriginValue.valueOf(parcel.readString()!!),
        trailCount = with(parcel) { if (readInt() == 0) null else readInt() },
        routeCount = with(parcel) { if (readInt() == 0) null else readInt() }
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(spotId)
        writeString(spotName)
        writeString(origin.name)
        // Writes presence flag 1 then the value, or just 0 when null, matching the constructor.
        trailCount?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        routeCount?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
    }

    /**
     * The name CREATOR lets Android locate this factory when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<SpotCardParams> {
        override fun createFromParcel(parcel: Parcel): SpotCardParams = SpotCardParams(parcel)

        override fun newArray(size: Int): Array<SpotCardParams?> = arrayOfNulls(size)
    }
}

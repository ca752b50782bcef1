/*
 * Deep link carrying an optional layer id, made Parcelable by hand so it can travel inside an
 * Intent or Bundle.
 */
package com.galrotra.offroad.deeplink

import android.os.Parcel
import android.os.Parcelable

data class LayerDetailsDeepLink(val id: String?) : OffroadDeepLink {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }

    /**
     * createFromParcel must read fields in the order writeToParcel wrote them; a null id comes
     * back as null.
     */
    companion object CREATOR : Parcelable.Creator<LayerDetailsDeepLink> {
        override fun createFromParcel(parcel: Parcel): LayerDetailsDeepLink {
            return LayerDetailsDeepLink(parcel.readString())
        }

        override fun newArray(size: Int): Array<LayerDetailsDeepLink?> = arrayOfNulls(size)
    }
}

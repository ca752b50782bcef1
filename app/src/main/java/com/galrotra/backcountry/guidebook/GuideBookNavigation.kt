/*
 * Holds the arguments for opening the guidebook: the required origin plus optional share link,
 * region, zone, route and avalanche incident identifiers. It is Parcelable by hand, so
 * writeToParcel and createFromParcel must handle the fields in the same order and with matching
 * types. Adding, removing or reordering a field means changing both methods.
 */
package com.galrotra.backcountry.guidebook

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class to hold navigation arguments for the guidebook.
 */
data class GuideBookNavigation(
    val origin: Origin,
    val shareLinkId: String? = null,
    val regionId: String? = null,
    val zoneId: String? = null,
    val routeId: String? = null,
    val routeRichContentId: String? = null,
    val routeIdentifiers: List<String>? = null,
    val avalancheIncidentId: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuideBookNavigation> = object : Parcelable.Creator<GuideBookNavigation> {
            // The origin is written as its constant name and restored with valueOf, which throws
            // if that name no longer matches an Origin constant.
            override fun createFromParcel(parcel: Parcel): GuideBookNavigation = GuideBookNavigation(
                origin = Origin.valueOf(parcel.readString()!!),
                shareLinkId = parcel.readString(),
                regionId = parcel.readString(),
                zoneId = parcel.readString(),
                routeId = parcel.readString(),
                routeRichContentId = parcel.readString(),
                routeIdentifiers = parcel.createStringArrayList(),
                avalancheIncidentId = parcel.readString(),
            )

            override fun newArray(size: Int): Array<GuideBookNavigation?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(origin.name)
        dest.writeString(shareLinkId)
        dest.writeString(regionId)
        dest.writeString(zoneId)
        dest.writeString(routeId)
        dest.writeString(routeRichContentId)
        // A null list is written as a list marker that createStringArrayList reads back as null,
        // so null survives the round trip.
        dest.writeStringList(routeIdentifiers)
        dest.writeString(avalancheIncidentId)
    }
}

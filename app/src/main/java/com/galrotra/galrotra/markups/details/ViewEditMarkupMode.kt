/*
 * Parcelable modes for the markup details screen; View carries the UUID of the markup to show.
 */
package com.galrotra.galrotra.markups.details

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

sealed class ViewEditMarkupMode(markupUUID: String) : Parcelable {
    @Parcelize
    data class View(val markupUUID: String) : ViewEditMarkupMode(markupUUID)
}

/*
 * Adds ownership checks, default naming, date formatting and bounding-envelope helpers to markups
 * and envelopes. Ownership compares a given user id with the markup's userUUID, and envelopes
 * combine edge extremes across a list.
 */
package com.galrotra.markups.data.entity.extensions

import com.galrotra.common.utils.getDateFormat_option1
import com.galrotra.common.utils.getDateTimeFormat_option4
import com.galrotra.common.utils.now
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Waypoint
import java.text.SimpleDateFormat
import java.util.Date

private val markupCreatedDateTime_Option4: SimpleDateFormat = getDateTimeFormat_option4()

/**
 * Any markup whose userUUID differs from the given id counts as shared; canShare is the exact
 * inverse.
 */
fun Markup.isFromShare(userId: String) = userId != userUUID

fun Markup.isFromShareUngated(userId: String) = userId != userUUID

fun Markup.canShare(userId: String) = userId == userUUID

fun Markup.canAttachPhotos(userId: String) = this is Waypoint && !isReadOnly(userId)

/**
 * Gives the prefix, a space, then the date in the option-4 date-time format, with the date
 * defaulting to now.
 */
fun markupDefaultName(
    prefix: String,
    date: Date = now()
) = "$prefix ${markupCreatedDateTime_Option4.format(date)}"

val Markup.createdDate: String
    get() = getDateFormat_option1().format(created)

@JvmName("getEnvelopeOfMarkups")
fun List<Markup>?.getEnvelope(): ONXEnvelope? {
    // A null or empty list gives null; otherwise the lower corner takes the smallest bottom and
    // left edges, and the upper corner takes the largest top and right edges.
    if (this == null || this.isEmpty()) return null

    return ONXEnvelope(
        ONXPoint(this.minOf { it.bottomLatitude }, this.minOf { it.leftLongitude }),
        ONXPoint(this.maxOf { it.topLatitude }, this.maxOf { it.rightLongitude })
    )
}

@JvmName("getEnvelopeOfEnvelopes")
fun List<ONXEnvelope>.getEnvelope(): ONXEnvelope? {
    return when (this.size) {
        0 -> null
        // A single envelope is returned as it is rather than rebuilt.
        1 -> this[0]
        else -> ONXEnvelope(
            ONXPoint(this.minOf { it.bottom }, this.minOf { it.left }),
            ONXPoint(this.maxOf { it.top }, this.maxOf { it.right })
        )
    }
}

/*
 * Converts between LocalDateTime, epoch milliseconds and Date through the system default zone.
 * Conversions that throw are logged and yield null, and the Date helpers go through the
 * epoch-millisecond functions.
 */
package com.galrotra.common.utils

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date
import timber.log.Timber

fun LocalDateTime.toEpochMilli(): Long? = try {
    atZone(ZoneId.systemDefault())?.toInstant()?.toEpochMilli()
} catch (e: Exception) {
    Timber.e(e, "Failed to convert LocalDateTime to milliseconds")
    null
}

fun getLocalDateTimeFromEpochMilli(milli: Long): LocalDateTime? = try {
    Instant.ofEpochMilli(milli)?.atZone(ZoneId.systemDefault())?.toLocalDateTime()
} catch (e: Exception) {
    Timber.e(e, "Failed to convert milliseconds to LocalDateTime")
    null
}

fun LocalDateTime.toDate(): Date? = toEpochMilli()?.let { Date(it) }

/**
 * The !! throws a NullPointerException whenever the conversion logged a failure and returned null.
 */
fun LocalDateTime.toDateRequired(): Date = toDate()!!

fun now(): Date = LocalDateTime.now().toDateRequired()

fun Date.toLocalDateTime(): LocalDateTime? = getLocalDateTimeFromEpochMilli(time)

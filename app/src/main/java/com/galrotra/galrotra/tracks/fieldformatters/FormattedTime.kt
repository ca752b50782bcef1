/*
 * Formats a duration in milliseconds as a clock string, dropping the hour field below one hour:
 * 3,725,000 ms gives 01:02:05 and 65,000 ms gives 01:05.
 */
package com.galrotra.galrotra.tracks.fieldformatters

import java.util.concurrent.TimeUnit

data class FormattedTime(val millis: Long)

fun FormattedTime.format(): String {
    val hours = TimeUnit.MILLISECONDS.toHours(millis)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1)
    val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1)
    return if (hours > 0) {
        String.format("%02d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format("%02d:%02d", minutes, seconds)
    }
}

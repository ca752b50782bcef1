/*
 * Holds an hour and minute and turns them into milliseconds since midnight; midnight is the
 * default.
 */
package com.galrotra.ui.compose.customcomposables.datetimepickers

data class TimePickerData(
    val hour: Int,
    val minute: Int
) {
    val timeToEpochMilli = (hour * 3600000) + (minute * 60000)

    companion object {
        val defaultTime = TimePickerData(0, 0)
    }
}

/*
 * Tracks a picked date and time of day, plus whether each was set, and its setters return copies.
 * The stored date is snapped to UTC midnight before the time offset is added, which builds a UTC
 * LocalDateTime.
 */
package com.galrotra.ui.compose.customcomposables.datetimepickers

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

data class DateTimeData(
    private val dateSet: Boolean = false,
    private val timeSet: Boolean = false,
    private val dateEpochMilli: Long,
    private val timePickerData: TimePickerData = TimePickerData.defaultTime,
) {
    val dateIsSet = dateSet
    val timeIsSet = timeSet
    val roundedEpochMilli = DatePickerType.roundEpochMilli(dateEpochMilli)

    // Start of the selected day plus the picked time of day
    private val dataToEpochMilli = roundedEpochMilli + timePickerData.timeToEpochMilli

    fun getTimePickerData() = timePickerData

    /**
     * The raw milliseconds are stored, and the new copy recomputes roundedEpochMilli from them.
     */
    fun setDate(dateEpochMilli: Long) = copy(dateSet = true, dateEpochMilli = dateEpochMilli)

    fun setTime(timePickerData: TimePickerData) = copy(timeSet = true, timePickerData = timePickerData)

    fun toLocalDateTime(): LocalDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(dataToEpochMilli), ZoneId.of("UTC"))

    companion object {
        val defaultDataNow = DateTimeData(dateEpochMilli = DatePickerType.today.toEpochMilliseconds())
    }
}

/*
 * Helpers that turn weather values into display text in Compose. A missing argument falls back to
 * the unknown-data string, and a date becomes today, tomorrow or a short weekday name. A pressure
 * trend picks a description string and an arrow rotation.
 */
package com.galrotra.galrotra.weather.ui

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import java.time.LocalDateTime
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Locale

// Formats the string with the given argument, or with the "unknown" placeholder when it is null.
@Composable
fun stringResourceOrUnknown(@StringRes id: Int, arg: Any? = null): String =
    stringResource(id, arg ?: stringResource(R.string.weather_unknown_data))

@Composable
fun dayOfWeekLabel(localDateTime: LocalDateTime): String {
    val today = LocalDateTime.now().truncatedTo(ChronoUnit.DAYS)
    val tomorrow = today.plusDays(1)

    // Both dates are cut to midnight, so any time on the same calendar day matches: 23:59 today
    // gives today, and 00:01 the next day gives tomorrow.
    return when (localDateTime.truncatedTo(ChronoUnit.DAYS)) {
        today -> stringResource(R.string.weather_today)
        tomorrow -> stringResource(R.string.weather_tomorrow)
        else -> localDateTime.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
    }
}

/**
 * Only the sign of the trend counts: -3 gives falling at 0 degrees, 0 gives holding with no
 * rotation, and 2 gives rising at 180 degrees.
 */
fun getPressureTrendDescAndRotation(trend: Int): PressureTrendDescAndRotation? {
    return if (trend <= -1) {
        PressureTrendDescAndRotation(
            R.string.weather_pressure_falling,
            0f
        )
    }
    else if (trend == 0) {
        PressureTrendDescAndRotation(
            R.string.weather_pressure_holding,
            null
        )
    }
    else if (trend >= 1) {
        PressureTrendDescAndRotation(
            R.string.weather_pressure_rising,
            180f
        )
    }
    else null
}

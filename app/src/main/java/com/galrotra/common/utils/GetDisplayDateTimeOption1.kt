package com.galrotra.common.utils

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** This date and time as "Mar 15, 2024 3:05 PM". */
fun LocalDateTime.getDisplayDateTime_option1(): String =
    format(DateTimeFormatter.ofPattern("MMM d, yyyy h:mm a", Locale.getDefault()))

/** [dateTime] as "Mar 15, 2024 3:05 PM", for the callers that pass it. */
@JvmName("displayDateTimeOption1Of")
fun getDisplayDateTime_option1(dateTime: LocalDateTime): String = dateTime.getDisplayDateTime_option1()

package com.galrotra.common.utils

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** The date as its month and day in numbers, "12/16". */
val LocalDateTime.displayDateTimeNumericMonthDayFormat: String
    get() = format(DateTimeFormatter.ofPattern("M/d"))

package com.galrotra.common.utils

import java.util.Date
import java.util.TimeZone

/**
 * The date whose wall-clock time in the device's zone reads as [date]'s wall-clock time in UTC.
 */
fun getUTC(date: Date): Date = Date(date.time - TimeZone.getDefault().getOffset(date.time))

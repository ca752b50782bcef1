package com.galrotra.common.time

import java.util.Date
import kotlinx.datetime.Instant

/**
 * The same moment as a kotlinx-datetime [Instant], at the millisecond precision of [Date].
 */
fun Date.toKotlinInstant(): Instant = Instant.fromEpochMilliseconds(time)

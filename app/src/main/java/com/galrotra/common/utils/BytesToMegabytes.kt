package com.galrotra.common.utils

import com.galrotra.core.measurement.bytes.MegaBytes

/** [bytes] in megabytes, with the fraction. */
fun bytesToMegabytes(bytes: Long): Double = bytes / MegaBytes.BYTES_PER_MEGABYTE.toDouble()

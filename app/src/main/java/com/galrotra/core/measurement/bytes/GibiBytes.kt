package com.galrotra.core.measurement.bytes

/** Gibibytes (1024³ bytes) are the gigabytes of 1024 megabytes that [GigaBytes] holds. */
typealias GibiBytes = GigaBytes

package com.galrotra.galrotra.mygarage

import androidx.annotation.StringRes
import com.galrotra.galrotra.R
import com.galrotra.supergraph.type.OffroadTrailWidthClass

/** The name of this trail width class as the garage shows it. */
@StringRes
fun OffroadTrailWidthClass.getStringRes(): Int = when (this) {
    OffroadTrailWidthClass.UNKNOWN__ -> R.string.my_garage_unknown
}

package com.galrotra.galrotra.utils

import com.galrotra.common.data.markups.Distance

/** This distance as the app shows it, in its unit (or the next larger one), with up to [decimals] places. */
fun Distance.getFormattedDistanceForApp(decimals: Int): Distance.FormattedDistance = getFormattedDistance(decimals)

package com.galrotra.galrotra.markups.line

import com.galrotra.common.units.DistanceUnit
import com.galrotra.galrotra.utils.AppConstants

/**
 * A markup's length; the markups name the common distance so.
 */
typealias Distance = com.galrotra.common.data.markups.Distance

/**
 * Imperial for feet, yards and miles, metric for meters and kilometers.
 */
val Distance.unitFormat: AppConstants.UnitFormat
    get() = when (unit) {
        DistanceUnit.FOOT, DistanceUnit.YARD, DistanceUnit.MILE -> AppConstants.UnitFormat.IMPERIAL
        DistanceUnit.METER, DistanceUnit.KILOMETER -> AppConstants.UnitFormat.METRIC
    }

package com.galrotra.backcountry.common.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.common.utils.formatNumber
import com.galrotra.common.utils.round
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.core.measurement.ui.geometry.abbreviatedStringRes

/**
 * A route's distance and elevation for a toolbar's subtext, each already in its units:
 * "3.4 mi  •  1,200 ft"; either alone when the other is missing, null when both are.
 */
@Composable
fun routeStatSubtext(
    distance: Double?,
    distanceUnits: DistanceUnit,
    elevation: Double?,
    elevationUnits: DistanceUnit,
): String? = listOfNotNull(
    distance?.let { "${it.round(1).formatNumber()} ${stringResource(distanceUnits.abbreviatedStringRes())}" },
    elevation?.let { "${it.round(0).formatNumber()} ${stringResource(elevationUnits.abbreviatedStringRes())}" },
).takeIf { it.isNotEmpty() }?.joinToString("  •  ")

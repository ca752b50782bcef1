package com.galrotra.backcountry.common.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.backcountry.R
import com.galrotra.backcountry.common.ui.custom.BackcountryMiniStatPiece
import com.galrotra.common.utils.formatNumber
import com.galrotra.common.utils.round
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.core.measurement.ui.geometry.abbreviatedStringRes

/** A distance already in [units] as a card's mini stat: "3.4 mi". */
@Composable
fun Double.toDistanceMiniStat(units: DistanceUnit): Pair<BackcountryMiniStatPiece, BackcountryMiniStatPiece> =
    BackcountryMiniStatPiece(round(1).formatNumber()) to
        BackcountryMiniStatPiece(stringResource(units.abbreviatedStringRes()), useStandardLightStyle = true)

/** An elevation gain already in [units] as a card's mini stat, in whole units: "1,200 ft gain". */
@Composable
fun Double.toElevationGainMiniStat(units: DistanceUnit): Pair<BackcountryMiniStatPiece, BackcountryMiniStatPiece> =
    BackcountryMiniStatPiece(round(0).formatNumber()) to
        BackcountryMiniStatPiece(stringResource(R.string.backcountry_mini_stat_gain, stringResource(units.abbreviatedStringRes())), useStandardLightStyle = true)

/** An elevation loss already in [units] as a card's mini stat, in whole units: "450 ft loss". */
@Composable
fun Double.toElevationLossMiniStat(units: DistanceUnit): Pair<BackcountryMiniStatPiece, BackcountryMiniStatPiece> =
    BackcountryMiniStatPiece(round(0).formatNumber()) to
        BackcountryMiniStatPiece(stringResource(R.string.backcountry_mini_stat_loss, stringResource(units.abbreviatedStringRes())), useStandardLightStyle = true)

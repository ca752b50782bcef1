package com.galrotra.backcountry.ski.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.backcountry.R
import com.galrotra.backcountry.common.ui.custom.BackcountryMiniStatPiece
import com.galrotra.backcountry.common.ui.model.SkiTourRouteType
import com.galrotra.backcountry.ski.ui.custom.aspect.SlopeAspectCompassDirection
import com.galrotra.backcountry.ski.ui.model.AtesLevel
import com.galrotra.backcountry.ski.ui.model.AvalancheSeverity
import com.galrotra.backcountry.ski.ui.model.SkiTourRoutePromotion
import kotlinx.collections.immutable.ImmutableList

/** A route card's eyebrow: its promotion when it has one, else "Ski tour" and its type. */
@Composable
fun SkiTourRouteType.toEyebrowText(promotion: SkiTourRoutePromotion?): String =
    promotion?.let { stringResource(it.labelRes) }
        ?: stringResource(R.string.ski_tour_eyebrow_placeholder, stringResource(uiNameRes))

/** The avalanche danger as a card's mini stat: "Considerable danger". */
@Composable
fun AvalancheSeverity.toMiniStat(): Pair<BackcountryMiniStatPiece, BackcountryMiniStatPiece> =
    BackcountryMiniStatPiece(stringResource(displayTextRes)) to
        BackcountryMiniStatPiece(stringResource(R.string.ski_tour_mini_stat_danger), useStandardLightStyle = true)

/** The slopes' aspects as a card's mini stat ("N, NE aspects"); none without aspects. */
@Composable
fun ImmutableList<SlopeAspectCompassDirection>.toMiniStat(): Pair<BackcountryMiniStatPiece, BackcountryMiniStatPiece>? =
    takeIf { it.isNotEmpty() }?.let { aspects ->
        BackcountryMiniStatPiece(aspects.joinToString(", ") { it.name }) to
            BackcountryMiniStatPiece(stringResource(R.string.ski_tour_mini_stat_aspects), useStandardLightStyle = true)
    }

/** The ATES class as a card's mini stat: "ATES 2". */
@Composable
fun AtesLevel.toMiniStat(): Pair<BackcountryMiniStatPiece, BackcountryMiniStatPiece> =
    BackcountryMiniStatPiece(stringResource(R.string.ski_tour_mini_stat_ates), useStandardLightStyle = true) to
        BackcountryMiniStatPiece(levelRank.toString())

package com.galrotra.backcountry.ski.ui.custom.tile

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.backcountry.R
import com.galrotra.backcountry.common.ui.custom.tile.BackcountryTilePrimaryIcon
import com.galrotra.backcountry.common.ui.custom.tile.BackcountryTilePrimaryText
import com.galrotra.backcountry.common.ui.custom.tile.BackcountryTileTemplate
import com.galrotra.backcountry.ski.ui.custom.aspect.SlopeAspectCompassDirection
import com.galrotra.backcountry.ski.ui.model.AtesLevel
import kotlinx.collections.immutable.ImmutableList

/** The slopes' aspects as a terrain tile ("N, NE"); a basic user sees a dash. A tap explains aspects. */
@Composable
fun SlopeAspectTile(aspects: ImmutableList<SlopeAspectCompassDirection>, isBasicUser: Boolean, onClick: (ImmutableList<SlopeAspectCompassDirection>) -> Unit) {
    BackcountryTileTemplate(dataType = stringResource(R.string.ski_tour_details_aspect_stat), onClick = { onClick(aspects) }) {
        BackcountryTilePrimaryIcon(R.drawable.ic_ski_tour_aspect)
        BackcountryTilePrimaryText(if (isBasicUser) "-" else aspects.joinToString(", ") { it.name }.ifEmpty { "-" })
    }
}

/** An ATES class as a terrain tile ("ATES 2"); a basic user sees a dash. A tap explains the scale. */
@Composable
fun AtesTile(atesLevel: AtesLevel, isBasicUser: Boolean, onClick: (AtesLevel) -> Unit) {
    BackcountryTileTemplate(dataType = stringResource(R.string.ski_tour_details_ates_stat), onClick = { onClick(atesLevel) }) {
        BackcountryTilePrimaryIcon(atesLevel.iconRes)
        BackcountryTilePrimaryText(if (isBasicUser) "-" else stringResource(R.string.ski_tour_ates_level_placeholder, atesLevel.levelRank))
    }
}

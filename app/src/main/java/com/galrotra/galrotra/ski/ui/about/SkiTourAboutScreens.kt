package com.galrotra.galrotra.ski.ui.about

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.backcountry.R
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.backcountry.ski.ui.custom.aspect.SlopeAspectCompassDirection
import com.galrotra.backcountry.ski.ui.model.AtesLevel
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.collections.immutable.ImmutableList

/**
 * The ski tour details' about pages: what a rating or tag of the content means, each a title, the
 * content's own value (when it has one) and the explanation.
 */
@Composable
private fun SkiTourAboutPage(title: String, rated: String?, body: List<String>) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(YellowstoneTheme.spacing.spacing200),
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing150),
    ) {
        Text(text = title, style = YellowstoneTheme.typography.textTitle3, color = YellowstoneTheme.colors.textPrimary)
        rated?.let {
            Text(text = it, style = YellowstoneTheme.typography.textBody1Bold, color = YellowstoneTheme.colors.textPrimary)
        }
        body.forEach {
            Text(text = it, style = YellowstoneTheme.typography.textBody2, color = YellowstoneTheme.colors.textPrimary)
        }
    }
}

/** The avalanche terrain exposure scale, naming the class of this [contentType] when [atesRating] is one. */
@Composable
fun SkiTourAboutAtes(atesRating: Int?, contentType: SkiTourContentType) {
    val level = AtesLevel.fromLevelRank(atesRating)
    SkiTourAboutPage(
        title = stringResource(R.string.ski_tour_about_ates_title),
        rated = level?.let {
            stringResource(
                R.string.ski_tour_about_rated_placeholder,
                stringResource(contentType.uiNameRes),
                stringResource(R.string.ski_tour_ates_level_placeholder, it.levelRank),
            )
        },
        body = listOf(
            stringResource(R.string.ski_tour_about_ates_simple),
            stringResource(R.string.ski_tour_about_ates_challenging),
            stringResource(R.string.ski_tour_about_ates_complex),
        ),
    )
}

/** The route's challenge and exposure rating, [cesRating] when the route has one. */
@Composable
fun SkiTourAboutCes(cesRating: Int?) {
    SkiTourAboutPage(
        title = stringResource(R.string.ski_tour_about_ces_title),
        rated = cesRating?.let { stringResource(R.string.ski_tour_about_ces_rated_placeholder, it) },
        body = listOf(stringResource(R.string.ski_tour_about_ces_body)),
    )
}

/** What the low-angle tag of a route means. */
@Composable
fun SkiTourAboutLowAngle() {
    SkiTourAboutPage(
        title = stringResource(R.string.ski_tour_route_promotion_low_angle),
        rated = null,
        body = listOf(stringResource(R.string.ski_tour_about_low_angle_body)),
    )
}

/** The directions the slopes of this [contentType] face ([aspects], in the order given). */
@Composable
fun SkiTourAboutSlopeAspect(aspects: ImmutableList<SlopeAspectCompassDirection>, contentType: SkiTourContentType) {
    SkiTourAboutPage(
        title = stringResource(R.string.ski_tour_about_slope_aspect_title),
        rated = aspects.takeIf { it.isNotEmpty() }?.let {
            stringResource(
                R.string.ski_tour_about_rated_placeholder,
                stringResource(contentType.uiNameRes),
                it.joinToString(", ") { aspect -> aspect.name },
            )
        },
        body = listOf(stringResource(R.string.ski_tour_about_slope_aspect_body)),
    )
}

/*
 * Describes a snow region's card and draws it. The card shows a cover image, the title, three
 * stats in a row and a footer with the telemetry site and how recent the last report is. Each stat
 * goes through RegionStat, which prints "--" when there is no amount. A tap on any part of the
 * card hands the region's string id to the listener.
 */
package com.galrotra.galrotra.guidebook.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.backcountry.guidebook.RegionId
import com.galrotra.galrotra.R
import com.galrotra.galrotra.guidebook.StringOrResource
import com.galrotra.galrotra.guidebook.asString
import com.galrotra.ui.compose.customcomposables.ComposeImage
import com.galrotra.ui.compose.customcomposables.ComposeImageContent
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.LocalBrandTypography
import java.time.ZonedDateTime

/** What a snow region's card shows: its name, cover, avalanche danger and its first site's snow. */
data class GuideBookRegionItemDisplay(
    val title: String,
    val id: RegionId,
    val image: ComposeImage,
    val lastReportRecencyDisplay: StringOrResource,
    val avalancheRegionStat: GuideBookRegionStatDisplay.Avalanche,
    val snowDepth: GuideBookRegionStatDisplay.SnowDepth,
    val accumulation: GuideBookRegionStatDisplay.Accumulation,
    val telemetrySite: String,
    val lastObservationAt: ZonedDateTime?,
) {
    /** The region's id, the key of its row in a list. */
    val regionId: String
        get() = id.value
}

/** One figure of a snow region's card. */
sealed interface GuideBookRegionStatDisplay {
    /** The forecast's danger rating, -1 without a forecast. */
    data class Avalanche(val dangerRating: Int) : GuideBookRegionStatDisplay

    /**
     * A null amount is shown as "--", and the unit is then dropped.
     */
    data class SnowDepth(val amount: String?, val unit: StringOrResource) : GuideBookRegionStatDisplay

    /**
     * Same display rules as SnowDepth: a null amount shows "--" with no unit.
     */
    data class Accumulation(val amount: String?, val unit: StringOrResource) : GuideBookRegionStatDisplay
}

/**
 * Receives the card's actions; GuideBookRegionItem calls only onRegionClick.
 */
interface GuideBookRegionItemListener {
    /**
     * Receives the region's id as plain text: GuideBookRegionItemDisplay.regionId, which is
     * id.value.
     */
    fun onRegionClick(regionId: String)

    /** The list's last region is shown: the next page of regions is wanted. */
    fun onLoadNextRegionPage()
}

/**
 * The caller's modifier is applied to the outer column, so size and placement come from the list;
 * the click handler is added on top of it.
 */
@Composable
fun GuideBookRegionItem(
    modifier: Modifier,
    display: GuideBookRegionItemDisplay,
    listener: GuideBookRegionItemListener,
) {
    // The whole column is clickable, so a tap on the image, a stat or the footer all count as a
    // tap on the region.
    Column(modifier = modifier.clickable { listener.onRegionClick(display.regionId) }) {
        // Full width and 120 dp tall; the title doubles as the image's content description.
        ComposeImageContent(display.image, display.title, Modifier.fillMaxWidth().height(120.dp))
        Column(modifier = Modifier.padding(vertical = BrandTheme.dimens.small)) {
            Text(text = display.title, color = BrandTheme.colors.onSurface, style = LocalBrandTypography.current.body1)
            Row(horizontalArrangement = Arrangement.spacedBy(BrandTheme.dimens.small)) {
                // A negative rating (the -1 of "no forecast") becomes null, so it shows as "--". A
                // rating of 3 shows as "3" with no unit.
                RegionStat(
                    stringResource(R.string.guidebook_region_avalanche_danger),
                    display.avalancheRegionStat.dangerRating.takeIf { it >= 0 }?.toString(),
                )
                // Depth and accumulation pass their unit; RegionStat adds it only when an amount
                // is present.
                RegionStat(stringResource(R.string.guidebook_region_snow_depth), display.snowDepth.amount, display.snowDepth.unit)
                RegionStat(stringResource(R.string.guidebook_region_accumulation), display.accumulation.amount, display.accumulation.unit)
            }
            // Resolves the recency text, which may be a string resource, at composition time. It
            // is joined to the site with a middle dot, for example "Site · 2 hours ago".
            Text(
                text = "${display.telemetrySite} · ${display.lastReportRecencyDisplay.asString()}",
                color = BrandTheme.colors.onSurface,
                style = LocalBrandTypography.current.body1,
            )
        }
    }
}

/**
 * Draws a label above its value; the unit is optional and defaults to none.
 */
@Composable
private fun RegionStat(label: String, amount: String?, unit: StringOrResource? = null) {
    Column {
        Text(text = label, color = BrandTheme.colors.onSurface, style = LocalBrandTypography.current.body1)
        // Examples: amount "12" with a unit resolving to "in" gives "12 in"; amount "12" with no
        // unit gives "12"; a null amount gives "--" whatever the unit.
        Text(
            text = amount?.let { value -> unit?.let { "$value ${it.asString()}" } ?: value } ?: "--",
            color = BrandTheme.colors.onSurface,
            style = LocalBrandTypography.current.body1,
        )
    }
}

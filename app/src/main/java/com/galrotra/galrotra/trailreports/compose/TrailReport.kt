/*
 * Draws one trail report card and builds the overflow menu that goes with it. The card reads
 * everything from a TrailReportConditionReportDisplayItem and sends taps to a
 * TrailReportsListener. isScreenLocked turns off every tap target, the menu included.
 * getActionMenuItemsForReport picks the entries that a caller passes in as menuItems. The only
 * state the card holds is whether its description is expanded.
 */
package com.galrotra.galrotra.trailreports.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.ui.FavoriteEllipsisMenu
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.ui.MenuItem
import com.galrotra.galrotra.trailreports.TrailReportConditionReportDisplayItem
import com.galrotra.galrotra.trailreports.TrailReportsListener
import com.galrotra.ui.compose.customcomposables.ComposeImage
import com.galrotra.ui.compose.customcomposables.ComposeImageContent
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Number of lines a description shows before it is tapped; longer text is cut with an ellipsis.
 */
private const val COLLAPSED_DESCRIPTION_LINES = 3

/**
 * One trail report: its reporter and date, its status, its text (a tap shows all of it), its
 * photos (a tap opens them) and its menu of [menuItems]. A locked screen takes no taps.
 */
@Composable
fun TrailReport(
    item: TrailReportConditionReportDisplayItem,
    modifier: Modifier = Modifier,
    listener: TrailReportsListener,
    isScreenLocked: Boolean,
    menuItems: List<MenuItem>,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(YellowstoneTheme.radii.radius150))
            .background(YellowstoneTheme.colors.backgroundPrimary)
            .padding(YellowstoneTheme.spacing.spacing200),
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the name and date all the width the menu doesn't use, which keeps
            // the menu at the row's end.
            Column(Modifier.weight(1f)) {
                Text(
                    text = item.reporterName ?: stringResource(R.string.trail_report_anonymous_reporter),
                    color = YellowstoneTheme.colors.textPrimary,
                    style = YellowstoneTheme.typography.textSubtitle3,
                )
                item.observedDate?.let {
                    Text(it, color = YellowstoneTheme.colors.textSecondary, style = YellowstoneTheme.typography.textMetadata1)
                }
            }
            // With no entries, as for another user's report while moderation is off, no menu is
            // drawn at all.
            if (menuItems.isNotEmpty()) {
                FavoriteEllipsisMenu(enabled = !isScreenLocked, itemCollection = menuItems)
            }
        }
        item.status?.let {
            // Only an isOpen of false colours the status as an error; true and null both use the
            // normal text colour.
            Text(
                text = stringResource(it),
                color = if (item.isOpen == false) YellowstoneTheme.colors.textMessageError else YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textMetadata1Bold,
            )
        }
        // expanded is remembered per item.id, so it survives recomposition of the same report and
        // resets to collapsed when the card shows a different report.
        item.description?.let { description ->
            var expanded by remember(item.id) { mutableStateOf(false) }
            // A description can be expanded only once. clickable turns off while expanded is true,
            // so there is no way back to collapsed, and onDescriptionExpanded fires at most once
            // per report while this card stays composed.
            Text(
                text = description,
                modifier = Modifier.clickable(enabled = !isScreenLocked && !expanded) {
                    expanded = true
                    listener.onDescriptionExpanded(item.id)
                },
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textBody1,
                maxLines = if (expanded) Int.MAX_VALUE else COLLAPSED_DESCRIPTION_LINES,
                overflow = TextOverflow.Ellipsis,
            )
        }
        if (item.photoUrls.isNotEmpty()) {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100)) {
                // The listener gets the whole item plus the tapped photo's index in photoUrls.
                // Each thumbnail is a fixed 72 dp square.
                itemsIndexed(item.photoUrls) { index, url ->
                    ComposeImageContent(
                        ComposeImage.ComposePhotoResource(url),
                        null,
                        Modifier
                            .size(72.dp)
                            .clip(RoundedCornerShape(YellowstoneTheme.radii.radius100))
                            .clickable(enabled = !isScreenLocked) { listener.onPhotoClicked(item, index) },
                    )
                }
            }
        }
    }
}

/**
 * A report's menu: the user's own report can be deleted; another's can be flagged for moderation
 * while community moderation is on.
 */
@Composable
fun getActionMenuItemsForReport(
    item: TrailReportConditionReportDisplayItem,
    communityModerationEnabled: Boolean,
    listener: TrailReportsListener,
): List<MenuItem> = when {
    // The user's own report is checked first, so it gets only delete even when moderation is on;
    // flagging applies only to other users' reports.
    item.isCurrentUser -> listOf(
        MenuItem(leadingContent = { Text(stringResource(R.string.trail_report_menu_delete)) }, onClick = { listener.onDeleteReportFromListClicked(item.id) }),
    )
    communityModerationEnabled -> listOf(
        MenuItem(leadingContent = { Text(stringResource(R.string.trail_report_menu_report_content)) }, onClick = { listener.onReportContentClicked(item) }),
    )
    else -> emptyList()
}

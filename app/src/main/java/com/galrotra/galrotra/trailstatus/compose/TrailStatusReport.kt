/*
 * Renders trail condition reports with Jetpack Compose in three forms: a summary panel, a single
 * report row and a lazily scrolling list. The panel and the list both hand each item to
 * TrailStatusReport, which lays out the date, the status icon and label, and the reporter's
 * avatar, name and ride. For reports flagged as the current user's, it also adds a delete button.
 * User actions leave through an optional TrailStatusReportListener, and every call uses a safe
 * call, so a null listener makes the buttons do nothing. The isCard flag chooses between a rounded
 * grey card with bottom spacing and a flat white row followed by a 1dp divider.
 */
package com.galrotra.galrotra.trailstatus.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.galrotra.galrotra.trailstatus.TrailStatusConditionReportDisplayItem
import com.galrotra.ui.compose.customcomposables.rememberViewInteropNestedScrollConnection
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.baseBlack
import com.galrotra.ui.compose.theme.baseWhite
import com.galrotra.ui.compose.theme.dimens
import com.galrotra.ui.compose.theme.grey100
import com.galrotra.ui.compose.theme.grey20
import com.galrotra.ui.compose.theme.grey30
import com.galrotra.ui.compose.theme.grey40
import com.galrotra.ui.compose.theme.grey80
import galrotra.hunt.R

/**
 * Shows a titled panel that lists every given report as a card, or shows a no-status message when
 * there are none. Both cases end with a button that asks the listener to open the full status
 * view.
 */
@Composable
fun TrailStatusReportsOverview(
    trailStatusReports: List<TrailStatusConditionReportDisplayItem>?,
    listener: TrailStatusReportListener?,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .background(baseWhite)
            .padding(
                PaddingValues(
                    horizontal = BrandTheme.dimens.medium_large,
                    vertical = BrandTheme.dimens.medium
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Trail Status",
            modifier = Modifier.padding(bottom = BrandTheme.dimens.medium_large),
            style = BrandTheme.typography.title4
        )
        // isNullOrEmpty treats null and an empty list alike, and its smart cast lets forEach run
        // on a non-null list. For example, both null and emptyList() take the else branch.
        if (!trailStatusReports.isNullOrEmpty()) {
            Column(
                modifier = Modifier.padding(bottom = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Reports are composed eagerly inside a plain Column rather than lazily, so every
                // item in the list is built at once and the caller decides how many to pass.
                trailStatusReports.forEach {
                    // The positional true is isCard, so each report here gets rounded corners, a
                    // grey background and bottom spacing instead of a divider.
                    TrailStatusReport(item = it, true)
                }
            }
            // onViewAllStatusClicked is the only event this panel sends. With a null listener the
            // click is ignored.
            Button(
                onClick = {
                    listener?.onViewAllStatusClicked()
                },
                modifier = Modifier.padding(),
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = grey80),
                elevation = ButtonDefaults.elevation(0.dp, 0.dp)
            ) {
                Text(text = "View all status")
            }
        } else {
            // The message comes from a string resource, and its 20dp bottom padding separates it
            // from the button below.
            Text(
                text = stringResource(R.string.trail_status_no_status_message),
                modifier = Modifier.padding(bottom = 20.dp),
                style = BrandTheme.typography.body1
            )
            // This is the same button as in the non-empty branch, so the full view stays reachable
            // even when there is nothing to summarize.
            Button(
                onClick = {
                    listener?.onViewAllStatusClicked()
                },
                modifier = Modifier.padding(),
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = grey80),
                elevation = ButtonDefaults.elevation(0.dp, 0.dp)
            ) {
                Text(text = "View all status")
            }
        }
    }
}

/**
 * Draws one report, either as a card or as a flat row with a divider beneath. The delete click
 * reports item.id to the listener.
 */
@Composable
fun TrailStatusReport(
    item: TrailStatusConditionReportDisplayItem,
    isCard: Boolean = false,
    modifier: Modifier = Modifier,
    listener: TrailStatusReportListener? = null
) {
    // When isCard is true, this value becomes the Card's corner radius. A flat row gets 0.dp,
    // which gives square corners.
    val verticalPadding = if (isCard) {
        BrandTheme.dimens.medium
    } else {
        0.dp
    }

    // Only cards get spacing below them, because flat rows are separated by the divider emitted at
    // the end.
    val bottomPadding = if (isCard) {
        BrandTheme.dimens.xsmall
    } else {
        0.dp
    }
    Card(
        modifier = modifier
            .padding(bottom = bottomPadding)
            .fillMaxWidth(),
        shape = RoundedCornerShape(verticalPadding),
        backgroundColor = if (isCard) grey20 else baseWhite,
        elevation = 0.dp
    ) {
        Row(
            modifier = Modifier
                .padding(
                    PaddingValues(
                        horizontal = BrandTheme.dimens.medium_large,
                        vertical = BrandTheme.dimens.medium
                    )
                )
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width left over after the optional delete
            // column, which keeps that button at the row's end.
            Column(
                modifier = Modifier.weight(1.0f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = item.reportedDate,
                    color = grey100,
                    style = BrandTheme.typography.body1
                )
                Row(
                    modifier = Modifier
                        .padding(bottom = BrandTheme.dimens.xsmall)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // item.statusIcon and item.status are used as resource IDs. The status string
                    // serves as both the accessibility description and the visible label.
                    // Color.Unspecified leaves the icon's own colors untinted.
                    Icon(
                        painter = painterResource(id = item.statusIcon),
                        modifier = Modifier
                            .padding(start = BrandTheme.dimens.xxsmall, end = BrandTheme.dimens.small)
                            .size(BrandTheme.dimens.small),
                        contentDescription = stringResource(id = item.status),
                        tint = Color.Unspecified
                    )
                    Text(
                        text = stringResource(id = item.status),
                        color = baseBlack,
                        fontSize = 16.sp,
                        style = BrandTheme.typography.button2
                    )
                }
                Text(
                    text = stringResource(id = R.string.trail_report_submitted_by),
                    modifier = Modifier.padding(bottom = BrandTheme.dimens.xxsmall),
                    color = grey80,
                    style = BrandTheme.typography.metaData1Light
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Coil loads reporterAvatarUrl with a crossfade and shows the placeholder
                    // drawable until the load finishes. Modifier order matters here: the border is
                    // drawn on the 20dp box, then the inner padding shrinks the image inside it
                    // before the image is clipped to a circle.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(item.reporterAvatarUrl)
                            .crossfade(true)
                            .build(),
                        contentDescription = stringResource(R.string.trail_report_avatar),
                        modifier = Modifier
                            .padding(end = 6.dp)
                            .size(20.dp)
                            .border(BorderStroke(1.dp, SolidColor(grey40)), CircleShape)
                            .padding(BrandTheme.dimens.xxxsmall)
                            .clip(CircleShape),
                        placeholder = painterResource(id = R.drawable.avatar_small_placeholder),
                        contentScale = ContentScale.Crop
                    )
                    Text(
                        text = item.reporterName,
                        color = baseBlack,
                        style = BrandTheme.typography.metaDataBold
                    )
                    // This draws a 1dp-wide vertical rule between the reporter name and the ride,
                    // padded on both sides.
                    Box(
                        Modifier
                            .padding(PaddingValues(horizontal = BrandTheme.dimens.xxsmall))
                            .height(BrandTheme.dimens.medium)
                            .width(1.dp)
                            .background(grey30)
                    )
                    // reporterRide is passed through toString, so its default text form is what
                    // the user sees.
                    Text(
                        text = item.reporterRide.toString(),
                        color = baseBlack,
                        style = BrandTheme.typography.metaData1Light
                    )
                }
            }
            // The delete control is composed only for reports marked as the current user's. Other
            // reports keep the full width for the text column.
            if (item.isCurrentUser) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The click forwards item.id, which lets the listener identify which report to
                    // remove.
                    IconButton(
                        onClick = {
                            listener?.onDeleteReportButtonClicked(item.id)
                        },
                        modifier = Modifier.size(BrandTheme.dimens.large)
                    ) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null
                        )
                    }
                }
            }
        }
    }
    // The divider is emitted after the Card as a sibling in the caller's layout, not inside the
    // card. In a LazyColumn item, it therefore stacks directly below the row.
    if (!isCard) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(grey30)
        )
    }
}

/**
 * Shows the reports in a scrolling list where every row shares the same displayAsCards flag and
 * listener.
 */
@Composable
fun TrailStatusReportList(
    trailStatusReports: List<TrailStatusConditionReportDisplayItem>,
    displayAsCards: Boolean = false,
    modifier: Modifier = Modifier,
    listener: TrailStatusReportListener? = null
) {
    // The list fills the width on a white background and joins the nested scroll chain through the
    // connection from rememberViewInteropNestedScrollConnection.
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .background(baseWhite)
            .nestedScroll(rememberViewInteropNestedScrollConnection())
    ) {
        // No key is given, so items are identified by their position in trailStatusReports.
        items(trailStatusReports) { item ->
            TrailStatusReport(
                item = item,
                isCard = displayAsCards,
                listener = listener
            )
        }
    }
}

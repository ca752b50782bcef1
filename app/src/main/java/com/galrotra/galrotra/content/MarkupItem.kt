/*
 * Composables for a markup list grouped into collapsible sections by markup type.
 * MarkupSectionHeader draws a title, an item count and a rotating chevron, then renders each
 * markup of the section through MarkupItem. MarkupItem lays out an optional checkbox, a thumbnail,
 * the name, date and author, and optional hidden and ellipsis buttons. Every tap is reported
 * upward through the onEvent callback as a MarkupUiEvent carrying the markup uuid or the section
 * type. Expansion, selection and visibility are read from the display objects, so the caller must
 * apply the events and recompose for anything to change on screen. The MarkupIcon overloads pick a
 * rendering from the runtime kind of thumbnail.
 */
package com.galrotra.galrotra.content

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.galrotra.common.asColorWrapper
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.galrotra.content.markups.MarkupThumbnail
import com.galrotra.galrotra.content.markups.MarkupThumbnail.MarkupIconResources
import com.galrotra.galrotra.content.markups.MarkupThumbnail.MarkupPhotosResources
import com.galrotra.galrotra.content.presentation.markupList.MarkupUiEvent
import com.galrotra.galrotra.markups.MarkupIconColors
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.galrotra.utils.constants.MarkupType
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.dimens
import com.galrotra.ui.compose.theme.grey70
import galrotra.hunt.R

/**
 * A sample waypoint display with a sample author and the track icon. Arguments are positional, so
 * the meaning of the three trailing booleans follows the MarkupItemDisplay constructor order.
 */
private val markup = MarkupItemDisplay(
    "sldkjfljk",
    "Waypoint",
    "09/07/22 08:22 PM",
    MarkupType.WAYPOINT,
    OtherAccountInfo("sample_user_01", "Alex", "Sample"),
    MarkupIconResources(
        R.drawable.ic_my_content_track,
        R.color.waypoint_cyan_background.asColorWrapper()
    ),
    false,
    true,
    false,
)

/**
 * One markup row. The whole row is clickable and emits MarkupClicked with the markup uuid.
 */
@Composable
fun MarkupItem(
    markup: MarkupItemDisplay,
    onEvent: (MarkupUiEvent) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp, top = 8.dp, bottom = 8.dp)
            .clickable { onEvent(MarkupUiEvent.MarkupClicked(markup.uuid)) },
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        // The checkbox is shown only for selectable markups. It keeps no state of its own: checked
        // always mirrors markup.selected. If the caller ignores MarkupSelected, the box will not
        // change on tap.
        if (markup.isSelectable) {
            Checkbox(
                checked = markup.selected,
                onCheckedChange = {
                    onEvent(MarkupUiEvent.MarkupSelected(markup.uuid, it))
                },
                modifier = Modifier.align(CenterVertically),
                colors = CheckboxDefaults.colors(
                    checkedColor = Color.White
                )
            )
        }

        // Kotlin picks the MarkupIcon overload from the declared type of markup.icon. The nullable
        // MarkupThumbnail overload then dispatches on the runtime type.
        MarkupIcon(icon = markup.icon, modifier = Modifier.align(CenterVertically))
        // weight(1f) gives the text column all width left after the fixed-size icon and buttons.
        // Long names are therefore ellipsized to one line instead of pushing the buttons off the
        // row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = dimensionResource(id = R.dimen.spacing_small))
                .align(CenterVertically),
        ) {
            Text(
                text = markup.name,
                modifier = Modifier.fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = BrandTheme.typography.subtitle3
            )

            // The date is an already formatted string and is shown as given, limited to one line.
            Text(
                text = markup.date,
                modifier = Modifier.fillMaxWidth(),
                fontSize = 11.sp,
                maxLines = 1,
                style = MaterialTheme.typography.caption
            )

            // The author line appears only when an author is set. A null author leaves just the
            // name and date.
            markup.author?.let {
                MarkupAuthor(author = it)
            }
        }
        // The hidden indicator is drawn only while the markup is not visible. Tapping it emits
        // MarkupVisibilityToggled, and when the markup is visible nothing is rendered in this
        // slot.
        if (!markup.visible) {
            IconButton(
                modifier = Modifier
                    .size(BrandTheme.dimens.xxlarge)
                    .align(CenterVertically),
                onClick = { onEvent(MarkupUiEvent.MarkupVisibilityToggled(markup.uuid)) },
                enabled = true,
                content = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_markup_hidden),
                        tint = grey70,
                        contentDescription = null,
                        modifier = Modifier.padding(BrandTheme.dimens.small)
                    )
                }
            )
        }

        // The ellipsis button is opt-in per markup and emits EllipsisClicked with the uuid.
        if (markup.showEllipsisButton) {
            IconButton(
                modifier = Modifier
                    .size(BrandTheme.dimens.xxlarge)
                    .align(CenterVertically),
                onClick = { onEvent(MarkupUiEvent.EllipsisClicked(markup.uuid)) },
                enabled = true,
                content = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_ellipses),
                        contentDescription = null
                    )
                }
            )
        }
    }
}

/**
 * Maps a markup type to its section title string. NONE gets the all-content title, and any other
 * type value falls through to the empty string resource.
 */
@StringRes
private fun getTitleForMarkupType(type: MarkupType) = when (type) {
    MarkupType.WAYPOINT -> R.string.content_header_waypoints
    MarkupType.AREA -> R.string.content_header_areas
    MarkupType.DISTANCE -> R.string.content_header_lines
    MarkupType.TRACK -> R.string.content_header_tracks
    MarkupType.NONE -> R.string.content_header_allContent
    else -> R.string.empty
}

@Composable
fun MarkupSectionHeader(
    markupHeaderDisplay: MarkupHeaderDisplay,
    onEvent: (MarkupUiEvent) -> Unit,
) {
    // The chevron angle animates over 100 ms whenever expanded flips: 0 degrees when collapsed and
    // -180 degrees when expanded, so the arrow turns to point up.
    val rotation by animateFloatAsState(
        targetValue = if (markupHeaderDisplay.expanded) -180f else 0f,
        animationSpec = tween(durationMillis = 100, easing = FastOutSlowInEasing)
    )
    // The whole section, header plus items, sits in one vertically scrollable column with its own
    // remembered scroll state.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState())
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = stringResource(id = getTitleForMarkupType(markupHeaderDisplay.type)),
                modifier = Modifier
                    .align(CenterVertically)
                    .padding(start = dimensionResource(id = R.dimen.spacing_medium)),
                style = BrandTheme.typography.title4
            )
            // Passes the number of markups in the section as the format argument of the
            // parentheses string. For example, three markups format the count 3.
            Text(
                text = stringResource(id = R.string.parentheses, markupHeaderDisplay.markups.size),
                modifier = Modifier
                    .align(CenterVertically)
                    .padding(dimensionResource(id = R.dimen.spacing_small)),
                style = BrandTheme.typography.title4
            )
            // The weighted spacer takes the free width, pushing the chevron button to the end of
            // the header row.
            Spacer(modifier = Modifier.weight(1f))
            // Tapping the chevron only emits MarkupHeaderClicked with the section type. The header
            // opens or closes only after the owner of markupHeaderDisplay flips expanded.
            IconButton(
                modifier = Modifier
                    .size(BrandTheme.dimens.xxlarge)
                    .align(CenterVertically),
                onClick = { onEvent(MarkupUiEvent.MarkupHeaderClicked(markupHeaderDisplay.type)) },
                content = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_chevron_down_2),
                        contentDescription = null,
                        modifier = Modifier.rotate(degrees = rotation)
                    )
                }
            )

        }
        // Each markup is wrapped in its own AnimatedVisibility bound to the same expanded flag.
        // Collapsing animates every row out individually rather than removing the list at once.
        markupHeaderDisplay.markups.forEach { markup ->
            AnimatedVisibility(visible = markupHeaderDisplay.expanded) {
                MarkupItem(markup, onEvent)
            }
        }
    }
}

/**
 * Shows who shared a markup: a folder icon, a round avatar and a "shared by" caption.
 */
@Composable
fun MarkupAuthor(author: OtherAccountInfo) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_folder),
            contentDescription = null,
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.markup_list_share_folder_icon_size))
                .padding(end = dimensionResource(id = R.dimen.spacing_small))
        )
        // The avatar box is clipped to a circle with a blue fill behind it. The box is the same
        // size as the folder icon.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(Color.Blue)
                .size(dimensionResource(id = R.dimen.markup_list_share_folder_icon_size))
        ) {
            // A non-blank photo URL is loaded asynchronously with Coil. tint = Color.Unspecified
            // keeps the photo's own colors instead of tinting it. Without a URL, a generic account
            // icon is drawn.
            if (author.photoURL.isNotNullNorBlank()) {
                Icon(
                    painter = rememberAsyncImagePainter(author.photoURL),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(dimensionResource(id = R.dimen.markup_list_share_folder_icon_size)),
                    tint = Color.Unspecified,
                )
            } else {
                Icon(
                    painter = painterResource(com.galrotra.ui.compose.R.drawable.ic_account_user),
                    contentDescription = stringResource(id = R.string.cd_share_profile_icon),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(dimensionResource(id = R.dimen.markup_list_share_folder_icon_size)),
                    tint = Color.Unspecified,
                )
            }
        }

        // A blank display name falls back to the generic "shared by a friend" string instead of
        // formatting an empty name.
        val sharedBy = if (author.displayName.isNotBlank()) {
            stringResource(R.string.share_my_content_shared_by, author.displayName)
        } else {
            stringResource(R.string.share_my_content_shared_by_a_friend)
        }
        Text(
            text = sharedBy,
            modifier = Modifier.padding(dimensionResource(id = R.dimen.spacing_small)),
            style = BrandTheme.typography.metaData3
        )
    }
}

/**
 * Draws a resource icon as two concentric circles. The outer circle is xlarge and filled with the
 * border color. The inner circle is markupIconSize and filled with a secondary color derived from
 * that border color. The outer circle shows as a ring around the inner one.
 */
@Composable
fun MarkupIcon(icon: MarkupIconResources, modifier: Modifier) {
    // The context is needed because borderColor resolves to an Android color int through
    // androidColor(context).
    val context = LocalContext.current
    Box(
        modifier = modifier
            .size(BrandTheme.dimens.xlarge)
            .clip(CircleShape)
            .background(Color(icon.borderColor.androidColor(context)))
    ) {
        Box(
            modifier = Modifier
                .size(BrandTheme.dimens.markupIconSize)
                .clip(CircleShape)
                .background(
                    Color(
                        MarkupIconColors.secondaryColor(
                            icon.borderColor.androidColor(
                                context
                            ), context
                        )
                    )
                )
                .align(Alignment.Center)
        ) {
            // The track drawable gets the smaller xxsmall padding, so it renders larger inside the
            // inner circle than other icons, which use iconSpacing.
            val iconPadding = if (icon.iconRes == R.drawable.ic_my_content_track) {
                BrandTheme.dimens.xxsmall
            } else {
                BrandTheme.dimens.iconSpacing
            }
            Icon(
                imageVector = ImageVector.vectorResource(id = icon.iconRes),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(iconPadding),
                tint = Color.White
            )
        }
    }
}

/**
 * Draws a photo thumbnail in an xlarge box. The preview image is loaded asynchronously when
 * present; a null or blank preview shows a grey image placeholder instead.
 */
@Composable
fun MarkupIcon(icon: MarkupPhotosResources, modifier: Modifier) {
    Box(modifier = modifier.size(BrandTheme.dimens.xlarge)) {
        if (!icon.previewImage.isNullOrBlank()) {
            Image(
                painter = rememberAsyncImagePainter(icon.previewImage),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Center)
                    .clip(RoundedCornerShape(BrandTheme.dimens.xxxsmall))
            )
        } else {
            Icon(
                painter = painterResource(com.galrotra.ui.compose.R.drawable.ic_image),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center),
                tint = grey70
            )
        }

        // The count badge appears only for more than one photo: a count of 2 shows "2" in the
        // bottom-end corner, while 0 or 1 shows no badge.
        if (icon.photoCount > 1) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(BrandTheme.dimens.xxxsmall)
                    .background(
                        color = colorResource(id = R.color.app_background_color),
                        shape = RoundedCornerShape(BrandTheme.dimens.xxxsmall),
                    )
            ) {
                Text(
                    text = icon.photoCount.toString(),
                    modifier = Modifier.padding(horizontal = BrandTheme.dimens.xxxsmall),
                    color = Color.White,
                    style = BrandTheme.typography.metaData4
                )
            }
        }
    }
}

/**
 * Dispatches on the runtime thumbnail type to the matching overload. A null thumbnail, or any
 * other MarkupThumbnail subtype, falls back to the default waypoint icon and background.
 */
@Composable
fun MarkupIcon(icon: MarkupThumbnail?, modifier: Modifier) {
    when (icon) {
        is MarkupIconResources -> MarkupIcon(icon = icon, modifier = modifier)
        is MarkupPhotosResources -> MarkupIcon(icon = icon, modifier = modifier)
        else -> MarkupIcon(
            // Fallback icon for a missing or unknown thumbnail
            icon = MarkupIconResources(
                R.drawable.waypoint_x,
                R.color.waypoint_default_background.asColorWrapper()
            ),
            modifier = modifier
        )
    }
}

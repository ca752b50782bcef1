/*
 * Draws one card row that sums up a group of markup content of a single MarkupType: an icon tile,
 * a title, a count line noting how many items are hidden, and an overflow menu.
 * MarkupMyContentRowEntry builds the card and embeds MarkupMyContentRowMenu, passing it the same
 * count, visibleCount and listener so that the label and the menu actions agree on the hidden
 * state. A tap on the card goes to listener.onItemClicked, while menu choices go to
 * onSelectContent or onSetVisibility. getMarkupContentName supplies the string resource for both
 * the title and the count label.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.common.getDisplayTitle
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.markups.myContentIcon
import com.galrotra.ui.compose.theme.LocalBrandColors
import com.galrotra.ui.compose.theme.LocalBrandTypography
import com.galrotra.ui.compose.theme.baseBlack
import com.galrotra.ui.compose.theme.grey100
import com.galrotra.ui.compose.theme.grey50
import com.galrotra.ui.compose.theme.grey90

/**
 * Offers "select" plus visibility actions chosen from count versus visibleCount. With count 5 and
 * visibleCount 5 only Hide is shown, with visibleCount 0 only Show is shown, and with visibleCount
 * 2 both appear. If count and visibleCount are both 0, the first branch matches, so Hide is
 * offered.
 */
@Composable
private fun MarkupMyContentRowMenu(
    count: Int,
    visibleCount: Int,
    listener: MyContentListener
) {
    // Kept with remember so the open/closed state survives recomposition. It is reset on leaving
    // the composition and on configuration changes, since it is not rememberSaveable.
    var dropdownExpanded by remember { mutableStateOf(false) }
    // The padding enlarges the tap area around the ellipsis icon. Because DropdownMenu is a child
    // of this Box, the menu is anchored to the icon's position.
    Box(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .padding(top = 17.dp, bottom = 19.dp)
            .clickable { dropdownExpanded = true }
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_ellipsis_full),
            contentDescription = null,
            tint = grey50
        )
        // onDismissRequest fires on an outside tap or back press, and it only closes the menu
        // without calling the listener.
        DropdownMenu(
            expanded = dropdownExpanded,
            onDismissRequest = { dropdownExpanded = false }
        ) {
            DropdownMenuItem({
                // The menu is closed before the listener runs, so it does not stay open if the
                // listener navigates or changes state.
                dropdownExpanded = false
                listener.onSelectContent()
            }) {
                Text(
                    text = stringResource(id = R.string.main_action_select_content),
                    color = LocalBrandColors.current.onBackground,
                    style = LocalBrandTypography.current.button4
                )
            }
            // Every item is visible, which includes the empty group where 0 == 0, so only hiding
            // makes sense.
            if (count == visibleCount) {
                DropdownMenuItem({
                    dropdownExpanded = false
                    listener.onSetVisibility(false)
                }) {
                    Text(
                        text = stringResource(id = R.string.content_bottom_sheet_action_hide),
                        color = LocalBrandColors.current.onBackground,
                        style = LocalBrandTypography.current.button4
                    )
                }
            } else if (visibleCount == 0) {
                DropdownMenuItem({
                    dropdownExpanded = false
                    listener.onSetVisibility(true)
                }) {
                    Text(
                        text = stringResource(id = R.string.content_bottom_sheet_action_show),
                        color = LocalBrandColors.current.onBackground,
                        style = LocalBrandTypography.current.button4
                    )
                }
            } else {
                DropdownMenuItem({
                    dropdownExpanded = false
                    listener.onSetVisibility(true)
                }) {
                    Text(
                        text = stringResource(id = R.string.content_bottom_sheet_action_show),
                        color = LocalBrandColors.current.onBackground,
                        style = LocalBrandTypography.current.button4
                    )
                }
                DropdownMenuItem({
                    dropdownExpanded = false
                    listener.onSetVisibility(false)
                }) {
                    Text(
                        text = stringResource(id = R.string.content_bottom_sheet_action_hide),
                        color = LocalBrandColors.current.onBackground,
                        style = LocalBrandTypography.current.button4
                    )
                }
            }
        }
    }
}

/**
 * Produces the summary card. The caller's modifier controls size and placement, and the click
 * handler is appended to it so that the whole card is tappable.
 */
@Composable
internal fun MarkupMyContentRowEntry(
    modifier: Modifier,
    type: MarkupType,
    count: Int,
    visibleCount: Int,
    itemsVisible: Boolean,
    listener: MyContentListener
) {
    // Taps on the ellipsis are taken by the menu Box's own clickable, so they open the menu
    // instead of reaching onItemClicked.
    Card(
        modifier = modifier.clickable { listener.onItemClicked() },
        shape = RoundedCornerShape(5.dp),
        backgroundColor = baseBlack,
        border = BorderStroke(1.dp, grey90)
    ) {
        // SpaceBetween pushes the icon-and-text group to the start and the menu to the end of the
        // card.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier.background(grey100),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                )
                {
                    // The icon comes from type.myContentIcon(), so each MarkupType picks its own
                    // drawable, shown on the grey100 tile behind it.
                    Icon(
                        painter = painterResource(id = type.myContentIcon()),
                        contentDescription = null,
                        tint = grey50,
                        modifier = Modifier.padding(12.dp)
                    )
                }
                Column(
                    modifier = Modifier.padding(12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title and the count label below share getMarkupContentName, so a NONE
                    // type shows the "created" header string in both places.
                    Text(
                        text = stringResource(id = getMarkupContentName(type)),
                        color = LocalBrandColors.current.onBackground,
                        style = LocalBrandTypography.current.title6
                    )
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Plain concatenation with no plural resource: count 3 gives "3 " followed
                        // by the same name used in the title.
                        Text(
                            text = "$count " + stringResource(id = getMarkupContentName(type)),
                            color = LocalBrandColors.current.onBackground,
                            style = LocalBrandTypography.current.button5
                        )
                        // The suffix has three cases. visibleCount 0 shows the all-hidden text,
                        // including an empty group where count is 0 too. A partial count shows the
                        // hidden number, so count 5 with visibleCount 2 passes 3 to
                        // content_count_hidden. When visibleCount equals count, no suffix is
                        // shown.
                        if (visibleCount == 0) {
                            Text(
                                text = " • ",
                                color = LocalBrandColors.current.onBackground,
                                style = LocalBrandTypography.current.button5
                            )
                            Text(
                                text = stringResource(id = R.string.content_count_all_hidden),
                                color = LocalBrandColors.current.onBackground,
                                style = LocalBrandTypography.current.button5
                            )
                        } else if (visibleCount != count) {
                            Text(
                                text = " • ",
                                color = LocalBrandColors.current.onBackground,
                                style = LocalBrandTypography.current.button5
                            )
                            Text(
                                text = stringResource(id = R.string.content_count_hidden, count - visibleCount),
                                color = LocalBrandColors.current.onBackground,
                                style = LocalBrandTypography.current.button5
                            )
                        }
                    }

                }
            }
            // It receives the same values as the label, so the menu's Show/Hide choice and the
            // hidden-count text are always computed from one state.
            MarkupMyContentRowMenu(count, visibleCount, listener)
        }
    }
}


/**
 * Returns a string resource id that is passed to stringResource. NONE uses a fixed header, and
 * every other type relies on getDisplayTitle returning a resource id.
 */
private fun getMarkupContentName(type: MarkupType) = when (type) {
    MarkupType.NONE -> R.string.content_header_created
    else -> type.getDisplayTitle()
}

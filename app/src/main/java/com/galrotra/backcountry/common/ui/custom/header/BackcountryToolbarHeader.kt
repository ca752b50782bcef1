/*
 * Lays out a card header row of back arrow, title and subtitle, trailing controls and close
 * button, in three call forms. The state-and-content form and the actions form both fill the
 * private HeaderRow's trailing slot. The first fills it with HeaderMenu instances that each
 * remember their own open flag; the actions form fills it with the caller's actions and an
 * overflow menu whose open flag the caller holds. The older form builds its own row, where the
 * back arrow always shows and a caller-held flag opens the menu.
 */
package com.galrotra.backcountry.common.ui.custom.header

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.backcountry.R
import com.galrotra.backcountry.common.ui.custom.menu.BackcountryMenuItem
import com.galrotra.backcountry.common.ui.util.toRoutesUiLabel
import com.galrotra.geometry.utils.toCoordString
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** What a backcountry card's header shows: its title and subtitle and its two menus' entries. */
@Immutable
data class BackcountryToolbarHeaderContent(
    val title: String,
    val subtitle: String? = null,
    val selectorMenuItems: ImmutableList<BackcountryMenuItem> = persistentListOf(),
    val overflowMenuItems: ImmutableList<BackcountryMenuItem> = persistentListOf(),
)

/** Which of the header's controls show. */
@Immutable
data class BackcountryToolbarHeaderState(
    val shouldShowBackArrow: Boolean,
    val shouldShowCloseButton: Boolean,
    val showSelectorMenu: Boolean,
    val showOverflowMenu: Boolean,
)

/**
 * A backcountry card's header: a back arrow, the title and subtitle, the selector and overflow
 * menus, and a close button; back and close both call [onBack].
 */
@Composable
fun BackcountryToolbarHeader(
    state: BackcountryToolbarHeaderState,
    content: BackcountryToolbarHeaderContent,
    onBack: () -> Unit,
) {
    /**
     * The lambda becomes HeaderRow's menus slot, so both menus land between the title column and
     * the close button.
     */
    HeaderRow(state, content.title, content.subtitle, onBack) {
        // Only the flag is checked, not the list: an empty selectorMenuItems still gets a button
        // whose menu has no entries.
        if (state.showSelectorMenu) {
            // Each HeaderMenu remembers its own expanded flag, so opening the selector menu leaves
            // the overflow menu closed. The two share the same icon and differ only in their
            // description.
            HeaderMenu(content.selectorMenuItems, stringResource(R.string.backcountry_header_selector_menu))
        }
        if (state.showOverflowMenu) {
            HeaderMenu(content.overflowMenuItems, stringResource(R.string.backcountry_header_overflow_menu))
        }
    }
}

/** The header's row: back arrow, title and subtitle, then [menus], then the close button. */
@Composable
private fun HeaderRow(
    state: BackcountryToolbarHeaderState,
    title: String,
    subtitle: String?,
    onBack: () -> Unit,
    menus: @Composable RowScope.() -> Unit,
) {
    // Children are centred vertically, with spacing100 of horizontal padding at both ends.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = YellowstoneTheme.spacing.spacing100),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When the arrow is hidden, the title column starts at the row's start.
        if (state.shouldShowBackArrow) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.backcountry_header_back), tint = YellowstoneTheme.colors.iconPrimary)
            }
        }
        // weight(1f) gives the title column whatever width the arrow, menus and close button
        // leave, pushing those controls to the edges.
        Column(Modifier.weight(1f).padding(horizontal = YellowstoneTheme.spacing.spacing100)) {
            Text(title, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textTitle4)
            // A null subtitle leaves the column with the title alone.
            subtitle?.let { Text(it, color = YellowstoneTheme.colors.textSecondary, style = YellowstoneTheme.typography.textMetadata1) }
        }
        // Composed in RowScope right after the weighted column, so whatever the slot adds sits at
        // the row's end, before the close button.
        menus()
        if (state.shouldShowCloseButton) {
            IconButton(onClick = onBack) {
                Icon(Icons.Default.Close, stringResource(R.string.backcountry_header_close), tint = YellowstoneTheme.colors.iconPrimary)
            }
        }
    }
}

/**
 * A more-icon button that opens a dropdown built from items, in list order.
 */
@Composable
private fun HeaderMenu(items: ImmutableList<BackcountryMenuItem>, description: String) {
    // A plain remember keeps the flag local to this call site, and it is lost when the activity is
    // recreated, so the menu comes back closed.
    var expanded by remember { mutableStateOf(false) }
    Box {
        IconButton(onClick = { expanded = true }) {
            Icon(Icons.Default.MoreVert, description, tint = YellowstoneTheme.colors.iconPrimary)
        }
        // A tap outside the menu or a back press closes it.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            items.forEach { item ->
                val choose: (() -> Unit) -> Unit = { action -> expanded = false; action() }
                // Every tapped entry goes through choose, which closes the menu first and then
                // runs the entry's action. This when covers every subtype of the sealed interface,
                // so a new BackcountryMenuItem subtype must get a branch here before the code
                // compiles. A Share entry is enabled only while canBeShared is true. A
                // RouteTypeItem hands its own mode to onSelected and shows a check while
                // isSelected.
                when (item) {
                    is BackcountryMenuItem.Share -> DropdownMenuItem(
                        text = { Text(stringResource(R.string.backcountry_menu_share_placeholder, item.contentTypeName)) },
                        enabled = item.canBeShared,
                        onClick = { choose(item.onClick) },
                    )
                    is BackcountryMenuItem.Coordinates -> {
                        // The point is formatted once per composition; null coordinates give a
                        // disabled entry with the no-coordinates text. The click's let then skips
                        // onCopy, which only ever receives the formatted string.
                        val coordinates = item.coordinates?.toCoordString()
                        DropdownMenuItem(
                            text = { Text(coordinates ?: stringResource(R.string.backcountry_menu_no_coordinates)) },
                            enabled = coordinates != null,
                            onClick = { choose { coordinates?.let(item.onCopy) } },
                        )
                    }
                    is BackcountryMenuItem.Feedback -> DropdownMenuItem(
                        text = { Text(stringResource(R.string.backcountry_menu_feedback)) },
                        onClick = { choose(item.onClick) },
                    )
                    is BackcountryMenuItem.Directions -> DropdownMenuItem(
                        text = { Text(stringResource(R.string.backcountry_menu_directions)) },
                        onClick = { choose(item.onDirectionsClick) },
                    )
                    is BackcountryMenuItem.RouteTypeItem -> DropdownMenuItem(
                        text = { Text(item.mode.toRoutesUiLabel()) },
                        trailingIcon = if (item.isSelected) {
                            { Icon(Icons.Default.Check, stringResource(R.string.backcountry_selector_selected), tint = YellowstoneTheme.colors.iconPrimary) }
                        } else null,
                        onClick = { choose { item.onSelected(item.mode) } },
                    )
                    // Divider is a single object, so it is matched by equality rather than by
                    // type, and it becomes a divider line, not a clickable entry.
                    BackcountryMenuItem.Divider -> HorizontalDivider(color = YellowstoneTheme.colors.dividerBase)
                }
            }
        }
    }
}

/**
 * The header's older form, as the activity details card's root calls it: a back arrow, the title
 * and subtitle, a favourite button and an overflow menu whose entries the caller gives (their own
 * `enabled` decides what can be done; [headerState] is the older form's and is not read).
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun BackcountryToolbarHeader(
    headerState: BackcountryToolbarHeaderState,
    title: String,
    onBackPressed: () -> Unit,
    isMenuVisible: MutableState<Boolean>,
    subtitle: String?,
    favoriteComposable: (@Composable () -> Unit)?,
    menuItemsList: @Composable () -> Unit,
) {
    // Builds the same padded, vertically centred row as HeaderRow, but inline.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = YellowstoneTheme.spacing.spacing100),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Unlike HeaderRow, the back arrow shows in every case, and there is no close button.
        IconButton(onClick = onBackPressed) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.backcountry_header_back), tint = YellowstoneTheme.colors.iconPrimary)
        }
        Column(Modifier.weight(1f).padding(horizontal = YellowstoneTheme.spacing.spacing100)) {
            Text(title, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textTitle4)
            subtitle?.let { Text(it, color = YellowstoneTheme.colors.textSecondary, style = YellowstoneTheme.typography.textMetadata1) }
        }
        // A null favouriteComposable leaves nothing between the title column and the menu button.
        favoriteComposable?.invoke()
        Box {
            // The open flag is the caller's MutableState: this button sets it true and dismissal
            // sets it false. Entries must clear it themselves, as BackcountryOverflowMenuItem does
            // before running its onClick.
            IconButton(onClick = { isMenuVisible.value = true }) {
                Icon(Icons.Default.MoreVert, stringResource(R.string.backcountry_header_overflow_menu), tint = YellowstoneTheme.colors.iconPrimary)
            }
            DropdownMenu(expanded = isMenuVisible.value, onDismissRequest = { isMenuVisible.value = false }) {
                // The caller's entries are composed inside the DropdownMenu's column, in the order
                // they emit.
                menuItemsList()
            }
        }
    }
}

/**
 * The header with its own [actions] beside the title and its own overflow menu items
 * ([dropdownMenu]), open while [isOverflowMenuExpanded]; back and close both call [onNavigateBack].
 */
@Composable
fun BackcountryToolbarHeader(
    state: BackcountryToolbarHeaderState,
    title: String,
    subtitle: String?,
    onNavigateBack: () -> Unit,
    isOverflowMenuExpanded: MutableState<Boolean>,
    actions: @Composable RowScope.() -> Unit,
    dropdownMenu: @Composable ColumnScope.() -> Unit,
) {
    // Reuses HeaderRow, so here the back arrow and the close button follow the state flags.
    HeaderRow(state, title, subtitle, onNavigateBack) {
        // The caller's actions come first in the trailing slot, so they sit between the title and
        // the overflow button.
        actions()
        // Only showOverflowMenu is read here; showSelectorMenu has no effect in this form.
        if (state.showOverflowMenu) {
            Box {
                IconButton(onClick = { isOverflowMenuExpanded.value = true }) {
                    Icon(Icons.Default.MoreVert, stringResource(R.string.backcountry_header_overflow_menu), tint = YellowstoneTheme.colors.iconPrimary)
                }
                // The caller's dropdownMenu becomes the menu's column content. An outside tap
                // closes the menu, but a chosen entry must set isOverflowMenuExpanded to false
                // itself.
                DropdownMenu(expanded = isOverflowMenuExpanded.value, onDismissRequest = { isOverflowMenuExpanded.value = false }, content = dropdownMenu)
            }
        }
    }
}

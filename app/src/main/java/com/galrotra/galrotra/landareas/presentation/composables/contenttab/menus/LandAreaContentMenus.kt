/*
 * Builds the context menu for one content item in a land area's content tab. makeContextMenu picks
 * an entry list by the item's markup type and fills it from the private builders below. Each
 * builder pairs a string resource title with an event that wraps the same item. Builders that
 * return null are dropped by listOfNotNull, so which entries appear depends on ownership, map
 * visibility, paying status and whether a go-to is already in progress. Each list's order is the
 * order in which its entries are passed to Menu.
 */
package com.galrotra.galrotra.landareas.presentation.composables.contenttab.menus

import androidx.compose.ui.geometry.Offset
import com.galrotra.galrotra.common.asStringWrapper
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.MarkupListItemState
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItemMenuSubject
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.Menu
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.MenuItemStyle
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.MenuItemTextColor
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.SingleItem

/**
 * Waypoints get four to seven entries and other types three or four. For example, a waypoint
 * opened by a non-owner who is not a paying user, during a go-to, with the item visible, gets
 * View, Remove, Add photo and Hide.
 */
fun makeContextMenu(
    contentItem: ContentListItem,
    userId: String,
    gotoMarkupInProgress: Boolean,
    isPayingUser: Boolean,
    offset: Offset
): Menu {
    return if (contentItem.meta().type == MarkupType.WAYPOINT) {
        val options = listOfNotNull(
            editOrViewMenuItem(contentItem, userId),
            removeFromArea(contentItem),
            addPhotoMenuItem(contentItem),
            if (!gotoMarkupInProgress) {
                goToWaypointMenuItem(contentItem)
            } else {
                null
            },
            drivingDirectionsMenuItem(contentItem, isPayingUser),
            hideOrShowMenu(contentItem),
            deleteMenuItem(contentItem, userId),
        )

        Menu(
            options = options, subject = ContentListItemMenuSubject(contentItem), offset = offset
        )
    } else {
        // Other types get no photo, go-to or driving-directions entries, and delete still depends
        // on ownership.
        val options = listOfNotNull(
            editOrViewMenuItem(contentItem, userId),
            removeFromArea(contentItem),
            hideOrShowMenu(contentItem),
            deleteMenuItem(contentItem, userId)
        )

        Menu(
            options = options, subject = ContentListItemMenuSubject(contentItem), offset = offset
        )
    }
}

/**
 * Returns the delete entry only to the owner, and null otherwise so that listOfNotNull removes it.
 */
private fun deleteMenuItem(contentItem: ContentListItem, userId: String): SingleItem? {
    return if (contentItem.isOwner(userId)) {
        deleteMenuItem(contentItem)
    } else {
        null
    }
}

/**
 * Uses the error text colour, while every other entry keeps the default style.
 */
private fun deleteMenuItem(contentItem: ContentListItem): SingleItem = SingleItem(
    title = R.string.manage_markup_delete.asStringWrapper(),
    action = Delete(contentItem),
    style = MenuItemStyle(MenuItemTextColor.TextMessageError)
)

private fun addPhotoMenuItem(contentItem: ContentListItem): SingleItem {
    return SingleItem(
        title = R.string.manage_markup_add_photo.asStringWrapper(),
        action = AddPhoto(contentItem)
    )
}

private fun goToWaypointMenuItem(contentItem: ContentListItem): SingleItem {
    return SingleItem(
        title = R.string.manage_waypoint_go_to_waypoint.asStringWrapper(),
        action = GoToWaypoint(contentItem)
    )
}

private fun drivingDirectionsMenuItem(
    contentItem: ContentListItem,
    isPayingUser: Boolean
): SingleItem? {
    if (isPayingUser) {
        return SingleItem(
            title = R.string.manage_markup_nav_to_waypoint.asStringWrapper(),
            action = NavigateToWaypoint(contentItem)
        )
    }

    return null
}

/**
 * Owners get Edit and everyone else gets View, so exactly one of the two is always present.
 */
private fun editOrViewMenuItem(contentItem: ContentListItem, userId: String): SingleItem =
    if (contentItem.isOwner(userId)) {
        editMenuItem(contentItem)
    } else {
        viewMenuItem(contentItem)
    }

/**
 * Offers the opposite of the current state: Hide when visibleOnMap is true, Show when it is false.
 */
private fun hideOrShowMenu(contentItem: ContentListItem): SingleItem =
    if (contentItem.meta().visibleOnMap) {
        hideMenuItem(contentItem)
    } else {
        showMenuItem(contentItem)
    }


private fun editMenuItem(contentItem: ContentListItem) = SingleItem(
    title = R.string.manage_markup_edit.asStringWrapper(),
    action = Edit(contentItem)
)

private fun viewMenuItem(contentItem: ContentListItem) = SingleItem(
    title = R.string.manage_markup_view.asStringWrapper(),
    action = View(contentItem)
)

private fun hideMenuItem(contentItem: ContentListItem) = SingleItem(
    title = R.string.manage_waypoint_hide_on_map.asStringWrapper(),
    action = HideOnMap(contentItem)
)

private fun showMenuItem(contentItem: ContentListItem) = SingleItem(
    title = R.string.manage_waypoint_show_on_map.asStringWrapper(),
    action = ShowOnMap(contentItem)
)

/**
 * Present in both branches whether or not the user owns the item.
 */
private fun removeFromArea(contentItem: ContentListItem): SingleItem = SingleItem(
    title = R.string.land_area_markup_ellipsis_remove.asStringWrapper(),
    action = RemoveFromHuntArea(contentItem)
)

/**
 * The item is owned when the markup's userUUID or the route description's userId equals userId,
 * and a null markup or route fails its side of the test. Items that are not MarkupListItemState
 * are never owned, so they get View and no Delete.
 */
private fun ContentListItem.isOwner(userId: String): Boolean = when (this) {
    is MarkupListItemState -> this.markup?.userUUID == userId || this.route?.routeDesc?.userId == userId
    else -> false
}

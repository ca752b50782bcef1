/*
 * Turns a ContentFilter into ContentFilterState selections, and turns that state into the rows of
 * a ContentFilterDisplay. Each with* helper copies the state with one field replaced and leaves
 * the receiver unchanged. toDisplay builds color, type and shared-by rows from the available
 * waypoint colors, waypoint types and users, and marks each row selected by checking it against
 * the state's selection lists. The string ALL in selectedUser stands for the all-users choice.
 */
package com.galrotra.galrotra.content

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.common.wrap
import com.galrotra.galrotra.content.presentation.contentFilter.ContentFilter
import com.galrotra.galrotra.markups.waypoints.ColorListItem
import com.galrotra.galrotra.markups.waypoints.TypeListItem
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.galrotra.waypoints.WaypointIcon
import com.galrotra.galrotra.waypoints.WaypointRGBAColorPair

fun ContentFilterState.withWaypointTypes(types: Set<WaypointIcon>): ContentFilterState = copy(waypointTypes = types)

fun ContentFilterState.withWaypointColors(colors: Set<WaypointRGBAColorPair>): ContentFilterState = copy(waypointColors = colors)

fun ContentFilterState.withSelectedColors(colors: List<RGBAColor>): ContentFilterState = copy(selectedColors = colors)

fun ContentFilterState.withSharedByUsers(users: List<OtherAccountInfo>): ContentFilterState = copy(sharedByUsers = users)

fun ContentFilterState.withSelectedTypes(types: List<String>): ContentFilterState = copy(selectedTypes = types)

fun ContentFilterState.withHasPhotosOnly(hasPhotoOnly: Boolean): ContentFilterState = copy(hasPhotoOnly = hasPhotoOnly)

fun ContentFilterState.withSelectedUser(user: String): ContentFilterState = copy(selectedUser = user)

/**
 * Applies the values of the given [ContentFilter] to this state.
 */
fun ContentFilterState.withFilter(filter: ContentFilter): ContentFilterState =
    this.copy(
        hasPhotoOnly = filter.hasPhotoOnly,
        selectedColors = filter.waypointColorsIncluded?.toList() ?: emptyList(),
        selectedUser = if (filter.sharedWithMeOnly) "ALL" else filter.sharedByUser ?: "",
        selectedTypes = filter.waypointTypesIncluded?.toList() ?: emptyList(),
    )

/**
 * The result holds only the display rows and the photo flag, and each call rebuilds them from the
 * current state.
 */
fun ContentFilterState.toDisplay(): ContentFilterDisplay =
    ContentFilterDisplay(
        colors = waypointColorItems(this),
        types = waypointTypeItems(this),
        hasPhotoOnly = hasPhotoOnly,
        sharedBy = sharedByUserItems(this),
    )

/**
 * A color row is selected when its background color is equal to an entry in selectedColors.
 */
private fun waypointColorItems(state: ContentFilterState): List<ColorListItem> =
    state.waypointColors.map { color ->
        ColorListItem.Color(color = color.backgroundColor.wrap(), selected = state.selectedColors.contains(color.backgroundColor))
    }

/**
 * A type is selected when any of its names is in selectedTypes, so one matching name marks the
 * whole type.
 */
private fun waypointTypeItems(state: ContentFilterState): List<TypeListItem> =
    state.waypointTypes.map { waypointType ->

        val selected = waypointType.names.any { state.selectedTypes.contains(it) }

        TypeListItem.Type(title = waypointType.primaryName, names = waypointType.names, resource = waypointType.labelResource, drawable = waypointType.drawableId, selected = selected)
    }

private fun sharedByUserItems(state: ContentFilterState): List<FilterSharedByItem> {
    val sharedByItems =
        state.sharedByUsers
            .map { user ->
                FilterSharedByItem.SharedByUserItem(user, user.uuid == state.selectedUser)
            }.toMutableList<FilterSharedByItem>()
    // An All row is added at the top only when there are two or more users. For example, with two
    // users and selectedUser equal to ALL, the result is All (selected) followed by both users
    // (not selected). With one user, no All row appears.
    if (sharedByItems.size > 1) {
        sharedByItems.add(0, FilterSharedByItem.SharedByAllItem(state.selectedUser == "ALL"))
    }
    return sharedByItems
}

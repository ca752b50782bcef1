/*
 * Read helpers over a SharePayload: the kind of share is judged from its first content item, items
 * are pulled out by their shareable type, and the chosen folder role decides the receivers' role.
 */
package com.galrotra.galrotra.sharing.util

import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.domain.ShareRole
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableCollection
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableLandArea
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableLocation
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableMarkup
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableRoute
import com.galrotra.markups.data.entity.Markup
import com.galrotra.routing.domain.model.Route
import com.galrotra.routing.domain.model.RouteDescAndRoute

/**
 * Only the first item is checked, so an empty payload is none of these kinds.
 */
fun SharePayload.isCollectionShare(): Boolean = content.firstOrNull() is ShareableCollection

fun SharePayload.isLandAreaShare(): Boolean = content.firstOrNull() is ShareableLandArea

fun SharePayload.isLocationShare(): Boolean = content.firstOrNull() is ShareableLocation

/**
 * Keeps only markup items, in payload order; items of any other type are dropped, so a mixed
 * payload gives a partial list.
 */
fun SharePayload.getMarkups(): List<Markup> = content.filterIsInstance<ShareableMarkup>().map { it.markup }

fun SharePayload.getRouteDescAndRoutes(): List<RouteDescAndRoute> =
    content.filterIsInstance<ShareableRoute>().map { it.routeDescAndRoute }

fun SharePayload.getRoutes(): List<Route> = getRouteDescAndRoutes().map { it.route }

/** The role the receivers get: the one chosen for a folder, else the markups' default. */
val SharePayload.receiverRole: ShareRole
    get() = role ?: ShareRole.defaultRoleForMarkups()

/**
 * True exactly when receiverRole comes from the chosen role rather than from the markups' default.
 */
fun SharePayload.isCollaborativeFolderRoleSet(): Boolean = role != null

/** Whether the folder's receivers may add content to it; null while no role is chosen. */
fun SharePayload.isContributor(): Boolean? = role?.let { it == ShareRole.CONTRIBUTOR }

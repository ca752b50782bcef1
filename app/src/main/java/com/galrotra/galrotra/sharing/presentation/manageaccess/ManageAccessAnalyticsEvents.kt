/*
 * Builds manage-access analytics events. The public builder turns its named arguments into a
 * property map, and the private helper wraps that map in AnalyticsEvent.ManageAccessEvent.
 */
package com.galrotra.galrotra.sharing.presentation.manageaccess

import com.galrotra.analyticsevents.external.AnalyticsEvent

/**
 * entity_uuid and entity_type are always present. listOfNotNull drops each null optional argument,
 * so that key is left out rather than sent empty. Example: passing only origin gives a map with
 * three keys.
 */
fun shareManageAccessEvent(
    eventName: String,
    entityUUID: String,
    entityType: String,
    origin: String? = null,
    count: String? = null,
    revokeCount: String? = null,
    offlineStatus: String? = null,
    type: String? = null,
    viewerCount: String? = null,
    contributorCount: String? = null,
    userPermission: String? = null
): AnalyticsEvent = manageAccessEvent(eventName, listOfNotNull(
    "entity_uuid" to entityUUID,
    "entity_type" to entityType,
    origin?.let { "origin" to it },
    count?.let { "user_access_count" to it },
    revokeCount?.let { "user_revoke_count" to it },
    offlineStatus?.let { "offline_status" to it },
    type?.let { "type" to it },
    viewerCount?.let { "viewer_count" to it },
    contributorCount?.let { "contributor_count" to it },
    userPermission?.let { "user_permission" to it }
).toMap())

private fun manageAccessEvent(
    eventName: String,
    properties: Map<String, String>
) = AnalyticsEvent.ManageAccessEvent(
    eventName = eventName,
    properties = properties
)

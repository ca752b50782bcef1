/*
 * Builds bitmap requests from location-sharing members and, after loading, clears the url of
 * members whose bitmap failed.
 */
package com.galrotra.galrotra.map.utils

import com.galrotra.common.location.LocationSharingMember
import com.galrotra.map.plugins.image.ImagePlugin

fun Set<LocationSharingMember>.generateLocationSharingBitmaps(): Set<ImagePlugin.LocationSharingBitmapMetadata> =
    this.mapNotNull {
        val id = it.id
        val url = it.url
        // Members missing an id or a url get no request.
        if (id != null && url != null) {
            ImagePlugin.LocationSharingBitmapMetadata(id, url)
        } else {
            null
        }
    }.toSet()

fun Set<LocationSharingMember>.generateUpdatedReport(membersIdsWithFailedBitmaps: Set<String>): Set<LocationSharingMember> =
    map { member ->
        if (member.id != null && membersIdsWithFailedBitmaps.contains(member.id)) {
            // Only members with a non-null id listed as failed are changed.
            member.copy(url = null)
        } else {
            member
        }
    }.toSet()

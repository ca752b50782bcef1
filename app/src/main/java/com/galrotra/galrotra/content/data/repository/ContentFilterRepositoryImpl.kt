/*
 * Turns the stored user preferences into a ContentFilter for the UI and writes a ContentFilter
 * back into them. Reads go through one StateFlow that follows the preferences flow from
 * construction on, in the given coroutine scope. Each write takes the latest preferences snapshot,
 * replaces only the filter-related fields through copy, and hands the result to
 * updateUserPreferences, which leaves all other preference fields as they were. Stored color
 * strings are parsed into RGBAColor, and strings that fail to parse fall back to the app's default
 * waypoint color.
 */
package com.galrotra.galrotra.content.data.repository

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.common.data.dtos.ContentFilterDto
import com.galrotra.common.data.dtos.UserPreferencesDto
import com.galrotra.common.data.local.PreferencesDataSource
import com.galrotra.galrotra.content.domain.repository.ContentFilterRepository
import com.galrotra.galrotra.content.presentation.contentFilter.ContentFilter
import com.galrotra.galrotra.waypoints.AppWaypoints
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ContentFilterRepositoryImpl(
    private val preferencesDataSource: PreferencesDataSource,
    coroutineScope: CoroutineScope
) : ContentFilterRepository {

    private val defaultFilter = ContentFilter.unfiltered()

    /**
     * Eager sharing starts collecting at once, and the unfiltered default is the value until the
     * first preferences arrive, so readers always have a value.
     */
    private val selectedContentFilterFlow: StateFlow<ContentFilter> = preferencesDataSource
        .fetchUserPreferences()
        .map { prefs ->
            with(prefs) {
                ContentFilter(
                    onMapOnly = contentFilterDto.isOnMapOnly,
                    sharedWithMeOnly = contentFilterDto.isSharedWithMeOnly,
                    hasPhotoOnly = contentFilterDto.hasPhotoOnly,
                    waypointTypesIncluded = with(contentFilterDto) {
                        // An empty stored list becomes null here, and saveSelectedContentFilter
                        // turns null back into an empty list, so both directions agree.
                        waypointTypesIncluded.toSet().takeIf { it.isNotEmpty() }
                    },
                    waypointDefaultColor = getWaypointDefaultColor(prefs),
                    waypointColorsIncluded = getWaypointColorsIncluded(prefs).takeIf { it.isNotEmpty() },
                    sharedByUser = contentFilterDto.sharedByUser
                )
            }
        }
        .stateIn(coroutineScope, SharingStarted.Eagerly, defaultFilter)

    override fun getSelectedContentFilterFlow(): StateFlow<ContentFilter> = selectedContentFilterFlow

    /**
     * Reads the current preferences first so only the filter fields and the default color change.
     */
    override suspend fun saveSelectedContentFilter(contentFilter: ContentFilter) {
        preferencesDataSource.fetchUserPreferences().first().copy(
            waypointDefaultColor = contentFilter.waypointDefaultColor.toServerString(),
            contentFilterDto = ContentFilterDto(
                hasPhotoOnly = contentFilter.hasPhotoOnly,
                isOnMapOnly = contentFilter.onMapOnly,
                isSharedWithMeOnly = contentFilter.sharedWithMeOnly,
                sharedByUser = contentFilter.sharedByUser ?: "",
                waypointColorsIncluded = contentFilter.waypointColorsIncluded?.map { it.toServerString() }
                    ?: emptyList(),
                waypointTypesIncluded = contentFilter.waypointTypesIncluded?.toList() ?: emptyList()
            )
        ).let { preferencesDataSource.updateUserPreferences(it) }
    }

    /**
     * Changes only sharedByUser and leaves the other filter flags and lists as stored.
     */
    override suspend fun clearSharedByUserFilter() {
        preferencesDataSource.fetchUserPreferences().first().let { prefs ->
            prefs.copy(
                contentFilterDto = prefs.contentFilterDto.copy(sharedByUser = "")
            )
        }.let { preferencesDataSource.updateUserPreferences(it) }
    }

    internal fun getWaypointDefaultColor(userPreferencesDto: UserPreferencesDto): RGBAColor =
        RGBAColor.fromServerString(userPreferencesDto.waypointDefaultColor)
            ?: AppWaypoints.defaultColor.backgroundColor

    /**
     * Entries that fail to parse become the default color before toSet, so, for example, two bad
     * entries collapse into one set element.
     */
    internal fun getWaypointColorsIncluded(userPreferencesDto: UserPreferencesDto): Set<RGBAColor> =
        userPreferencesDto.contentFilterDto.waypointColorsIncluded
            .map { RGBAColor.fromServerString(it) ?: AppWaypoints.defaultColor.backgroundColor }
            .toSet()
}

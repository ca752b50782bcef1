package com.galrotra.common.data.dtos

/**
 * The user's preferences as the app stores them (`PreferencesDataSource.fetchUserPreferences`): the
 * default waypoint colour (an RGBA colour's server string, "" for the app's default) and the
 * content filter of My Content.
 */
data class UserPreferencesDto(
    val waypointDefaultColor: String = "",
    val contentFilterDto: ContentFilterDto = ContentFilterDto(),
)

package com.galrotra.common.data.dtos

/**
 * My Content's filter as stored in the user's preferences: empty lists and "" filter nothing; the
 * colours are RGBA colours' server strings.
 */
data class ContentFilterDto(
    val hasPhotoOnly: Boolean = false,
    val isOnMapOnly: Boolean = false,
    val isSharedWithMeOnly: Boolean = false,
    val sharedByUser: String = "",
    val waypointColorsIncluded: List<String> = emptyList(),
    val waypointTypesIncluded: List<String> = emptyList(),
)

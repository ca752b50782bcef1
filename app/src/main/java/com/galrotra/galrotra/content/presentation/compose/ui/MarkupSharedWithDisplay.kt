package com.galrotra.galrotra.content.presentation.compose.ui

/**
 * Structure for passing shared with information for the shared users
 *
 * @param avatarPhotoUrls The list of users for which to render user profile photos
 */
data class MarkupSharedWithDisplay(
    val avatarPhotoUrls: List<String> = listOf()
)

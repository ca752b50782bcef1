package com.galrotra.galrotra.content.usecases

/**
 * Bundles the markup use cases the content filter reads, so they can be passed around as one value.
 */
data class MarkupUseCases(
    val fetchMarkups: FetchMarkupsUseCase,
    val fetchMarkupAuthors: FetchMarkupAuthorsUseCase,
    val fetchWaypointColors: FetchWaypointColorsUseCase,
    val fetchWaypointIcons: FetchWaypointIconsUseCase,
)

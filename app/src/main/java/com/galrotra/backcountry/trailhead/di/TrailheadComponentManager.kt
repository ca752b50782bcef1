package com.galrotra.backcountry.trailhead.di

/**
 * Holds the trailhead card's entry point (its repository and query card analytics) while a
 * trailhead card is open: the card's view model creates it when the card opens and destroys it
 * when the card closes, so each card starts with a fresh analytics context.
 */
class TrailheadComponentManager(
    private val createEntryPoint: () -> TrailheadEntryPoint,
) {
    private var component: TrailheadEntryPoint? = null

    /** @throws IllegalStateException when no trailhead card is open */
    val entryPoint: TrailheadEntryPoint
        get() = checkNotNull(component) { "No trailhead component: the trailhead card is not open" }

    fun createComponent() {
        component = createEntryPoint()
    }

    fun destroyComponent() {
        component = null
    }
}

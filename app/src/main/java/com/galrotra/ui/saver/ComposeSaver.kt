package com.galrotra.ui.saver

/**
 * Items a screen's composables keep by key while the screen is open (a selection, a list's scroll
 * position), so that they come back when a composable leaves the composition and returns; the
 * screen clears them, by its [name], when it closes.
 */
class ComposeSaver<T : Any>(val name: String) {
    private val items = mutableMapOf<String, T>()

    fun getSavedItem(key: String): T? = items[key]

    fun saveItem(key: String, item: T) {
        items[key] = item
    }

    /** Forgets every item, if [name] is this saver's. */
    fun clearSaverMap(name: String) {
        if (name == this.name) items.clear()
    }
}

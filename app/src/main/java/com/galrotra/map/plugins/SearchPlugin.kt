/*
 * Extends MapPlugin with one call that adds a search-result layer.
 */
package com.galrotra.map.plugins

interface SearchPlugin : MapPlugin {
    fun addSearchResultLayer()
}

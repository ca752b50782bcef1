/*
 * Accepts the search layer request without a map and does nothing.
 */
package com.galrotra.map.nomap.plugins

import com.galrotra.map.plugins.SearchPlugin

class NoMapSearchPlugin : SearchPlugin {
    override fun addSearchResultLayer() = Unit
}

/*
 * Implements SearchPlugin by having addSearchResultLayer call OnyxStub.
 */
package com.galrotra.map.onyx.plugins

import com.galrotra.map.onyx.OnyxStub
import com.galrotra.map.plugins.SearchPlugin

internal class OnyxSearchPlugin : SearchPlugin {
    override fun addSearchResultLayer() {
        OnyxStub()
    }
}

/*
 * A vector source holding only an identifier and MBTiles, whose companion sets the pyramid names
 * once, when it first loads, from isOffroad(): one offroad entry or four others.
 */
package com.galrotra.galrotra.offline.sources

import com.galrotra.galrotra.offline.mbtiles.MBTilesSource
import com.galrotra.galrotra.utils.isOffroad

@Suppress("PROPERTY_HIDES_JAVA_FIELD")
class OfflineVectorSource(
    override val identifier: String,
    override val mbTilesSource: MBTilesSource
): IOfflineSource {
    companion object {
        val PYRAMIDS = if (isOffroad())
            listOf("offroad")
        else
            listOf("hunt", "land", "rec", "plan")
    }
}

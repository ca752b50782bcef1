/*
 * Gives every offline source an identifier and MBTiles backing, and orders sources
 * case-sensitively by identifier string.
 */
package com.galrotra.galrotra.offline.sources

import com.galrotra.galrotra.offline.mbtiles.MBTilesSource

@Suppress("PROPERTY_HIDES_JAVA_FIELD")
interface IOfflineSource : Comparable<IOfflineSource> {
    val identifier: String
    val mbTilesSource: MBTilesSource

    override fun compareTo(other: IOfflineSource): Int {
        return identifier.compareTo(other.identifier)
    }
}

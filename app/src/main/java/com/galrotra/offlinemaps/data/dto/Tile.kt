/*
 * Carries one tile's tileset, coordinates, version and raw bytes. equals, hashCode and toString
 * are overridden so the byte array is compared, hashed and printed by content rather than by
 * reference.
 */
package com.galrotra.offlinemaps.data.dto

import com.galrotra.core.map.domain.TileCoordinates

class Tile(
    val tileset: String,
    val coordinates: TileCoordinates,
    val version: Int,
    val data: ByteArray
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Tile

        if (tileset != other.tileset) return false
        if (coordinates != other.coordinates) return false
        if (version != other.version) return false
        // contentEquals keeps tiles with equal but separate arrays equal, where plain array
        // equality would compare identity.
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tileset.hashCode()
        result = 31 * result + coordinates.hashCode()
        result = 31 * result + version
        // contentHashCode matches the contentEquals check, so equal tiles hash alike, as
        // hash-based collections require.
        result = 31 * result + data.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "Tile(tileset=$tileset, " +
                "coordinates=$coordinates, " +
                "version=$version, " +
                "data=${data.contentToString()})"
    }
}

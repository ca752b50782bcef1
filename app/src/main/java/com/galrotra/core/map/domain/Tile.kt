/*
 * Holds one map tile's raw bytes, keyed by tileset, tile coordinates and version. Equality and
 * hashing use the array's contents, so two tiles with equal fields and equal bytes match even when
 * they are separate arrays.
 */
package com.galrotra.core.map.domain

import java.util.Arrays

class Tile(val tileset: String, val coordinates: TileCoordinates, val version: Int, val data: ByteArray) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Tile

        if (tileset != other.tileset) return false
        if (coordinates != other.coordinates) return false
        if (version != other.version) return false
        // Plain == on a ByteArray compares identity, so contentEquals is needed here, and
        // contentHashCode below keeps hashCode consistent with it.
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tileset.hashCode()
        result = 31 * result + coordinates.hashCode()
        result = 31 * result + version
        result = 31 * result + data.contentHashCode()
        return result
    }

    override fun toString(): String =
        "Tile(tileset=$tileset, coordinates=$coordinates, version=$version, data=${Arrays.toString(data)})"
}

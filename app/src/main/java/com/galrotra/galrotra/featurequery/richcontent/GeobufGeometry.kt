/*
 * Reads a base64 geobuf string into a flat list of points. The top-level message yields a
 * dimension count, a precision and one geometry message, either directly or as the geometry of a
 * first feature. readGeometryPoints then decodes that geometry's lengths and coordinates, with
 * readPacked handling packed and single values alike, and firstField digging a field out of nested
 * messages. Each coordinate is scaled down by 10 to the power of the precision, and parts are laid
 * end to end in one list.
 */
package com.galrotra.galrotra.featurequery.richcontent

import android.util.Base64
import com.galrotra.geometry.ONXPoint
import com.google.protobuf.CodedInputStream
import com.google.protobuf.WireFormat

/**
 * The points of a place's geometry given as geobuf (the protobuf encoding of GeoJSON, base64):
 * each line, ring or point of the geometry, or of the first feature's, in order.
 */
fun String.getGeometryPoints(): List<ONXPoint> {
    val input = CodedInputStream.newInstance(Base64.decode(this, Base64.DEFAULT))
    // The defaults are 2 dimensions and 6 decimals. Both are applied after the loop, so their
    // place in the message does not matter.
    var dimensions = 2
    var precision = 6
    var geometry: ByteArray? = null
    while (!input.isAtEnd) {
        val tag = input.readTag()
        when (WireFormat.getTagFieldNumber(tag)) {
            DATA_DIMENSIONS -> dimensions = input.readUInt32()
            DATA_PRECISION -> precision = input.readUInt32()
            // Each of these three cases overwrites geometry, so the last such field in the message
            // is the one used.
            DATA_FEATURE_COLLECTION -> geometry = firstField(firstField(input.readByteArray(), FEATURES), FEATURE_GEOMETRY)
            DATA_FEATURE -> geometry = firstField(input.readByteArray(), FEATURE_GEOMETRY)
            DATA_GEOMETRY -> geometry = input.readByteArray()
            else -> input.skipField(tag)
        }
    }
    // A message with no geometry gives an empty list. Precision 6 gives a scale of 1,000,000.
    return geometry?.let { readGeometryPoints(it, dimensions, Math.pow(10.0, precision.toDouble())) }.orEmpty()
}

/** The coordinates of a geometry message, each part (as its lengths give them) delta-encoded from zero. */
private fun readGeometryPoints(bytes: ByteArray, dimensions: Int, scale: Double): List<ONXPoint> {
    val input = CodedInputStream.newInstance(bytes)
    val lengths = mutableListOf<Int>()
    val coords = mutableListOf<Long>()
    while (!input.isAtEnd) {
        val tag = input.readTag()
        when (WireFormat.getTagFieldNumber(tag)) {
            GEOMETRY_LENGTHS -> readPacked(input, tag) { lengths += it.readUInt32() }
            GEOMETRY_COORDS -> readPacked(input, tag) { coords += it.readSInt64() }
            // A collection's first sub-geometry is decoded in place of this one, but only when no
            // coordinates came before it.
            GEOMETRY_GEOMETRIES -> if (coords.isEmpty()) {
                return readGeometryPoints(input.readByteArray(), dimensions, scale)
            } else {
                input.skipField(tag)
            }
            else -> input.skipField(tag)
        }
    }
    val count = coords.size / dimensions
    // Zero lengths are dropped. With no lengths at all, every point forms a single part.
    val parts = lengths.filter { it > 0 }.ifEmpty { listOf(count) }
    val points = mutableListOf<ONXPoint>()
    var index = 0
    parts.forEach { length ->
        var x = 0L
        var y = 0L
        // Each part is capped at the points left. With lengths [2, 3] and 4 points, the parts take
        // 2 and 2.
        repeat(minOf(length, count - index)) {
            // Each part restarts its running sums at zero. Coordinates 1000000, 2000000, 500000,
            // -100000 at scale 1e6 give x, y of 1.0, 2.0, then 1.5, 1.9.
            x += coords[index * dimensions]
            y += coords[index * dimensions + 1]
            // The second coordinate goes in first, and any dimension past the second is stepped
            // over by the stride.
            points += ONXPoint(y / scale, x / scale)
            index++
        }
    }
    return points
}

private fun readPacked(input: CodedInputStream, tag: Int, read: (CodedInputStream) -> Unit) {
    if (WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
        // A packed field gives its byte length first. Values are read until that limit, and
        // popLimit then restores the outer limit.
        val limit = input.pushLimit(input.readRawVarint32())
        while (input.bytesUntilLimit > 0) read(input)
        input.popLimit(limit)
    } else {
        read(input)
    }
}

/** The first length-delimited field [number] of a message, or null. */
private fun firstField(bytes: ByteArray?, number: Int): ByteArray? {
    val input = CodedInputStream.newInstance(bytes ?: return null)
    while (!input.isAtEnd) {
        val tag = input.readTag()
        // The matching field is read as length-delimited bytes, and fields before it are skipped.
        if (WireFormat.getTagFieldNumber(tag) == number) return input.readByteArray()
        input.skipField(tag)
    }
    return null
}

/**
 * Protobuf field numbers: the first five are the top-level message's, FEATURES is the collection's
 * list of features, FEATURE_GEOMETRY is a feature's geometry, and the last three belong to a
 * geometry message.
 */
private const val DATA_DIMENSIONS = 2
private const val DATA_PRECISION = 3
private const val DATA_FEATURE_COLLECTION = 4
private const val DATA_FEATURE = 5
private const val DATA_GEOMETRY = 6
private const val FEATURES = 1
private const val FEATURE_GEOMETRY = 1
private const val GEOMETRY_LENGTHS = 2
private const val GEOMETRY_COORDS = 3
private const val GEOMETRY_GEOMETRIES = 4

/*
 * Models the parts of a GPX 1.1 file and writes them out as XML with the platform's pull
 * serializer. Repositories build GpxPoint, GpxWaypoint, GpxRoute and GpxTrack values. Gpx turns
 * them into text the first time xml is read, through two helpers: one writes a point element with
 * its coordinates, and the other writes a text element.
 */
package com.galrotra.galrotra.gpx.data

import android.util.Xml
import java.io.StringWriter
import kotlinx.datetime.Instant

/** How a GPX route tells the kind of markup it was made from, in its `type` element. */
enum class GpxOnxType(val value: String) {
    ONX_TYPE_AREA("area"),
    ONX_TYPE_LINE("line"),
    ONX_TYPE_ROUTE("route"),
}

/** One point of a GPX file: its place, elevation in meters and time where known. */
data class GpxPoint(val latitude: Double, val longitude: Double, val elevation: Long? = null, val time: Instant? = null)

/** A waypoint; one without a point is left out of the file. */
data class GpxWaypoint(val name: String, val description: String, val point: GpxPoint?, val symbol: String? = null)

data class GpxRoute(val name: String, val description: String, val type: GpxOnxType, val points: List<GpxPoint>)

data class GpxTrack(val name: String, val description: String, val points: List<GpxPoint>)

/** A GPX 1.1 document of waypoints, routes and tracks; [xml] is the file's text. */
data class Gpx(val waypoints: List<GpxWaypoint>, val routes: List<GpxRoute>, val tracks: List<GpxTrack>) {
    /**
     * The text is built once, on first access, and kept for the object's life.
     */
    val xml: String by lazy {
        val out = StringWriter()
        Xml.newSerializer().apply {
            setOutput(out)
            startDocument("UTF-8", true)
            startTag(null, "gpx")
            attribute(null, "xmlns", "http://www.topografix.com/GPX/1/1")
            attribute(null, "version", "1.1")
            attribute(null, "creator", "galrotra")
            waypoints.forEach { waypoint ->
                val point = waypoint.point ?: return@forEach
                // The point helper writes ele and time before these children, which is the order
                // the GPX 1.1 schema gives a wpt.
                point("wpt", point) {
                    text("name", waypoint.name)
                    text("desc", waypoint.description)
                    text("sym", waypoint.symbol)
                }
            }
            routes.forEach { route ->
                startTag(null, "rte")
                text("name", route.name)
                text("desc", route.description)
                // The GpxOnxType value lets a reader tell an area, line or route apart.
                text("type", route.type.value)
                route.points.forEach { point("rtept", it) {} }
                endTag(null, "rte")
            }
            tracks.forEach { track ->
                startTag(null, "trk")
                text("name", track.name)
                text("desc", track.description)
                // All of a track's points go into a single trkseg.
                startTag(null, "trkseg")
                track.points.forEach { point("trkpt", it) {} }
                endTag(null, "trkseg")
                endTag(null, "trk")
            }
            endTag(null, "gpx")
            endDocument()
        }
        out.toString()
    }

    private fun org.xmlpull.v1.XmlSerializer.text(tag: String, value: String?) {
        // A null or empty value writes no element, so a markup with no notes gets no desc tag.
        if (value.isNullOrEmpty()) return
        startTag(null, tag).text(value).endTag(null, tag)
    }

    private fun org.xmlpull.v1.XmlSerializer.point(tag: String, point: GpxPoint, children: () -> Unit) {
        startTag(null, tag)
        attribute(null, "lat", point.latitude.toString())
        attribute(null, "lon", point.longitude.toString())
        point.elevation?.let { text("ele", it.toString()) }
        // Instant.toString gives ISO-8601 text in UTC, the form GPX uses for time.
        point.time?.let { text("time", it.toString()) }
        // Child elements passed by the caller follow ele and time.
        children()
        endTag(null, tag)
    }
}

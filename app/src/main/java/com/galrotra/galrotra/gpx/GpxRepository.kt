/*
 * Reads a GPX file the user picked and saves its waypoints, reporting progress through one state
 * flow. importGpx sets IN_PROGRESS, then a coroutine on the IO dispatcher parses the file with
 * readWaypoints, saves the result through Markup.saveAll and sets SUCCESSFUL or FAILED. Screens
 * watch getImportState and call maybeResetState after they have shown the outcome.
 */
package com.galrotra.galrotra.gpx

import android.content.Context
import android.net.Uri
import android.util.Xml
import com.galrotra.galrotra.markups.Markup
import com.galrotra.galrotra.markups.MarkupModel
import com.galrotra.galrotra.markups.waypoints.Waypoint
import java.io.InputStream
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.xmlpull.v1.XmlPullParser

/**
 * Imports a GPX file that the user picked: its waypoints (`wpt`: place, name, description,
 * symbol as the icon) become the viewer's waypoints, saved as the waypoint editor saves one.
 * [getImportState] tells where the import stands.
 */
class GpxRepository @Inject constructor(private val context: Context) {
    private val scope = CoroutineScope(Dispatchers.IO)
    private val importState = MutableStateFlow(ImportState.DEFAULT)

    fun getImportState(): StateFlow<ImportState> = importState.asStateFlow()

    /** A finished import's outcome is cleared; a running one is kept. */
    fun maybeResetState() {
        // Each compare-and-set changes the value only from its own state, so IN_PROGRESS and
        // DEFAULT stay as they are.
        importState.compareAndSet(ImportState.SUCCESSFUL, ImportState.DEFAULT)
        importState.compareAndSet(ImportState.FAILED, ImportState.DEFAULT)
    }

    fun importGpx(infoUri: Uri, viewerID: String) {
        // This is set before the launch, so an observer sees IN_PROGRESS as soon as this call
        // returns.
        importState.value = ImportState.IN_PROGRESS
        scope.launch {
            // Any exception ends as FAILED, such as a null stream from the resolver or a missing
            // or unparsable lat or lon. Parsing finishes before saveAll, so a failed parse saves
            // no waypoint.
            importState.value = try {
                val waypoints = context.contentResolver.openInputStream(infoUri)!!.use { readWaypoints(it, viewerID) }
                Markup.saveAll(waypoints)
                ImportState.SUCCESSFUL
            } catch (e: Exception) {
                ImportState.FAILED
            }
        }
    }

    private fun readWaypoints(input: InputStream, viewerID: String): List<Waypoint> {
        // A null encoding lets the parser detect the encoding from the file.
        val parser = Xml.newPullParser().apply { setInput(input, null) }
        val waypoints = mutableListOf<Waypoint>()
        var waypoint: Waypoint? = null
        // A waypoint is added only at its closing wpt tag. A name, desc or sym outside a wpt, such
        // as one in a track or in metadata, finds a null waypoint and is ignored.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.END_TAG && parser.name == "wpt") {
                waypoint?.let(waypoints::add)
                waypoint = null
            }
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                "wpt" -> waypoint = Waypoint(MarkupModel.create()).apply {
                    setDefaultName()
                    setPointFromLatitudeAndLongitude(
                        parser.getAttributeValue(null, "lat").toDouble(),
                        parser.getAttributeValue(null, "lon").toDouble()
                    )
                    userUUID = viewerID
                }
                "name" -> waypoint?.name = parser.nextText()
                "desc" -> waypoint?.notes = parser.nextText()
                "sym" -> waypoint?.icon = parser.nextText()
            }
        }
        return waypoints
    }
}

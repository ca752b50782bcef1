/*
 * Combines nine query results (four local markup lists, four server lists and deletion ids) by
 * appending them into three mutable lists that the caller supplies. Because apply only fills those
 * shared lists, the caller must read them after the combined source has emitted. The returned
 * Boolean reports only whether deletionsList changed.
 */
package com.galrotra.galrotra.markups

import com.galrotra.galrotra.markups.area.Area
import com.galrotra.galrotra.markups.line.Line
import com.galrotra.galrotra.markups.waypoints.Waypoint
import com.galrotra.galrotra.tracks.Track
import io.reactivex.functions.Function9

class DownloadMarkupsCombiner(private val localMarkups: MutableList<Markup>,
                              private val serverMarkups: MutableList<APIMarkup>,
                              private val deletionsList: MutableList<String>)
    : Function9<List<Waypoint>, List<Line>, List<Area>, List<Track>,
        List<APIMarkup>, List<APIMarkup>, List<APIMarkup>, List<APIMarkup>, List<String>,
        Boolean> {
    override fun apply(localWaypoints: List<Waypoint>,
                       localLines: List<Line>,
                       localAreas: List<Area>,
                       localTracks: List<Track>,
                       serverTracks: List<APIMarkup>,
                       serverWaypoints: List<APIMarkup>,
                       serverLines: List<APIMarkup>,
                       serverAreas: List<APIMarkup>,
                       deletions: List<String>): Boolean {
        // Local markups are appended in the order waypoints, lines, areas, tracks.
        localMarkups.addAll(localWaypoints)
        localMarkups.addAll(localLines)
        localMarkups.addAll(localAreas)
        localMarkups.addAll(localTracks)
        // Server markups are appended in the order tracks, waypoints, lines, areas, following the
        // parameter order.
        serverMarkups.addAll(serverTracks)
        serverMarkups.addAll(serverWaypoints)
        serverMarkups.addAll(serverLines)
        serverMarkups.addAll(serverAreas)
        // addAll returns true only if the list changed. For example, an empty deletions list
        // yields false even when many markups were added above.
        return deletionsList.addAll(deletions)
    }
}

/*
 * Builds two waypoints and one track as in-memory markups and runs ContentFilter.shouldInclude
 * over them for one viewer. It uses the unfiltered filter and copies of it that each change one
 * field. The local kept extension returns the uuids that pass, in list order, so every assertion
 * compares order as well as membership. The photo case saves a photo for the viewer's waypoint and
 * refreshes each markup's photo flag before filtering.
 */
package com.galrotra.galrotra.content.presentation.contentFilter

import android.net.Uri
import com.galrotra.galrotra.account.Viewer
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.markups.Markup
import com.galrotra.galrotra.markups.MarkupModel
import com.galrotra.galrotra.markups.photos.PhotoModel
import com.galrotra.galrotra.markups.waypoints.Waypoint
import com.galrotra.galrotra.tracks.Track
import com.galrotra.galrotra.waypoints.AppWaypoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContentFilterTest {
    private val viewer = Viewer("viewer-1")

    /**
     * Every waypoint sits at 45, -111, inside around and outside elsewhere; author becomes its
     * userUUID, so "viewer-1" makes it the viewer's own and any other id makes it a shared one in
     * the assertions below.
     */
    private fun waypoint(uuid: String, author: String, icon: String, color: RGBAColor?) =
        Waypoint(MarkupModel.create()).apply {
            this.uuid = uuid
            userUUID = author
            this.icon = icon
            waypointColor = color
            setPointFromLatitudeAndLongitude(45.0, -111.0)
        }

    /**
     * A track owned by the viewer and given no point; viewer.subject must be non-null here or the
     * !! throws.
     */
    private fun track(uuid: String) = Track(MarkupModel.create()).apply {
        this.uuid = uuid
        userUUID = viewer.subject!!
    }

    /**
     * A closed ring spanning latitudes 44 to 46 and longitudes -112 to -110, with the first point
     * repeated at the end; both waypoints, at 45, -111, fall inside it.
     */
    private val around = ONXGeometry.ONXPolygon(
        listOf(
            ONXGeometry.ONXPoint(44.0, -112.0), ONXGeometry.ONXPoint(44.0, -110.0),
            ONXGeometry.ONXPoint(46.0, -110.0), ONXGeometry.ONXPoint(46.0, -112.0), ONXGeometry.ONXPoint(44.0, -112.0),
        ),
    )
    /**
     * The same ring moved 10 degrees south, to latitudes 34 to 36, so neither waypoint falls
     * inside it.
     */
    private val elsewhere = ONXGeometry.ONXPolygon(around.points.map { ONXGeometry.ONXPoint(it.latitude - 10, it.longitude) })

    @Test
    fun myContentKeepsTheMarkupsEachFilterNames() {
        val mine = waypoint("mine", "viewer-1", "Camp", RGBAColor.RED)
        val shared = waypoint("shared", "friend-1", "Stand", null)
        val markups = listOf<Markup>(mine, shared, track("track"))
        fun ContentFilter.kept(extent: ONXGeometry.ONXPolygon? = null) =
            markups.filter { shouldInclude(viewer, it, extent) }.map { it.uuid }
        val unfiltered = ContentFilter.unfiltered()

        assertTrue(unfiltered.isUnfiltered())
        assertEquals(listOf("mine", "shared", "track"), unfiltered.kept())
        // Waypoint types and colours leave the other kinds in; a waypoint without a colour has the default one.
        assertEquals(listOf("shared", "track"), unfiltered.copy(waypointTypesIncluded = setOf("Stand")).kept())
        assertEquals(
            listOf("shared", "track"),
            unfiltered.copy(waypointColorsIncluded = setOf(AppWaypoints.defaultColor.backgroundColor)).kept(),
        )
        // Only the friend's waypoint is kept; the viewer's own waypoint and the viewer's track
        // both drop out.
        assertEquals(listOf("shared"), unfiltered.copy(sharedWithMeOnly = true).kept())
        assertEquals(listOf("shared"), unfiltered.copy(sharedByUser = "friend-1").kept())
        // On the map only: what lies in the map's extent; without an extent, everything.
        val onMap = unfiltered.copy(onMapOnly = true)
        // The track is removed from the comparison, so only the waypoints' positions are tested
        // against the extent.
        assertEquals(listOf("mine", "shared"), onMap.kept(around).filter { it != "track" })
        assertEquals(emptyList<String>(), onMap.kept(elsewhere).filter { it != "track" })
        assertEquals(listOf("mine", "shared", "track"), onMap.kept())

        // With photos only: the markups whose photo lookup found one.
        PhotoModel.createAndSaveFromURI(mine.model, Uri.parse("file:///photos/camp.jpg"))
        // The photo flag is looked up again for every markup after the save, so hasPhotoOnly sees
        // the new photo on mine and none on the others.
        markups.forEach { it.fetchHasPhotoUngated() }
        assertEquals(listOf("mine"), unfiltered.copy(hasPhotoOnly = true).kept())
    }
}

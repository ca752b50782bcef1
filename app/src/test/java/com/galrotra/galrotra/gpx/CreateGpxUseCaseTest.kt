/*
 * Checks GPX export against the user-created-content database built in the Robolectric
 * application. Each test saves one markup through UserCreatedContentRepository, then calls
 * CreateGpxUseCase with an ExportContent of ids and inspects the waypoints, routes, tracks and XML
 * it returns. The use case reads markups through a MarkupRepository built on that same database,
 * so a saved markup can be exported with no other step. JUnit makes a new instance for each test,
 * so each test gets its own database, and the After method closes it.
 */
package com.galrotra.galrotra.gpx

import com.galrotra.contentitem.data.di.ContentItemDataModule
import com.galrotra.contentitem.data.repository.UserCreatedContentRepository
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.content.data.repository.MarkupRepository
import com.galrotra.galrotra.dagger.modules.XgpsApiModule
import com.galrotra.galrotra.data.DatabaseManager
import com.galrotra.galrotra.gpx.data.ExportContent
import com.galrotra.galrotra.gpx.data.GpxRepository
import com.galrotra.galrotra.gpx.domain.CreateGpxUseCase
import com.galrotra.galrotra.routing.RouteClient
import com.galrotra.galrotra.waypoints.AppWaypointIcons
import com.galrotra.geometry.ONXPoint
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.creators.AreaCreator
import com.galrotra.markups.data.entity.creators.WaypointCreator
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A GPX export of the user's markups, read from the user-created-content database. */
@RunWith(RobolectricTestRunner::class)
class CreateGpxUseCaseTest {
    private val app = RuntimeEnvironment.getApplication()
    private val database = ContentItemDataModule().providesUserCreatedContentDatabase(app)
    /**
     * A user repository with no signed-in user: its flow emits only null and getCurrentUser
     * returns null.
     */
    private val users = object : UserRepository {
        override val currentUserFlow = flowOf(null)
        override fun getCurrentUser() = null
    }
    /**
     * Built on the same database instance the tests write to, which is how the export finds the
     * markups saved in each test.
     */
    private val markups = MarkupRepository(database, DatabaseManager(), AppWaypointIcons(), users, XgpsApiModule.provideXgpsAPI(OkHttpClient(), app))
    private val createGpx = CreateGpxUseCase(markups, GpxRepository(), RouteClient())

    /**
     * Runs after every test and closes the database opened by this instance's field initializers.
     */
    @After
    fun close() = database.close()

    @Test
    fun `a waypoint goes out as a GPX waypoint, unknown markups and routes are left out`() = runBlocking(Dispatchers.IO) {
        UserCreatedContentRepository(database).saveWaypoint(
            WaypointCreator.create(
                uuid = "w1", name = "Elk & camp", notes = "by the creek", created = Date(1_000), updated = Date(2_000),
                icon = "Tent", userUUID = "viewer-1", point = ONXPoint(45.5, -110.25),
            ),
        )

        // Of the two markup ids only "w1" exists, and "no-route" names no route. The asserts
        // expect one waypoint and no routes or tracks, so unknown ids are skipped and do not make
        // the export fail.
        val gpx = createGpx(ExportContent(markupIds = listOf("nope", "w1"), routeIds = listOf("no-route")))

        assertEquals(listOf("Elk & camp"), gpx.waypoints.map { it.name })
        assertEquals(0, gpx.routes.size + gpx.tracks.size)
        // The & in the name must come out as &amp; in the XML, the notes as desc and the icon as
        // sym. The XML is also the failure message, so a mismatch prints the whole document.
        assertTrue(gpx.xml, gpx.xml.contains("<wpt lat=\"45.5\" lon=\"-110.25\"><name>Elk &amp; camp</name><desc>by the creek</desc><sym>Tent</sym></wpt>"))
        assertTrue(gpx.xml.contains("<gpx xmlns=\"http://www.topografix.com/GPX/1/1\" version=\"1.1\""))
    }

    @Test
    fun `an area goes out as a closed route of the area type`() = runBlocking(Dispatchers.IO) {
        // Three corners, listed without repeating the first.
        val outline = listOf(ONXPoint(45.0, -110.0), ONXPoint(45.1, -110.0), ONXPoint(45.1, -110.1))
        val geoJson = AreaCreator.generateGeoJson(outline, "Polygon", false, LineWeight.NORMAL, LineStyle.SOLID, RGBAColor.ORANGE, RGBAColor.ORANGE)
        UserCreatedContentRepository(database).saveArea(
            Area(
                "a1", "viewer-1", "Food plot", "", Date(1_000), Date(2_000), geoJson, 45.1, 45.0, -110.0, -110.1,
                false, false, false, false, true, null, null, LineWeight.NORMAL, LineStyle.SOLID, RGBAColor.ORANGE, RGBAColor.ORANGE, null,
            ),
        )

        // single() fails unless exactly one route comes back for the one area.
        val route = createGpx(ExportContent(markupIds = listOf("a1"))).routes.single()

        assertEquals("area", route.type.value)
        // A three-point outline gives four route points, because the first point is added again at
        // the end to close the ring, as the next assert checks.
        assertEquals(outline.size + 1, route.points.size)
        assertEquals(route.points.first(), route.points.last())
    }
}

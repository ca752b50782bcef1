/*
 * Runs a real GpxRepository through the import entry composable inside a Robolectric activity,
 * with ImportViewModel built on that same repository so the import state it publishes reaches the
 * banner. The test imports one GPX file, waits for the completion banner and reads the stored
 * waypoint back through MarkupModel. It then imports text that is not GPX, waits for the failure
 * banner and clears it with maybeResetState. The activity's compositions are ended in finally, so
 * a failed assertion still tears them down.
 */
package com.galrotra.galrotra.content.presentation.myContentCollection.content.actions.importGPX

import android.net.Uri
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.gpx.GpxRepository
import com.galrotra.galrotra.markups.MarkupModel
import com.galrotra.galrotra.markups.waypoints.Waypoint
import com.galrotra.testing.HiltViewModelsActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.galrotra.testing.endCompositions

/** Importing a GPX file from My Content: its waypoints become the viewer's, and the banner tells how it went. */
@RunWith(RobolectricTestRunner::class)
class ImportProgressEntryTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Each call writes the text to a fresh temp file and returns its file URI, so the two imports
     * in the test read separate files.
     */
    private fun gpxFile(text: String) = Uri.fromFile(File.createTempFile("import", ".gpx").apply { writeText(text) })

    @Test
    fun `a GPX file's waypoints are imported and the banner says so, and a file that is no GPX fails`() {
        val gpx = GpxRepository(app)
        val controller = Robolectric.buildActivity(HiltViewModelsActivity::class.java)
        // The view model and the test's own importGpx calls share one repository instance, which
        // is how imports started here show up in the composable.
        controller.get().viewModels = mapOf(ImportViewModel::class.java to { _ -> ImportViewModel(gpx) })
        controller.setup()
        try {
            controller.get().setContent { ImportProgressEntry()(Modifier) }
            gpx.importGpx(
                gpxFile(
                    """<gpx version="1.1"><wpt lat="45.5" lon="-110.25"><name>Camp</name><desc>by the creek</desc>""" +
                        """<sym>Tent</sym></wpt><trk><name>Walk</name></trk></gpx>""",
                ),
                "viewer-1",
            )
            // waitUntil polls the semantics tree for up to 10 000 ms and fails the test if the
            // banner text never appears.
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Import complete").fetchSemanticsNodes().isNotEmpty() }
            // single() throws unless exactly one waypoint was stored, so the track named Walk must
            // not add a waypoint of its own.
            val camp = MarkupModel.getAllMarkupModelsOfType(MarkupType.WAYPOINT).map { Waypoint(it) }.single()
            // The GPX name, desc and sym become name, notes and icon, and the viewer id passed to
            // importGpx becomes userUUID.
            assertEquals(listOf("Camp", "by the creek", "Tent", "viewer-1"), listOf(camp.name, camp.notes, camp.icon, camp.userUUID))
            assertEquals(45.5 to -110.25, camp.point.latitude to camp.point.longitude)

            gpx.importGpx(gpxFile("no gpx"), "viewer-1")
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Import failed").fetchSemanticsNodes().isNotEmpty() }
            // Resetting the repository's state must also remove the failure banner, which the next
            // line checks.
            gpx.maybeResetState()
            compose.onNodeWithText("Import failed").assertDoesNotExist()
        } finally {
            controller.endCompositions()
        }
    }
}

/*
 * Exercises MilestoneChecklistRepository against an in-memory Room database. Milestones and tasks
 * inserted through the DAO are read back as the first milestone not yet completed and its tasks,
 * and completing them moves the checklist on. The repository is built from real preference,
 * viewer, Split and feature-access objects, with feature control served locally and
 * offroad_update_3d turned on. A third test puts MilestoneChecklistFragment in a test activity
 * whose view models are supplied by hand, and drives its Compose content through the empty Compose
 * rule.
 */
package com.galrotra.galrotra.milestones

import androidx.room.Room
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import com.galrotra.featureAccess.domain.featureGate.FeatureTreatmentRepository
import com.galrotra.galrotra.account.ViewerRepository_Factory
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.featureaccess.features.OffroadBasemapsLayersFeatureAccess
import com.galrotra.galrotra.milestones.data.MilestoneChecklistModel
import com.galrotra.galrotra.milestones.data.MilestoneChecklistRepository
import com.galrotra.galrotra.milestones.data.MilestoneModel
import com.galrotra.galrotra.milestones.data.TaskModel
import com.galrotra.galrotra.milestones.data.room.MilestoneChecklistDatabase
import com.galrotra.galrotra.milestones.domain.TaskType
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.testing.awaitOnMainLooper
import com.galrotra.testing.localhostFeatureControl
import galrotra.featurecontrol.domain.FetchTreatmentWithConfigUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import okhttp3.OkHttpClient
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.galrotra.galrotra.basemaps.v2.BasemapSelectionViewModel
import com.galrotra.galrotra.map.MapScreenFixtures
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.testing.HiltViewModelsActivity
import com.galrotra.testing.untilOnMainLooper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The milestone checklist: its store (the first milestone not completed, its tasks, the user's
 * progress), the launch setting, and a checklist flag that gives no configuration.
 */
@RunWith(RobolectricTestRunner::class)
class MilestoneChecklistTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built per test instance and in memory, so every test starts with empty tables and nothing
     * outlives database.close.
     */
    private val database = Room.inMemoryDatabaseBuilder(app, MilestoneChecklistDatabase::class.java).build()
    private val dao = database.milestoneChecklistDao()
    /**
     * offroad_update_3d is on here, and the first test expects fetchOffroadSimple3DButton to
     * report true.
     */
    private val featureControl = localhostFeatureControl(app, mapOf("offroad_update_3d" to "on"))
    private val repository = MilestoneChecklistRepository(
        PreferencesDatasource(app),
        ViewerRepository_Factory.newInstance(app, PreferencesDatasource(app), APIDatasource(app, OkHttpClient()))
            .let { viewer -> SplitSDKProvider(app, EmployeeSettings(PreferencesDatasource(app), viewer), viewer) },
        dao,
        OffroadBasemapsLayersFeatureAccess(
            FeatureTreatmentRepository(featureControl, FetchTreatmentWithConfigUseCase(featureControl)),
            LocalFeatureOverridesRepository(app),
            Dispatchers.IO,
        ),
    )

    /**
     * Handed to MapScreenFixtures, and cancelled in close before the database is closed.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    @After
    fun close() {
        scope.cancel()
        database.close()
    }

    @Test
    fun theChecklistLeadsToTheFirstMilestoneNotCompletedAndKeepsProgress() {
        val checklist = MilestoneChecklistModel(
            milestones = listOf(MilestoneModel("first", "Start", "Set up your map", "Go"), MilestoneModel("second", "Next", "Save a waypoint", "Go")),
            tasks = listOf(TaskModel("maps_3d", "first", "Try 3D", "Done"), TaskModel("waypoint", "second", "Drop a pin", "Saved")),
        )
        awaitOnMainLooper {
            dao.insertMilestones(checklist.milestones.map { it.toEntity(completed = false) })
            dao.insertTasks(checklist.tasks.map { it.toEntity(completed = false) })
        }
        // getFirstMilestone is a flow; first() takes its current value, the first milestone not
        // completed.
        assertEquals("first", awaitOnMainLooper { repository.getFirstMilestone().first() }?.id)
        assertEquals(listOf("maps_3d"), awaitOnMainLooper { repository.getTasksForMilestone("first").first() }.map { it.id })

        // TaskType.MAPS_3D finds the task stored with id maps_3d.
        val task = awaitOnMainLooper { repository.getTask(TaskType.MAPS_3D) }!!
        awaitOnMainLooper {
            repository.updateTask(task.copy(completed = true))
            // The first milestone is read again inside the same block and marked completed after
            // its task.
            repository.updateMilestone(repository.getFirstMilestone().first()!!.copy(completed = true))
        }
        assertTrue(awaitOnMainLooper { repository.getTask(TaskType.MAPS_3D) }!!.completed)
        // With first completed, the first milestone not completed is now second.
        assertEquals("second", awaitOnMainLooper { repository.getFirstMilestone().first() }?.id)
        assertTrue(awaitOnMainLooper { repository.fetchOffroadSimple3DButton() })
    }

    @Test
    fun aFlagWithoutConfigurationChangesNothingAndTheLaunchSettingStartsOff() {
        awaitOnMainLooper { repository.fetchMilestoneChecklist() }
        assertFalse(repository.hasValidChecklist.value)
        assertNull(awaitOnMainLooper { repository.getFirstMilestone().first() })

        assertFalse(awaitOnMainLooper { repository.canShowMilestoneChecklistOnLaunch() })
        awaitOnMainLooper { repository.showMilestoneChecklistOnLaunch() }
        assertTrue(awaitOnMainLooper { repository.canShowMilestoneChecklistOnLaunch() })
        awaitOnMainLooper { repository.hideMilestoneChecklistOnLaunch() }
        assertFalse(awaitOnMainLooper { repository.canShowMilestoneChecklistOnLaunch() })
    }

    @Test
    fun theChecklistShowsTheMilestoneAndHandsOnATappedTask() {
        awaitOnMainLooper {
            dao.insertMilestones(listOf(MilestoneModel("first", "Start", "Set up your map", "Go").toEntity(completed = false)))
            dao.insertTasks(listOf(TaskModel("maps_3d", "first", "Try 3D", "3D is on").toEntity(false), TaskModel("basemap", "first", "Pick a basemap", "Picked").toEntity(false)))
        }
        // Turned on first, so the last assertion shows that opening the checklist turns it off
        // again.
        awaitOnMainLooper { repository.showMilestoneChecklistOnLaunch() }
        val fixtures = MapScreenFixtures(app, scope)
        val basemaps = fixtures.basemapSelectionViewModel()
        // viewModels is set on the activity before setup(), so the factories are in place when the
        // fragment asks for its view models; each entry builds the instance for its class.
        val host = Robolectric.buildActivity(HiltViewModelsActivity::class.java).also {
            it.get().viewModels = mapOf(
                MilestoneChecklistViewModel::class.java to { _ -> MilestoneChecklistViewModel(repository, fixtures.viewer) },
                BasemapSelectionViewModel::class.java to { _ -> basemaps },
                MapViewModel::class.java to { _ -> fixtures.mapViewModel() },
            )
        }.setup().get()
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, MilestoneChecklistFragment()).commitNow()
        // The Compose content fills in after the commit, so the test waits for the last task's
        // text before checking any nodes.
        untilOnMainLooper { compose.onAllNodesWithText("Pick a basemap").fetchSemanticsNodes().isNotEmpty() }
        // No membership, so no intro offer: the paywall's button shows.
        compose.onNodeWithText("Set up your map").assertExists()
        compose.onNodeWithText("Go").assertExists()

        // The 3D maps task shows its message; another opens the basemap card.
        compose.onNodeWithText("Try 3D").performClick()
        untilOnMainLooper { compose.onAllNodesWithText("3D is on").fetchSemanticsNodes().isNotEmpty() }
        // The card must still be closed here, so that the next tap alone is shown to open it.
        assertFalse(basemaps.showBasemapSelectionCard.value.show)
        compose.onNodeWithText("Pick a basemap").performClick()
        untilOnMainLooper { basemaps.showBasemapSelectionCard.value.show }
        // Opening the checklist keeps it from opening on the next launch.
        assertFalse(awaitOnMainLooper { repository.canShowMilestoneChecklistOnLaunch() })
    }
}

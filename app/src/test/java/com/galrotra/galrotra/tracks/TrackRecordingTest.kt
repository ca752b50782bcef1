/*
 * Records tracks through a shared TrackRepository fed with hand-made GPS locations. The view model
 * starts, pauses, resumes and stops recording, while the test adds points straight to the
 * repository. The first test follows the distance and climb shown live, the stopped track handed
 * to the save view model, and the saved copy read back in metric. The second test discards a
 * one-point track and checks that nothing is kept.
 */
package com.galrotra.galrotra.tracks

import android.content.Context
import android.location.Location
import android.os.Looper
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.ViewerRepository_Factory
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.dagger.modules.XgpsApiModule
import com.galrotra.galrotra.data.DatabaseManager
import com.galrotra.galrotra.markups.MarkupRepository_Factory
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.waypoints.AppWaypointIcons
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.tracks.fieldformatters.TrackData
import com.galrotra.galrotra.tracks.fieldformatters.format
import com.galrotra.galrotra.utils.AppConstants
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TrackRecordingTest {
    private val app = RuntimeEnvironment.getApplication()
    private val preferences = PreferencesDatasource(app)

    /**
     * Stores viewer-1 as the viewer uuid before the viewer repository is built; the saved track's
     * userUUID must match it.
     */
    private val viewers by lazy {
        app.getSharedPreferences(ViewerRepository.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putString(ViewerRepository.KEY_UUID, "viewer-1").commit()
        ViewerRepository_Factory.newInstance(app, preferences, APIDatasource(app, OkHttpClient()))
    }

    private fun signedInRepository(): TrackRepository = TrackRepository_Factory.newInstance(viewers)

    /**
     * Longitude stays fixed, so each step between points is a pure change of latitude.
     */
    private fun location(latitude: Double, altitude: Double, time: Long) = Location("gps").apply {
        this.latitude = latitude
        longitude = -111.0
        this.altitude = altitude
        this.time = time
    }

    @Test
    fun aRecordedTrackShowsItsDistanceAndClimbAndIsSaved() {
        val repository = signedInRepository()
        val viewModel = TrackViewModel_Factory.newInstance(preferences, repository, app)
        var shown: TrackData? = null
        viewModel.trackData.observeForever { shown = it }

        viewModel.startTrack()
        // The kept points step 0.01° of latitude twice, about 1.1 km each, giving the 1.38 mi and
        // 2.23 km asserted. Altitudes 1500, 1550 and 1530 rise 50 m and then fall 20 m; only the
        // rise counts as gain, shown as 164.04 ft or 50.00 m.
        repository.addTrackpoint(location(45.00, 1500.0, 1_000))
        repository.addTrackpoint(location(45.01, 1550.0, 61_000))
        viewModel.pauseTrack()
        // Points while paused are not recorded.
        repository.addTrackpoint(location(46.0, 9000.0, 62_000))
        viewModel.resumeTrack()
        repository.addTrackpoint(location(45.02, 1530.0, 121_000))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, repository.trackpoints.value.size)
        assertEquals("1.38 mi", shown!!.formattedDistance)
        assertEquals("164.04 ft", shown!!.formattedGain.format(app))

        // The save screen gets the stopped track.
        var onSaveScreen: TrackState? = null
        // The save view model observes trackState before stopTrack is called, so it receives the
        // Stopped state carrying the generated track.
        SaveTrackViewModel_Factory.newInstance(
            repository,
            MarkupRepository_Factory.newInstance(
                DatabaseManager(), XgpsApiModule.provideXgpsAPI(OkHttpClient(), app), AppWaypointIcons(), preferences,
                SplitSDKProvider(app, EmployeeSettings(preferences, viewers), viewers),
            ),
        ).trackState.observeForever { onSaveScreen = it }
        viewModel.stopTrack()
        shadowOf(Looper.getMainLooper()).idle()
        val track = (onSaveScreen as TrackState.Stopped).generatedTrack
        assertTrue(track.validate().succeeded)
        assertEquals("viewer-1", track.userUUID)
        // 120_000 ms is the last kept point's time, 121_000, minus the first's, 1_000; it is later
        // shown as 02:00.
        assertEquals(120_000, track.time)
        // Finishing with true and the track moves trackState to Saved; the stored track is then
        // read back by its uuid.
        repository.finishTrack(true, track)
        assertEquals(TrackState.Saved, repository.trackState.value)
        shadowOf(Looper.getMainLooper()).idle()

        val saved = Track.getTrack(track.uuid)!!
        saved.withTrackData(AppConstants.UnitFormat.METRIC) { data ->
            assertEquals("2.23 km", data.formattedDistance)
            assertEquals("50.00 m", data.formattedGain.format(app))
            assertEquals("02:00", data.formattedTime.format())
        }
    }

    @Test
    fun aTrackOfOnePointCannotBeSavedAndADiscardedTrackLeavesNothing() {
        val repository = signedInRepository()
        repository.startTrack()
        repository.addTrackpoint(location(45.0, 1500.0, 1_000))
        repository.stopTrack()
        val track = (repository.trackState.value as TrackState.Stopped).generatedTrack
        // One point is not a valid track. Finishing with false and null discards it, emptying the
        // state and the points and storing nothing under its uuid.
        assertFalse(track.validate().succeeded)
        repository.finishTrack(false, null)
        assertEquals(TrackState.Empty, repository.trackState.value)
        assertTrue(repository.trackpoints.value.isEmpty())
        assertEquals(null, Track.getTrack(track.uuid))
    }
}

/*
 * Builds LocationSharingForegroundService with Robolectric and calls onStartCommand directly with
 * a start intent, a null intent and a stop intent. It checks that the manifest declares the
 * service and that a start returns START_STICKY. A start must also post a foreground notification
 * on a high-importance channel. The service must stop itself only on the stop action.
 */
package com.galrotra.galrotra.sharing

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import com.galrotra.galrotra.locationsharing.LocationSharingForegroundService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationSharingServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theServiceSharesInTheForegroundUntilItIsToldToStop() {
        val start = Intent(app, LocationSharingForegroundService::class.java).setAction("START")
        // resolveService returns null unless the manifest declares a service matching this intent.
        assertNotNull(app.packageManager.resolveService(start, 0))

        val controller = Robolectric.buildService(LocationSharingForegroundService::class.java, start).create()
        // START_STICKY has the system recreate the service after it is killed, which is why a null
        // intent is sent next.
        assertEquals(Service.START_STICKY, controller.get().onStartCommand(start, 0, 1))
        val service = shadowOf(controller.get())
        // The channel is looked up after the start; it must exist and have high importance.
        assertEquals("location_sharing_channel", service.lastForegroundNotification.channelId)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, app.getSystemService(NotificationManager::class.java).getNotificationChannel("location_sharing_channel").importance)

        // Android restarts a sticky service with no intent: it is neither started again nor stopped.
        controller.get().onStartCommand(null, Service.START_FLAG_REDELIVERY, 2)
        assertFalse(service.isStoppedBySelf)

        controller.get().onStartCommand(Intent(start).setAction("STOP"), 0, 3)
        assertTrue(service.isStoppedBySelf)
        // destroy runs onDestroy, so the service's teardown also runs in the test.
        controller.destroy()
    }
}

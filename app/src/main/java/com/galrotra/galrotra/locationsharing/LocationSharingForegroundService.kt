/*
 * Runs a foreground service that keeps an ongoing, high-priority notification up while location is
 * shared. onCreate registers the notification channel first. An intent with action "START" then
 * promotes the service to the foreground with a notification built on that same channel ID, and
 * "STOP" ends the service. The service does not support binding, and the coroutine scope lives
 * only as long as the service.
 */
package com.galrotra.galrotra.locationsharing

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.galrotra.galrotra.R

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

@AndroidEntryPoint
class LocationSharingForegroundService : Service() {

    /**
     * SupervisorJob keeps one failing child from cancelling the others, and onDestroy cancels the
     * whole scope.
     */
    private val serviceScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * A null intent or an unknown action matches neither branch. That includes the null intent the
     * system delivers when START_STICKY recreates the service after it was killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "START" -> start()
            "STOP" -> stopSelf()
        }
        return START_STICKY
    }

    private fun start() {
        val notification = createNotification()
        // startForeground requires a nonzero notification ID.
        startForeground(22381, notification)
    }

    /**
     * The channel must exist before start() posts on it. Creating a channel that already exists
     * again only updates it, so running this on every onCreate is harmless.
     */
    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
    }

    override fun onDestroy() {
        super.onDestroy()
        serviceScope.cancel()
    }

    /**
     * The channel ID here must match the one registered in createNotificationChannel, or the
     * notification has no channel to post on.
     */
    private fun createNotification(): Notification = NotificationCompat.Builder(this, "location_sharing_channel")
        .setContentTitle("Location Sharing")
        .setContentText("Sharing your location with friends")
        .setSmallIcon(R.mipmap.ic_launcher)
        .setOngoing(true)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .build()

    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            "location_sharing_channel",
            "Location Sharing Service",
            NotificationManager.IMPORTANCE_HIGH
        )
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    companion object
}

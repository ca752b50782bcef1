/*
 * Runs as a short-lived foreground service started from the trampoline notification. onCreate
 * promotes it to the foreground with a silent, low-priority notification. onStartCommand records
 * the tap, dismisses the trampoline, and then, in a coroutine on the IO dispatcher, appends the
 * auto-update V2 sync request to a unique work chain. It waits for the enqueue, shows a toast and
 * stops itself. The supervisor job ties those coroutines to the service's lifetime.
 */
package com.galrotra.galrotra.offline.storage.v2

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.R
import com.galrotra.galrotra.offline.storage.TileRepository
import com.galrotra.galrotra.offline.storage.v2.worker.OfflineMapsV2Worker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.guava.await
import timber.log.Timber

/**
 * A launcher service which handles the user initiating background
 * updates by tapping on the trampoline notification.
 */
@AndroidEntryPoint
class BackgroundUpdateLauncherService : Hilt_BackgroundUpdateLauncherService() {

    @Inject
    lateinit var tileRepository: TileRepository

    @Inject
    lateinit var workManager: WorkManager

    @Inject
    lateinit var send: SendAnalyticsEventUseCase

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    @Inject
    lateinit var mainDispatcher: CoroutineDispatcher

    private val supervisor = SupervisorJob()
    /**
     * Lazy because ioDispatcher is injected after construction; reading it in an initializer would
     * touch the lateinit before injection.
     */
    private val scope by lazy { CoroutineScope(ioDispatcher + supervisor) }

    /**
     * Binding is not supported; the service can only be started.
     */
    override fun onBind(intent: Intent?): Nothing? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val result = super.onStartCommand(intent, flags, startId)

        send(AnalyticsEvent.OfflineMapBackgroundUpdateUserTap())

        val notificationManager =
            checkNotNull(ContextCompat.getSystemService(this, NotificationManager::class.java)) {
                "Failed to get NotificationManager"
            }
        // The id must match the one used to post the trampoline notification, or this cancel has
        // no effect.
        notificationManager.cancel(NOTIFICATION_ID_AUTO_UPDATE_TRAMPOLINE_V2)

        scope.launch {
            // APPEND under the shared unique name queues this request after any pending work in
            // that chain instead of replacing it; passing true builds the auto-update variant.
            workManager.enqueueUniqueWork(
                OFFLINE_MAPS_V2_PROCESS_UNIQUE_WORK_NAME,
                ExistingWorkPolicy.APPEND,
                tileRepository.syncV2OfflineMapsWorker(true)
            ).result.await()

            Timber.d("BackgroundUpdateLauncherService update Worker enqueued")

            // Toasts must be shown on the main thread, hence the switch away from the IO
            // dispatcher.
            withContext(Dispatchers.Main) {
                Toast.makeText(this@BackgroundUpdateLauncherService, R.string.offline_autoupdate_toast, Toast.LENGTH_LONG).show()
            }

            // stopSelf(startId) stops the service only if no later start command has arrived, so a
            // second tap keeps it running until that tap's coroutine finishes.
            stopSelf(startId)
        }

        return result
    }

    // TODO Find way to not have to re-create the notification here
    override fun onCreate() {
        super.onCreate()

        val channelId = applicationContext.getString(R.string.offline_download_notification_channel_id)
        val contentText = applicationContext.getString(R.string.offline_trampoline_notification_title)
        OfflineMapsV2Worker.createChannel(applicationContext)
        val notification: Notification = NotificationCompat.Builder(applicationContext, channelId)
            .setContentTitle(contentText)
            .setTicker(contentText)
            .setSmallIcon(R.drawable.ic_offline_download)
            .setSilent(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setChannelId(channelId)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .build()

        // From API 29, startForeground takes a third argument declaring the data-sync service
        // type; older releases accept only the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                NOTIFICATION_ID_FOREGROUND,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            startForeground(
                NOTIFICATION_ID_FOREGROUND,
                notification
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the supervisor cancels every coroutine launched in scope, including an
        // enqueue wait still in progress.
        supervisor.cancel()
    }

    companion object {
        private const val OFFLINE_MAPS_V2_PROCESS_UNIQUE_WORK_NAME = "offlineMap:process:v2"
        private const val NOTIFICATION_ID_AUTO_UPDATE_TRAMPOLINE_V2 = 621
        private const val NOTIFICATION_ID_FOREGROUND = 6811
    }
}

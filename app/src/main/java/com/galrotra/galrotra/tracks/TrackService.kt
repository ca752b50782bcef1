package com.galrotra.galrotra.tracks

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.galrotra.galrotra.utils.getApiComponent
import javax.inject.Inject

/** The track recording service that the save track screen starts: the graph gives it the track repository. */
class TrackService : Service() {
    @Inject lateinit var trackRepository: TrackRepository

    override fun onCreate() {
        super.onCreate()
        application.getApiComponent().inject(this)
    }

    override fun onBind(intent: Intent?): IBinder? = null
}

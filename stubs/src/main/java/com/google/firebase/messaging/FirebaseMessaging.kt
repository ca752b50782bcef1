package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

/**
 * Stand-in for Firebase Cloud Messaging's client: the messaging service can't be had here, so the
 * device's push token is made on this device, once per run, and registered nowhere; no message
 * ever arrives.
 */
class FirebaseMessaging private constructor() {
    private val pushToken = UUID.randomUUID().toString()

    val token: Task<String>
        get() = Tasks.forResult(pushToken)

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}

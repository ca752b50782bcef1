package com.google.firebase.analytics

import android.os.Bundle

/**
 * Stand-in for Firebase Analytics (firebase-analytics), which no registry here serves and whose
 * service can't be had: it keeps the user id and the events the app logs, in memory, and sends
 * nothing.
 */
class FirebaseAnalytics internal constructor() {
    /** The id the app last identified its user by; null until it does. */
    var userId: String? = null
        private set

    /** The events logged so far, by name, with their parameters; the app logs from any thread. */
    val loggedEvents: MutableList<Pair<String, Bundle?>> = java.util.concurrent.CopyOnWriteArrayList()

    fun setUserId(id: String?) {
        userId = id
    }

    fun logEvent(name: String, params: Bundle?) {
        loggedEvents += name to params
    }

    companion object {
        internal val instance = FirebaseAnalytics()
    }
}

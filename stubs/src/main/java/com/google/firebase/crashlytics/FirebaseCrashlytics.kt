package com.google.firebase.crashlytics

import android.util.Log

/**
 * Stand-in for Firebase Crashlytics (firebase-crashlytics), the crash reporting service, which no
 * registry here serves at the versions tried: breadcrumbs and non-fatal exceptions go to the log
 * and are sent nowhere.
 */
class FirebaseCrashlytics private constructor() {
    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun recordException(throwable: Throwable) {
        Log.w(TAG, "Non-fatal exception", throwable)
    }

    companion object {
        private const val TAG = "Crashlytics"

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance

        private val instance = FirebaseCrashlytics()
    }
}

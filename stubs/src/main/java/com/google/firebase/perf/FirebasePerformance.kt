package com.google.firebase.perf

import com.google.firebase.perf.metrics.Trace

/**
 * Stand-in for Firebase Performance Monitoring (firebase-perf), which no registry here serves:
 * it makes traces that measure locally and send nothing.
 */
class FirebasePerformance private constructor() {
    fun newTrace(name: String): Trace = Trace(name)

    companion object {
        @JvmStatic
        fun getInstance(): FirebasePerformance = instance

        private val instance = FirebasePerformance()
    }
}

package com.google.firebase.perf.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance

/**
 * Stand-in for firebase-perf's Kotlin extension: the performance service of the stand-in
 * Firebase.
 */
val Firebase.performance: FirebasePerformance
    get() = FirebasePerformance.getInstance()

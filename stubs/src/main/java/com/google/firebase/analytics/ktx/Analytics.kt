package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

/** The app's Firebase Analytics (the stand-in beside this file). */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance

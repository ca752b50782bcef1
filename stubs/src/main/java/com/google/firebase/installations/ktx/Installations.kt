package com.google.firebase.installations.ktx

import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.ktx.Firebase

/** The app's Firebase Installations (the stand-in beside this file). */
val Firebase.installations: FirebaseInstallations
    get() = FirebaseInstallations.instance

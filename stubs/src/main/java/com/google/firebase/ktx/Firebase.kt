package com.google.firebase.ktx

/**
 * Stand-in for Firebase's Kotlin entry point (firebase-common-ktx), which no registry here
 * serves: the object that Firebase's services hang off.
 */
object Firebase

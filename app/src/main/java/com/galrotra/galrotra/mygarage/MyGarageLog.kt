package com.galrotra.galrotra.mygarage

import timber.log.Timber

/**
 * A debug line of My Garage's photo uploads.
 */
fun d(message: String) = Timber.d(message)

package com.galrotra.galrotra.timber

import timber.log.Timber

/** A debug line in the app's log. */
fun d(message: String) = Timber.d(message)

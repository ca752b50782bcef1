package com.galrotra.testing

import android.content.Context

/**
 * Names the app's process after its package, as Android does (Robolectric leaves it unnamed), so
 * that WorkManager takes it for the app's own process and runs the app's work in it.
 */
fun Context.nameProcessAfterPackage() {
    applicationInfo.processName = packageName
}

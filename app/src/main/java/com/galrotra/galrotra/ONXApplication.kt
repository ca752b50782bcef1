package com.galrotra.galrotra

import android.app.Application

/**
 * The app's Application class, named in the manifest.
 */
open class ONXApplication : Application()

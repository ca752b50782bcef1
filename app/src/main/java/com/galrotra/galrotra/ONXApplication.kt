package com.galrotra.galrotra

import android.app.Application
import com.galrotra.ui.YellowstoneApplication
import com.galrotra.yellowstone.ui.theme.color.DefaultColors
import com.raizlabs.android.dbflow.config.FlowManager

/**
 * The app's Application class, named in the manifest.
 */
open class ONXApplication : Application(), YellowstoneApplication {
    override val currentVerticalColors = DefaultColors

    override fun onCreate() {
        super.onCreate()
        instance = this
        FlowManager.init(this)
    }

    companion object {
        /** The running application, for code that needs the app's context outside a screen. */
        lateinit var instance: ONXApplication
            private set
    }
}

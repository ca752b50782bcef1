package com.galrotra.galrotra

import android.app.Application
import com.galrotra.ui.YellowstoneApplication
import com.galrotra.yellowstone.ui.theme.color.DefaultColors

/**
 * The app's Application class, named in the manifest.
 */
open class ONXApplication : Application(), YellowstoneApplication {
    override val currentVerticalColors = DefaultColors
}

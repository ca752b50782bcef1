/*
 * Holds single instances of the Compose lambdas for the trail camera photo filter fragment; the
 * second lambda wraps the first, which shows TrailCameraPhotoFilterScreen, inside
 * YellowstoneTheme.
 */
package com.galrotra.galrotra.trailcameras

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.trailcameras.ui.photos.TrailCameraPhotoFilterScreen
import com.galrotra.ui.compose.utils.provideYSColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Static singleton object to hold Compose Lambda instances.
 */
object ComposableSingletons {

    object TrailCameraPhotoFilterFragmentKt {
        internal val lambda752210376: @Composable () -> Unit = {
            TrailCameraPhotoFilterScreen()
        }
        /**
         * Passes the first lambda as content, using colors from provideYSColors.
         */
        internal val lambda2137496655: @Composable () -> Unit = {
            YellowstoneTheme(colors = provideYSColors(), content = lambda752210376)
        }
    }
}

/*
 * Keeps one composable lambda in an object-level val, so every caller shares the same instance.
 */
package com.galrotra.galrotra.spot.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.ui.customviews.ONXProgressCircle
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

// Shared AnimatedVisibility content for SpotRootScreen: a padded progress circle.
public object ComposableSingletonsSpotRootScreenKt {
  /**
   * The AnimatedVisibilityScope receiver means it can only be invoked as content inside that
   * scope.
   */
  internal val lambda1322465631: @Composable AnimatedVisibilityScope.() -> Unit =
    @Composable {
        // Padding uses the theme's spacing200 token rather than a fixed size.
        ONXProgressCircle(modifier = Modifier.padding(YellowstoneTheme.spacing.spacing200))
      }
}

/*
 * Holds one composable lambda in a singleton object, so every caller that needs the close label in
 * a RowScope content slot reuses the same instance.
 */
package com.galrotra.galrotra.trailcameras.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.yellowstone.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Cached close button label for the trail cameras education screen.
 */
object `ComposableSingletons$TrailCamerasEducationUIKt` {
  /**
   * The label and colors are read from resources and the theme each time it composes, so a locale
   * or theme change appears on recomposition without a new lambda.
   */
  internal val `lambda$-1846000208`: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.close),
      color = YellowstoneTheme.colors.textPrimary,
      style = YellowstoneTheme.typography.textButton1
    )
  }
}

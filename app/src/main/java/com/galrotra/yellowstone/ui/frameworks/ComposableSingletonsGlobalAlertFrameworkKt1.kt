/*
 * Renders a top-alert state's content inside animated content; a null state or null content
 * renders nothing.
 */
package com.galrotra.yellowstone.ui.frameworks

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

internal val lambda1: @Composable AnimatedContentScope.(YSGlobalAlertViewModel.YSTopAlertState?) -> Unit =
  { state ->
    state?.alertContent?.invoke()
  }

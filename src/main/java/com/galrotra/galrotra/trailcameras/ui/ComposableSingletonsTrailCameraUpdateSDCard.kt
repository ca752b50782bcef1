/*
 * Keeps the SD card update title in one composable lambda in a singleton object, so callers can
 * pass the same instance wherever a ColumnScope content slot needs it.
 */
package com.galrotra.galrotra.trailcameras.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.hunt.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Cached title content for the trail camera SD card update bottom sheet.
 */
object `ComposableSingletons$TrailCameraUpdateSDCardKt` {
  /**
   * Padding is applied before fillMaxWidth, so the row still spans the full width while the text
   * begins spacing250 in from the start edge. No top or end padding is added, so spacing above the
   * title has to come from the enclosing layout.
   */
  internal val `lambda$-795565219`: @Composable ColumnScope.() -> Unit = {
    Text(
      text = stringResource(R.string.trail_camera_update_sd_card_title),
      modifier = Modifier
        .padding(
          start = YellowstoneTheme.spacing.spacing250,
          bottom = YellowstoneTheme.spacing.spacing250
        )
        .fillMaxWidth(),
      color = YellowstoneTheme.colors.textPrimary,
      style = YellowstoneTheme.typography.textTitle3
    )
  }
}

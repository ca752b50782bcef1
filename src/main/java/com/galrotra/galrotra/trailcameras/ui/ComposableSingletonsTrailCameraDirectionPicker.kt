/*
 * Keeps the direction picker title in one composable lambda in a singleton object, so callers can
 * pass the same instance wherever a ColumnScope content slot needs it.
 */
package com.galrotra.galrotra.trailcameras.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.hunt.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Cached title content for the trail camera direction picker bottom sheet.
 */
object `ComposableSingletons$TrailCameraDirectionPickerKt` {
  /**
   * Pads all four sides by spacing250, unlike the SD card title, which pads only start and bottom.
   * The string comes from the hunt module's R, not the yellowstone one.
   */
  internal val `lambda$-1299809889`: @Composable ColumnScope.() -> Unit = {
    Text(
      text = stringResource(R.string.trail_camera_direction_picker_title),
      modifier = Modifier.padding(YellowstoneTheme.spacing.spacing250),
      color = YellowstoneTheme.colors.textPrimary,
      style = YellowstoneTheme.typography.textTitle3
    )
  }
}

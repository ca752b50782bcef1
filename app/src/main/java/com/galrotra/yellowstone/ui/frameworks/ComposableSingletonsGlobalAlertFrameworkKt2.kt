/*
 * Draws a full-width header row for a lazy list item, with two text labels pushed to opposite ends
 * on the primary surface color.
 */
package com.galrotra.yellowstone.ui.frameworks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.galrotra.yellowstone.ui.theme.color.LocalColors
import com.galrotra.yellowstone.ui.theme.spacing.LocalSpacing

/**
 * Background is applied before padding, so the surface color also fills the padded area around the
 * labels.
 */
internal val lambda2: @Composable LazyItemScope.() -> Unit = {
    Row(
      modifier = Modifier.fillMaxWidth().background(color = LocalColors.current.surfacePrimary).padding(all =
          LocalSpacing.current.spacing50),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically
    ) {
      // SpaceBetween places this label at the start and the next one at the end, both centered
      // vertically.
      Text(text = "Priority", color = LocalColors.current.textPrimary)
      Text(text = "Order Called", color = LocalColors.current.textPrimary)
    }
}

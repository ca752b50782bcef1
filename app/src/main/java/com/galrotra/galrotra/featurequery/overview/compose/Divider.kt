package com.galrotra.galrotra.featurequery.overview.compose

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** A thin line across, in [color]. */
@Composable
fun Divider(color: Color) = HorizontalDivider(color = color)

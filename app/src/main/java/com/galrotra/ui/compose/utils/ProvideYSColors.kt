package com.galrotra.ui.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.galrotra.ui.YellowstoneApplication
import com.galrotra.yellowstone.ui.theme.color.YellowstoneVerticalColors

/** The colours of the vertical in use, which the application holds. */
@Composable
fun provideYSColors(): YellowstoneVerticalColors =
    (LocalContext.current.applicationContext as YellowstoneApplication).currentVerticalColors

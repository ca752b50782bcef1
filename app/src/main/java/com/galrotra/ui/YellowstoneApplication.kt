package com.galrotra.ui

import com.galrotra.yellowstone.ui.theme.color.YellowstoneVerticalColors

/**
 * The application as the design system sees it: it knows the colours of the vertical in use,
 * which composables pass to YellowstoneTheme.
 */
interface YellowstoneApplication {
    val currentVerticalColors: YellowstoneVerticalColors
}

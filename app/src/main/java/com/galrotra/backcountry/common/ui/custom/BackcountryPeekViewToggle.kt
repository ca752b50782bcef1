package com.galrotra.backcountry.common.ui.custom

import androidx.compose.runtime.Composable

/**
 * A backcountry card's body: the peek content (what the sheet shows beside the map, such as a
 * route carousel or an elevation graph) while [showPeekContent], else the full content.
 */
@Composable
fun BackcountryPeekViewToggle(
    showPeekContent: Boolean,
    peekContent: @Composable () -> Unit,
    fullContent: @Composable () -> Unit,
) {
    if (showPeekContent) peekContent() else fullContent()
}

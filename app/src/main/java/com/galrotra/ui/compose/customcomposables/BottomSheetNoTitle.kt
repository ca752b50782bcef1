/*
 * Turns a plain boolean into sheet movement, so callers steer a Material modal bottom sheet by
 * state instead of calling show and hide themselves. The flag drives the animation, the back
 * button and the sheet's colour choice.
 */
package com.galrotra.ui.compose.customcomposables

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A modal bottom sheet with no title row: shown while [showSheet], over the whole screen with
 * [fullScreen]; the back button asks [hideSheet] to close it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetNoTitle(
    hideSheet: () -> Unit,
    isDarkTheme: Boolean,
    sheetState: ModalBottomSheetState,
    showSheet: Boolean,
    fullScreen: Boolean,
    content: @Composable () -> Unit,
) {
    // Keyed on showSheet, this effect runs on the first composition and again each time the flag
    // flips, animating the sheet to match it.
    LaunchedEffect(showSheet) {
        // show and hide are suspending calls, which is why they must run inside the effect's
        // coroutine.
        if (showSheet) sheetState.show() else sheetState.hide()
    }
    // Back goes to the caller rather than straight to hide: the caller must set showSheet to
    // false, and the effect then closes the sheet.
    BackHandler(enabled = showSheet) { hideSheet() }
    // The trailing content block is empty, so nothing of this composable's own is drawn behind the
    // scrim.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetBackgroundColor = if (isDarkTheme) Color(0xFF1C1C1E) else Color.White,
        sheetContent = {
            Box(modifier = if (fullScreen) Modifier.fillMaxSize() else Modifier.fillMaxWidth()) { content() }
        },
    ) {}
}

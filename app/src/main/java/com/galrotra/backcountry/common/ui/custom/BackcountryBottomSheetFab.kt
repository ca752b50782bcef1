/*
 * Shows a ghost button whose label is backcountry_view_content_type filled with contentType. A tap
 * expands the given sheet to full height. expand() suspends, so the click starts it in a coroutine
 * rather than calling it directly.
 */
package com.galrotra.backcountry.common.ui.custom

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.backcountry.R
import com.galrotra.yellowstone.ui.components.button.YSButtonGhost
import com.galrotra.yellowstone.ui.components.button.YSButtonStyle
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetState
import kotlinx.coroutines.launch

/**
 * The button over the map that brings a backcountry card's sheet up in full: "View <type>".
 */
@Suppress("DEPRECATION")
@Composable
fun BackcountryBottomSheetFab(
    sheetState: YSBottomSheetState,
    contentType: String,
    modifier: Modifier = Modifier,
) {
    // This scope is cancelled when the button leaves the composition, which stops an expand that
    // is still running.
    val scope = rememberCoroutineScope()
    YSButtonGhost(
        modifier = modifier,
        buttonStyle = YSButtonStyle.INLINE,
        textContent = stringResource(R.string.backcountry_view_content_type, contentType),
        onClick = { scope.launch { sheetState.expand() } },
    )
}

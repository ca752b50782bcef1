/*
 * Builds the remembered bottom-sheet state for the full-screen photo view. The sheet opens at Mid
 * and reports a close through onBottomSheetClosed.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.runtime.Composable
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetState
import com.galrotra.yellowstone.ui.components.sheet.support.rememberYSBottomSheetState

@Composable
fun getPhotoFullScreenBottomSheetState(onBottomSheetClosed: () -> Unit): YSBottomSheetState =
    rememberYSBottomSheetState(
        initialHeight = YSBottomSheetHeight.Mid,
        confirmValueChange = {
            when (it) {
                // Moving to Hidden fires the close callback. The lambda still returns true for
                // every height, Hidden included.
                YSBottomSheetHeight.Hidden -> onBottomSheetClosed()
                YSBottomSheetHeight.Min,
                YSBottomSheetHeight.Mid,
                YSBottomSheetHeight.Full -> Unit
            }
            true
        },
        detentMapper = { sheetHeight ->
            when (sheetHeight) {
                // Heights map to fractions: Hidden 0, Min 0.5, Mid 0.92 and Full 1, so the initial
                // Mid height sits just below full.
                YSBottomSheetHeight.Hidden -> 0f
                YSBottomSheetHeight.Min -> .5f
                YSBottomSheetHeight.Mid -> .92f
                YSBottomSheetHeight.Full -> 1f
            }
        }
    )

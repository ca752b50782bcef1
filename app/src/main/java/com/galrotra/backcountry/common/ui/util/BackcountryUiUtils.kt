/*
 * Holds small helpers for backcountry cards: a remembered bottom sheet state that starts at its
 * minimum height, and a Context extension that copies a coordinates string to the system clipboard
 * as labeled plain text.
 */
package com.galrotra.backcountry.common.ui.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.Composable
import com.galrotra.backcountry.R
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetState
import com.galrotra.yellowstone.ui.components.sheet.support.rememberYSBottomSheetState

/** A backcountry card's sheet: it opens at its peek height. */
@Composable
fun rememberBackcountryYSBottomSheetState(): YSBottomSheetState =
    rememberYSBottomSheetState(initialHeight = YSBottomSheetHeight.Min)

/** Puts [coordinates] on the clipboard. */
fun Context.copyCoordinatesToClipboard(coordinates: String) {
    // If getSystemService returns null, the copy is skipped without an error.
    getSystemService(ClipboardManager::class.java)
        ?.setPrimaryClip(ClipData.newPlainText(getString(R.string.backcountry_coordinates_clip_label), coordinates))
}

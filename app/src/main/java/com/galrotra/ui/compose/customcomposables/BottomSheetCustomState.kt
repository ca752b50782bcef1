package com.galrotra.ui.compose.customcomposables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A modal bottom sheet over the screen, moved by the caller's [sheetState]: the whole height when
 * [fullSize], else [openedPctSize] of it; [isDraggable] lets the user drag it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetCustomState(
    fullSize: Boolean,
    sheetState: ModalBottomSheetState,
    isDraggable: Boolean,
    openedPctSize: Float,
    contentView: @Composable () -> Unit,
) {
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetGesturesEnabled = isDraggable,
        sheetContent = {
            Box(Modifier.fillMaxWidth().fillMaxHeight(if (fullSize) 1f else openedPctSize)) {
                contentView()
            }
        },
        content = {},
    )
}

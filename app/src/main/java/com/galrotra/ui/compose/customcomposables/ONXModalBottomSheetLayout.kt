package com.galrotra.ui.compose.customcomposables

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.galrotra.ui.compose.theme.BrandTheme

/** Material's modal bottom sheet in the app's theme, light or dark, over no content of its own. */
@Composable
fun ONXModalBottomSheetLayout(
    isDarkMode: Boolean,
    sheetState: ModalBottomSheetState,
    sheetBackgroundColor: Color,
    sheetContent: @Composable ColumnScope.() -> Unit,
) {
    BrandTheme(darkTheme = isDarkMode) {
        ModalBottomSheetLayout(
            sheetContent = sheetContent,
            sheetState = sheetState,
            sheetBackgroundColor = sheetBackgroundColor,
            content = {},
        )
    }
}

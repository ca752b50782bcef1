/*
 * Shows one quick filter in a bottom sheet with an apply button, themed by YellowstoneTheme. A
 * null filter shows nothing and asks the caller to close at once. Otherwise the sheet stays until
 * it is swiped away, the scrim is tapped or apply is pressed, and each of these calls onDismiss.
 */
package com.galrotra.galrotra.mapmode.ui.multiactivityexperience

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.galrotra.galrotra.mapmode.ui.MapModeApplyButton
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun MapModeSingleQuickFilterDialog(
    quickFilter: Int?,
    onDismiss: () -> Unit
) {
    // Returning here also lets quickFilter be used as a non-null Int below.
    if (quickFilter == null) {
        onDismiss()
        return
    }
    YellowstoneTheme {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false),
            shape = RoundedCornerShape(10.dp),
            containerColor = YellowstoneTheme.colors.backgroundPrimary,
            scrimColor = Color.Transparent,
            dragHandle = null
        ) {
            Spacer(modifier = Modifier.size(32.dp))
            MapModeSingleFilter(modifier = Modifier.padding(horizontal = 10.dp), quickFilter = quickFilter)
            // Apply reuses onDismiss, so applying and closing are the same action.
            MapModeApplyButton(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp), onAppliedClickedFilters = onDismiss)
            Spacer(modifier = Modifier.size(64.dp))
        }
    }
}

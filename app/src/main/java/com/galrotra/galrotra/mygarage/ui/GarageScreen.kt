/*
 * Shows the garage UI inside a modal bottom sheet that slides up when the screen first composes.
 * The sheet always shows a header and then picks its body from the subtype of GarageDisplay. All
 * user actions go to the caller through the single event callback. When the sheet is dismissed, it
 * reports CloseBottomSheet rather than closing the screen itself.
 */
package com.galrotra.galrotra.mygarage.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.galrotra.galrotra.mygarage.ui.MyGarageUiEvent as GarageScreenEvent
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.colors
import com.galrotra.ui.compose.theme.dimens

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GarageScreen(
    modifier: Modifier = Modifier.fillMaxSize(),
    display: GarageDisplay,
    event: (GarageScreenEvent) -> Unit,
) {

    // The sheet checks each requested value change here. Returning true always lets the change
    // happen, so a move to Hidden (for example a swipe down) both hides the sheet and notifies the
    // caller.
    val state = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            if (it == ModalBottomSheetValue.Hidden) {
                event(GarageScreenEvent.CloseBottomSheet)
            }
            true
        }
    )
    // Keyed on Unit, this runs once when the screen enters composition. The sheet starts Hidden
    // and then animates up (to half height when it is taller than half the screen), rather than
    // appearing already open.
    LaunchedEffect(Unit) {
        state.show()
    }

    // Only the top corners are rounded, because the bottom edge sits at the bottom of the screen.
    val sheetShape =
        RoundedCornerShape(topStart = BrandTheme.dimens.cornerRadius, topEnd = BrandTheme.dimens.cornerRadius)

    // Content is empty, so nothing is drawn behind the sheet.
    ModalBottomSheetLayout(
        sheetState = state,
        sheetShape = sheetShape,
        sheetBackgroundColor = BrandTheme.colors.background,
        sheetContentColor = BrandTheme.colors.onBackground,
        scrimColor = Color.Unspecified,
        sheetContent = {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The header is drawn for every display subtype. Passing this hands it the
                // ColumnScope.
                GarageCardHeader(shouldShowHeaderImage = display.showHeaderImage, scope = this)
                Spacer(modifier = Modifier.height(BrandTheme.dimens.medium))
                // Any other subtype falls to the else branch and shows only the header and spacer.
                when (display) {
                    is GarageDisplay.GarageDefault -> {
                        MyGarageDefaultScreen(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = BrandTheme.dimens.medium_large),
                            garageDisplay = display,
                            event = event
                        )
                    }

                    is GarageDisplay.VehicleDetails -> {
                        // This branch gets no width or padding modifier, unlike the default branch
                        // above.
                        VehicleDetailScreen(ride = display.ride, event = event)
                    }

                    else -> {}
                }
            }
        },
        content = {},
    )
}

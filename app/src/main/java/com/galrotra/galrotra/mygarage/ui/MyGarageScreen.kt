/*
 * Renders the My Garage modal bottom sheet from a MyGarageDisplay state and turns sheet moves and
 * back presses into MyGarageUiEvent calls. The sheet state, the back handler and the sheet content
 * all read the same display and share the one event callback. Beyond the sheet position and the
 * back-enabled flag, the screen keeps no state of its own, so the caller must pass a new display
 * to change what is shown.
 */
package com.galrotra.galrotra.mygarage.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.mygarage.ui.displaystate.MyGarageDisplay
import com.galrotra.galrotra.mygarage.ui.home.MyGarageHome
import com.galrotra.galrotra.mygarage.ui.ridedetails.MyGarageRideDetails
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.colors
import com.galrotra.ui.compose.theme.dimens

/**
 * Shows the My Garage bottom sheet for the provided [display] and forwards user actions to [event].
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MyGarageScreen(
    display: MyGarageDisplay,
    event: (MyGarageUiEvent) -> Unit,
) {

    // The sheet opens half expanded, and every position change is allowed because the lambda
    // always returns true; any move to Hidden also reports CloseBottomSheet so the caller can
    // react, while the sheet still hides.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.HalfExpanded,
        confirmValueChange = { newState: ModalBottomSheetValue ->
            if (newState == ModalBottomSheetValue.Hidden) {
                event(MyGarageUiEvent.CloseBottomSheet)
            }
            true
        }
    )

    // This value is saved across recreation, so once back is disabled on Home it stays disabled
    // while Home is shown. Moving between Home and another display turns it back on.
    var backEnabled by rememberSaveable(display is MyGarageDisplay.Home) { mutableStateOf(true) }

    BackHandler(enabled = backEnabled) {
        // On Home, the first back press reports the event and then turns this handler off, so a
        // second press while Home stays shown skips this handler and goes to whichever back
        // handler sits below it; on other displays every press is handled here.
        when (display) {
            is MyGarageDisplay.Home -> {
                backEnabled = false
            }

            else -> Unit
        }
        // always propagate the back event
        event(MyGarageUiEvent.SystemBackButtonPressed)
    }

    val sheetCornerShape = RoundedCornerShape(
        topStart = BrandTheme.dimens.cornerRadius,
        topEnd = BrandTheme.dimens.cornerRadius,
    )

    // The main content lambda of the layout is empty, so only the sheet draws anything visible.
    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                MyGarageScreenHeader(
                    shouldShowHeaderImage = display.showHeaderImage,
                    imageUrl = display.headerImage
                )
                Spacer(modifier = Modifier.height(BrandTheme.dimens.medium))
                // Home and Details each get their own body below the shared header and spacer,
                // while any other display type shows just the header.
                when (display) {
                    is MyGarageDisplay.Home -> {
                        MyGarageHome(
                            display = display,
                            event = event
                        )
                    }

                    is MyGarageDisplay.Details -> {
                        MyGarageRideDetails(
                            ride = display.ride,
                            isOffline = display.isOffline,
                            event = event
                        )
                    }

                    else -> Unit
                }
            }
        },
        sheetState = sheetState,
        sheetShape = sheetCornerShape,
        sheetBackgroundColor = BrandTheme.colors.background,
        sheetContentColor = BrandTheme.colors.onBackground,
        scrimColor = Color.Unspecified,
    ) {
    }
}

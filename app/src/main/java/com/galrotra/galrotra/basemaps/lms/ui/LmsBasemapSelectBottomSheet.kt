/*
 * Shows a bottom sheet for choosing a 2D or 3D map mode, a basemap and imagery layers. State flows
 * one way: the view model's `uiState` is collected and read by the switch, the basemap selections
 * and the imagery list. User actions go back into the view model, and map-mode changes also go to
 * the listener. System back and dragging the sheet to `Hidden` both end in
 * `listener.onBackPressed`. `rememberBasemapSelectSheetState` sets the sheet's start height and
 * the fraction for each height.
 */
package com.galrotra.galrotra.basemaps.lms.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.map.R
import com.galrotra.galrotra.basemaps.lms.LmsBasemapSelectViewModel
import com.galrotra.galrotra.basemaps.lms.ui.imagery.BasemapImageryList
import com.galrotra.galrotra.basemaps.lms.ui.selection.BasemapSelections
import com.galrotra.ui.compose.customcomposables.switch_.labeledswitch.ONXLabeledSwitch
import com.galrotra.ui.compose.customcomposables.switch_.labeledswitch.state.ONXLabeledSwitchState
import com.galrotra.yellowstone.ui.components.sheet.YSBottomSheetScaffold
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetState
import com.galrotra.yellowstone.ui.components.sheet.support.rememberYSBottomSheetState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun LmsBasemapSelectBottomSheet(
    listener: LmsBasemapSelectBottomSheetListener,
) {
    // System back uses the same callback as hiding the sheet, so both ways of leaving are handled
    // alike by the listener.
    BackHandler(onBack = listener::onBackPressed)

    val viewModel: LmsBasemapSelectViewModel = hiltViewModel()
    // Reading `uiState.value` inside the sheet content makes that content recompose whenever the
    // view model emits a new state.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // Swiping the sheet down to `Hidden` calls `onBackPressed`, so the caller does not need
    // separate handling for a swipe dismiss.
    val sheetState = rememberBasemapSelectSheetState(onBottomSheetClosed = listener::onBackPressed)

    Box(contentAlignment = Alignment.TopStart) {
        // Only the sheet carries UI; the scaffold's main `content` is left empty.
        YSBottomSheetScaffold(
            sheetState = sheetState,
            sheetContent = {
                Column(
                    modifier = Modifier
                        .verticalScroll(state = rememberScrollState())
                        .fillMaxWidth()
                        .padding(
                            horizontal = YellowstoneTheme.spacing.spacing200,
                            vertical = YellowstoneTheme.spacing.spacing100,
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The tapped index goes through `viewModel.is3DIndex`, so the view model alone
                    // decides which index means 3D. It records the mode before the listener is
                    // told.
                    MapModeSwitch(
                        selectedOptionIndex = uiState.value.mapModeIndex,
                        onClick = { selectedIndex ->
                            val is3D = viewModel.is3DIndex(selectedIndex)
                            viewModel.updateMapMode(is3D)
                            listener.onMapModeChange(is3D)
                        }
                    )
                    // Only `basemap.name` is passed on, so the view model must find the chosen
                    // basemap by its name.
                    BasemapSelections(
                        modifier = Modifier.padding(top = YellowstoneTheme.spacing.spacing150),
                        basemapSelections = uiState.value.basemapSelections,
                        onSelect = { basemap -> viewModel.updateBasemapSelection(basemap.name) },
                    )
                    // Each toggle sends the imagery together with its new checked state, not a
                    // flip of the old one.
                    BasemapImageryList(
                        items = uiState.value.imageries,
                        onToggleChange = { imagery, isSelected ->
                            viewModel.updateImagerySelection(imagery, isSelected)
                        },
                        // The sheet's listener has no upsell, so the upgrade button does nothing here
                        onUpsellClick = { },
                    )
                }
            },
            content = { },
        )
    }
}

@Composable
fun MapModeSwitch(
    selectedOptionIndex: Int,
    onClick: (index: Int) -> Unit,
) {
    // The list order fixes the indexes: the 2D option is at 0 and the 3D option is at 1. The
    // click's second argument is dropped.
    ONXLabeledSwitch(
        switches = listOf(
            ONXLabeledSwitchState(
                label = stringResource(R.string.basemaps_lms_2D_switch),
                iconResId = com.galrotra.ui.R.drawable.ic_onx_basemap_2d,
            ),
            ONXLabeledSwitchState(
                label = stringResource(R.string.basemaps_lms_3D_switch),
                iconResId = com.galrotra.ui.R.drawable.ic_onx_basemap_3d,
            ),
        ),
        selectedOptionIndex = selectedOptionIndex,
        onClick = { index, _ -> onClick(index) },
    )
}

/**
 * The sheet opens at `Mid`. `confirmValueChange` returns true for every height, so no move is ever
 * refused; only `Hidden` triggers `onBottomSheetClosed`.
 */
@Composable
fun rememberBasemapSelectSheetState(onBottomSheetClosed: () -> Unit): YSBottomSheetState = rememberYSBottomSheetState(
    initialHeight = YSBottomSheetHeight.Mid,
    confirmValueChange = { newHeight ->
        when (newHeight) {
            YSBottomSheetHeight.Hidden -> onBottomSheetClosed()
            YSBottomSheetHeight.Min -> Unit
            YSBottomSheetHeight.Mid -> Unit
            YSBottomSheetHeight.Full -> Unit
        }
        true
    },
    detentMapper = { sheetHeight ->
        when (sheetHeight) {
            // The fractions rise with height: Hidden 0f, Min 0.3f, Mid 0.5f and Full 0.85f, so the
            // sheet opens at the 0.5f detent.
            YSBottomSheetHeight.Hidden -> 0f
            YSBottomSheetHeight.Min -> 0.3f
            YSBottomSheetHeight.Mid -> 0.5f
            YSBottomSheetHeight.Full -> 0.85f
        }
    },
)

/*
 * Runs the add-trail-report flow as a full-height bottom sheet. AddTrailReportV2Screen gets three
 * activity-scoped view models, hooks lifecycle events and passes the mapped display state to
 * AddTrailReportBottomSheet. The sheet has a header with title, close button and progress bar, a
 * body picked by the current route, and a footer with previous and next buttons. All user actions
 * go back as AddTrailReportUIEvent to the view model's handler. Exiting pops the fragment back
 * stack and then tells the view model; it happens on the close button, on a drag toward mid
 * height, and when shouldCloseCard emits a destination.
 */
package com.galrotra.galrotra.trailreports.addtrailreport.v2.ui.screen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import com.galrotra.galrotra.trailreports.AddReportDestination
import com.galrotra.galrotra.trailreports.TrailReportsViewModel
import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportStateDisplay
import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportUIEvent
import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportViewModel
import com.galrotra.galrotra.trailreports.addtrailreport.compose.AddTrailReportDismissDialog
import com.galrotra.galrotra.trailreports.addtrailreport.v2.ui.flow.AddTrailReportRoute
import com.galrotra.galrotra.trailreports.addtrailreport.v2.ui.flow.TrailReportNavigationAction
import com.galrotra.galrotra.trailreports.addtrailreport.v2.utils.openMyGarage
import com.galrotra.galrotra.utils.getActivity
import com.galrotra.ui.compose.customcomposables.progressbar.ProgressBar
import com.galrotra.ui.compose.utils.OnLifecycleEvent
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.components.button.YSButtonSecondary
import com.galrotra.yellowstone.ui.components.button.YSButtonSize
import com.galrotra.yellowstone.ui.components.button.YSButtonState
import com.galrotra.yellowstone.ui.components.button.YSButtonStyle
import com.galrotra.yellowstone.ui.components.sheet.YSBottomSheetScaffold
import com.galrotra.yellowstone.ui.components.sheet.YSHeaderIconButton
import com.galrotra.yellowstone.ui.components.sheet.support.rememberYSBottomSheetState
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import com.galrotra.yellowstone.utils.toPixel

@Composable
fun AddTrailReportV2Screen() {
    // View models are scoped to the hosting activity
    val addTrailReportContext = LocalContext.current
    // The lookup is remembered per context, so it reruns only if LocalContext changes. Throwing
    // means this screen cannot render outside an activity. All three lookups read the same
    // LocalContext, so the three view models share one ViewModelStore and live as long as that
    // activity's store does.
    val addTrailReportActivity = remember(addTrailReportContext) {
        addTrailReportContext.getActivity() ?: throw IllegalStateException("Can't find activity")
    }
    val viewModel: AddTrailReportViewModel = viewModel(viewModelStoreOwner = addTrailReportActivity)

    val trailReportsContext = LocalContext.current
    val trailReportsActivity = remember(trailReportsContext) {
        trailReportsContext.getActivity() ?: throw IllegalStateException("Can't find activity")
    }
    val trailReportVM: TrailReportsViewModel = viewModel(viewModelStoreOwner = trailReportsActivity)

    val toolbarContext = LocalContext.current
    val toolbarActivity = remember(toolbarContext) {
        toolbarContext.getActivity() ?: throw IllegalStateException("Can't find activity")
    }
    val toolbarVM: ToolbarViewModel = viewModel(viewModelStoreOwner = toolbarActivity)

    val context = LocalContext.current
    // Unlike the lookups above, a null activity is allowed here. onExit then skips the back-stack
    // pop through the safe calls and only notifies the view model.
    val fragmentActivity: FragmentActivity? = remember(context) { context.getActivity() }

    // onResume runs on every resume, including the return from My Garage, so initializeState is
    // called each time the screen comes back. The toolbar hidden there is restored on pause.
    OnLifecycleEvent(
        onResume = {
            viewModel.initializeState()
            toolbarVM.hideToolbar()
        },
        onPause = { toolbarVM.resetToolbar() }
    )

    val trailReportsState by trailReportVM.state.collectAsStateWithLifecycle()
    val place = trailReportsState.place
    // Keyed on place, so the report is updated only when the shared TrailReportsViewModel
    // publishes a different place. Places without an adventureId are ignored.
    LaunchedEffect(place) {
        if (place != null && place.adventureId != null) {
            viewModel.updateReportWithRichContentPlace(place)
        }
    }

    // The back stack is popped before the view model is notified. The same lambda is reused by the
    // close button, the sheet drag and the shouldCloseCard effect.
    val onExit = {
        fragmentActivity?.supportFragmentManager?.popBackStack()
        viewModel.onActivityBackPress()
    }

    val addTrailReportState by viewModel.state.collectAsStateWithLifecycle()
    // The display mapping is cached and recomputed only when the collected state differs by equals
    // from the previous one.
    val state = remember(addTrailReportState) { addTrailReportState.toDisplay() }

    AddTrailReportBottomSheet(
        state = state,
        onEvent = viewModel::handleAddTrailReportEvents,
        onExit = onExit
    )

    val shouldCloseCard by viewModel.shouldCloseCard.collectAsStateWithLifecycle()

    // A null value keeps the sheet open. Any non-null destination exits, and MY_GARAGE also opens
    // the garage with the composition context. Because the effect is keyed on the value, emitting
    // the same destination twice in a row does not run it again.
    LaunchedEffect(shouldCloseCard) {
        shouldCloseCard?.let {
            onExit()
            if (it == AddReportDestination.MY_GARAGE) {
                openMyGarage(context)
            }
        }
    }
}

@Composable
private fun AddTrailReportBaseScreenHeader(
    baseDisplay: AddTrailReportBaseScreenDisplay,
    onExit: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(
                bottom = YellowstoneTheme.spacing.spacing150,
            )
    ) {
        // The box stacks the title and the close button. The title is centred and the button is
        // pinned to the end, so both share one row.
        Box(
            Modifier
                .fillMaxWidth()
                .padding(
                    start = YellowstoneTheme.spacing.spacing250,
                    end = YellowstoneTheme.spacing.spacing250,
                    top = YellowstoneTheme.spacing.spacing300,
                    bottom = YellowstoneTheme.spacing.spacing150
                ),
            contentAlignment = Alignment.TopStart
        ) {

            Text(
                modifier = Modifier.align(Alignment.Center),
                text = stringResource(baseDisplay.headerTitle),
                style = YellowstoneTheme.typography.textSubtitle2,
                color = YellowstoneTheme.colors.textPrimary,
            )

            YSHeaderIconButton(
                iconRes = painterResource(R.drawable.close),
                modifier = Modifier.align(alignment = Alignment.CenterEnd),
                contentDescription = stringResource(com.galrotra.yellowstone.R.string.close),
                onClick = onExit
            )
        }

        // Drawn under the title row and driven by the progress value in the base display.
        ProgressBar(baseDisplay.progress)
    }
}

@Composable
private fun BottomSheetFooter(
    baseDisplay: AddTrailReportBaseScreenDisplay,
    onEvent: (AddTrailReportUIEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(YellowstoneTheme.colors.backgroundPrimary)
            .padding(YellowstoneTheme.spacing.spacing250),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing150)
    ) {
        // Both buttons take weight 1f, so they split the row equally. Each button only sends PREV
        // or NEXT; the view model decides which page that leads to and whether the flow ends.
        YSButtonSecondary(
            modifier = Modifier.weight(1f),
            size = YSButtonSize.MED,
            style = YSButtonStyle.FULL,
            text = stringResource(baseDisplay.prevButton.buttonTextRes),
            state = if (baseDisplay.prevButton.enabled) YSButtonState.ENABLED else YSButtonState.DISABLED,
            onClick = { onEvent(AddTrailReportUIEvent.NavigationClicked(TrailReportNavigationAction.PREV)) },
        )

        YSButtonPrimary(
            modifier = Modifier.weight(1f),
            size = YSButtonSize.MED,
            style = YSButtonStyle.FULL,
            text = stringResource(baseDisplay.nextButton.buttonTextRes),
            state = if (baseDisplay.nextButton.enabled) YSButtonState.ENABLED else YSButtonState.DISABLED,
            onClick = { onEvent(AddTrailReportUIEvent.NavigationClicked(TrailReportNavigationAction.NEXT)) },
        )
    }
}

@Composable
private fun AddTrailReportBottomSheet(
    state: AddTrailReportStateDisplay,
    onEvent: (AddTrailReportUIEvent) -> Unit,
    onExit: () -> Unit
) {
    // confirmValueChange accepts only Hidden and Full, so the callback rejects any other target
    // height.
    val sheetState = rememberYSBottomSheetState(
        initialHeight = YSBottomSheetHeight.Full,
        confirmValueChange = { state: YSBottomSheetHeight -> state == YSBottomSheetHeight.Hidden || state == YSBottomSheetHeight.Full }
    )

    // Dragging the sheet down to mid height closes the report flow
    LaunchedEffect(sheetState.targetValue) {
        if (sheetState.targetValue == YSBottomSheetHeight.Mid) onExit()
    }

    // System back sends PREV instead of closing. dismissOnBack = false below keeps the scaffold
    // from also handling back.
    BackHandler {
        onEvent(AddTrailReportUIEvent.NavigationClicked(TrailReportNavigationAction.PREV))
    }

    YSBottomSheetScaffold(
        sheetState = sheetState,
        dismissOnBack = false,
        backgroundScrim = 1f,
        header = {
            AddTrailReportBaseScreenHeader(state.baseDisplay, onExit)
        },
        sheetContent = {
            Column {
                // weight(1f) gives the body all height left over after the footer, so the footer
                // stays at the bottom. The fade is spacing300 tall, converted to pixels.
                Box(
                    Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .bottomFadeOverlay(
                         gradientHeightPx = YellowstoneTheme.spacing.spacing300.toPixel,
                         overlayColor = Color.Black.copy(alpha = 0.1f)
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    TrailReportContent(state, onEvent)
                }
                BottomSheetFooter(state.baseDisplay, onEvent)
            }
        }
    )

    // The dialog shows only while the display carries a dismiss alert. Its choices go through the
    // same onEvent handler.
    if(state.showDismissAlert != null) {
        AddTrailReportDismissDialog(state.showDismissAlert, onEvent)
    }
}

@Composable
private fun TrailReportContent(state: AddTrailReportStateDisplay, onEvent: (AddTrailReportUIEvent) -> Unit) {

    // The when covers every route and picks one body screen. Each screen gets the whole display
    // state and the same event sink.
    when (state.currentPage) {
        AddTrailReportRoute.DateTime -> TrailReportDateTimeScreen(state, onEvent)
        AddTrailReportRoute.VehicleSelect -> TrailReportSelectVehicleScreen(state, onEvent)
        AddTrailReportRoute.TrailStatus -> TrailReportStatusScreen(state, onEvent)
        AddTrailReportRoute.Description -> AddTrailReportDescriptionScreen(state, onEvent)
        AddTrailReportRoute.Photos -> TrailReportPhotoScreen(state, onEvent)
    }
}

/**
 * Content is drawn first and the gradient is drawn over it. The rect covers the whole area, but a
 * vertical gradient clamps outside its range, so everything above startY stays transparent. For
 * example, with a height of 1000 px and a gradient of 72 px, the overlay starts transparent at
 * y=928 and reaches the full overlayColor at y=1000.
 */
private fun Modifier.bottomFadeOverlay(
    gradientHeightPx: Float,        // overlay height from the bottom, in pixels
    overlayColor: Color             // overlay color with desired alpha
) = this.drawWithContent {
    drawContent()
    drawRect(
        brush = Brush.verticalGradient(
            listOf(Color.Transparent, overlayColor),
            startY = size.height - gradientHeightPx,
            endY = size.height
        )
    )
}

/*
 * Shows one trail camera's details in a bottom sheet. It collects detail and note state from a
 * detail view model and paged photos from an activity-scoped photos view model. The header, the
 * tabbed content and the floating action bar are drawn only when the status is READY and a camera
 * is present. The back press and a drag into the hidden detent both end in the caller's
 * onBottomSheetClosed. TrailCameraDetails keeps the selected tab index and maps it through
 * TrailCameraDetailTab.ordered(). It sends the photos-viewed or history-viewed event whenever that
 * index changes, and shows the matching tab.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.galrotra.hunt.R as HuntR
import com.galrotra.hunt.trailcameras.TrailCamera
import com.galrotra.hunt.trailcameras.TrailCameraPhoto
import com.galrotra.hunt.trailcameras.read.TrailCameraDetailViewModel
import com.galrotra.hunt.trailcameras.read.TrailCamerasDetailNoteState
import com.galrotra.hunt.trailcameras.read.TrailCamerasPhotosViewModel
import com.galrotra.hunt.trailcameras.ui.EditNoteEvent
import com.galrotra.hunt.trailcameras.ui.TrailCameraDetailState
import com.galrotra.hunt.trailcameras.ui.TrailCameraErrorDialog
import com.galrotra.hunt.trailcameras.ui.read.PhotoGridData
import com.galrotra.galrotra.R
import com.galrotra.galrotra.trailcameras.ui.SetToolbarForTrailCamBottomsheet
import com.galrotra.galrotra.trailcameras.ui.TrailCamerasHistoryTab
import com.galrotra.galrotra.trailcameras.ui.getCommonTrailCameraDetentOverride
import com.galrotra.galrotra.trailcameras.ui.isCommonDetentInHiddenState
import com.galrotra.galrotra.utils.getActivity
import com.galrotra.ui.R as UiR
import com.galrotra.ui.utils.isLandscapeMode
import com.galrotra.yellowstone.ui.components.sheet.YSBottomSheetScaffold
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.support.rememberYSBottomSheetState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Connects the two view models to the sheet. View model methods handle changes to this camera,
 * such as notes, hiding on the map, archiving, storing and deleting. Navigation-style actions are
 * passed up through the caller's lambdas. The ordering is fixed: the toolbar is set, state is
 * collected, the sheet state is built, then the back handler, the error dialog, the deletion
 * notice and the sheet are composed.
 */
@Composable
fun TrailCameraDetailBottomSheet(
    viewModel: TrailCameraDetailViewModel = viewModel(),
    // Shared with the activity so the photo pager survives leaving the sheet
    photosViewModel: TrailCamerasPhotosViewModel = run {
        val context = LocalContext.current
        // The activity lookup reruns only when the context changes. It throws if no activity is
        // reachable.
        val activity = remember(context) {
            context.getActivity() ?: throw IllegalStateException("Can't find activity")
        }
        viewModel(viewModelStoreOwner = activity)
    },
    onMoveSelected: (trailCamera: TrailCamera) -> Unit,
    onEditDirectionSelected: () -> Unit,
    onUpdateSDCardSelected: () -> Unit,
    onEditButtonClicked: (trailCamera: TrailCamera) -> Unit,
    onBottomSheetClosed: () -> Unit,
    trailCameraDetailHistorySelected: (event: Boolean) -> Unit,
    showPhotosFullScreen: (photos: TrailCameraPhoto) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current

    SetToolbarForTrailCamBottomsheet()

    // Until the flow emits, the state is LOADING with a null camera, so the sheet content and the
    // header render nothing on the first frames.
    val detailState: TrailCameraDetailState by viewModel.cameraDetailState.collectAsStateWithLifecycle(
        initialValue = TrailCameraDetailState(TrailCameraDetailState.Status.LOADING, null, null, false)
    )

    val notesState: TrailCamerasDetailNoteState by viewModel.noteState.collectAsStateWithLifecycle(
        initialValue = TrailCamerasDetailNoteState()
    )

    val hiddenOnMap = detailState.hiddenOnMap

    // Collected before and regardless of the READY check, so paging can start while the detail is
    // still loading; the same items are handed to the photos tab.
    val photos = photosViewModel.photoPagerWithMonthSeparators.collectAsLazyPagingItems()

    val trailCamera = detailState.trailCamera

    // Landscape opens the sheet at full height and portrait at mid height, read from the
    // orientation at the moment of composition.
    val initialBottomSheetState =
        if (context.isLandscapeMode()) YSBottomSheetHeight.Full else YSBottomSheetHeight.Mid

    // confirmValueChange always returns true, so no detent change is refused; reaching a hidden
    // detent only notifies the caller. detentMapper lets getCommonTrailCameraDetentOverride
    // replace each requested detent, based on the current orientation.
    val ysBottomSheetState =
        rememberYSBottomSheetState(
            initialHeight = initialBottomSheetState,
            confirmValueChange = { detent ->
                if (isCommonDetentInHiddenState(detent)) {
                    onBottomSheetClosed()
                }
                true
            },
            detentMapper = { detent ->
                getCommonTrailCameraDetentOverride(
                    context.isLandscapeMode(),
                    detent,
                )
            }
        )

    // Back is consumed here and sent to the same close callback used when the sheet is hidden, so
    // both ways of leaving behave alike.
    BackHandler {
        onBottomSheetClosed()
    }

    // The message arrives as a string resource id from the state; dismissing goes back to the view
    // model through dismissError.
    TrailCameraErrorDialog(
        messageResId = detailState.errorMessage,
        onDismissError = { viewModel.dismissError() }
    )

    val showHardDeleteNotification = detailState.showHardDeleteNotification
    // Animates the deletion notice in and out as the state flag flips; its close action is routed
    // to closeDeleteNotification.
    AnimatedVisibility(
        visible = showHardDeleteNotification,
        content = { TrailCameraDeletionNotification(viewModel::closeDeleteNotification) }
    )

    // BottomCenter alignment pins the action bar, which is composed after the scaffold and raised
    // with zIndex 1, over the bottom of the sheet.
    Box(contentAlignment = Alignment.BottomCenter) {
        YSBottomSheetScaffold(
            sheetState = ysBottomSheetState,
            sheetContent = {
                if (detailState.status == TrailCameraDetailState.Status.READY && trailCamera != null) {
                    TrailCameraDetails(
                        modifier = modifier,
                        trailCamera = trailCamera,
                        photos = photos,
                        hiddenOnMap = hiddenOnMap,
                        notesState = notesState,
                        onEditNoteEvent = viewModel::onEditNoteEvent,
                        sendPhotosViewedEvent = viewModel::sendPhotosViewedEvent,
                        sendHistoryViewedEvent = viewModel::sendHistoryViewedEvent,
                        onHistorySelected = trailCameraDetailHistorySelected,
                        onEditDirectionSelected = onEditDirectionSelected,
                        onBatteryChangeDateSelected = viewModel::onBatteryChangedDateSelected,
                        onUpdateSDCardSelected = onUpdateSDCardSelected,
                        archivePhoto = viewModel::archivePhoto,
                        sharePhoto = photosViewModel::sharePhoto,
                        showPhotosFullScreen = showPhotosFullScreen,
                        onHideOnMapToggled = { viewModel.toggleHideOnMap(trailCamera, it) }
                    )
                }
            },
            header = {
                when (detailState.status) {
                    // The header exists only in READY; let skips it when the camera is still null,
                    // and every other status draws no header.
                    TrailCameraDetailState.Status.READY ->
                        trailCamera?.let { cam ->
                            TrailCameraDetailHeader(
                                modifier = modifier,
                                trailCamera = cam,
                                onEditClicked = { onEditButtonClicked(cam) }
                            )
                        }

                    else -> Unit
                }
            }
        )

        if (detailState.status == TrailCameraDetailState.Status.READY) {
            // The action bar is driven by camera flags: currentlyInField gives isPlaced, and
            // hasIntegrationPartner gives hardDeleteOnly. Each action passes this same camera to
            // the view model.
            trailCamera?.let { cam ->
                TrailCameraDetailActions(
                    modifier = modifier.zIndex(1f),
                    onMoveSelected = { onMoveSelected(cam) },
                    isPlaced = cam.currentlyInField,
                    isArchived = cam.isArchived,
                    hardDeleteOnly = cam.hasIntegrationPartner,
                    onStoreSelected = {
                        viewModel.onStoreSelected(cam)
                    },
                    onArchiveConfirmed = {
                        viewModel.archiveTrailCamera(cam)
                    },
                    onUnarchiveSelected = {
                        viewModel.unarchiveTrailCamera(cam)
                    },
                    onHardDeleteSelected = {
                        viewModel.hardDeleteTrailCamera(cam)
                    }
                )
            }
        }
    }
}

/**
 * Draws four parts in a column: the status line, the name with an optional edit button, the
 * brand/type/placement summary, and an integration partner badge when one exists.
 */
@Composable
fun TrailCameraDetailHeader(
    modifier: Modifier = Modifier,
    trailCamera: TrailCamera,
    onEditClicked: (() -> Unit)? = null
) {
    Column(
        modifier = modifier
            .padding(
                start = YellowstoneTheme.spacing.spacing250,
                top = YellowstoneTheme.spacing.spacing200,
                end = YellowstoneTheme.spacing.spacing250,
                bottom = YellowstoneTheme.spacing.spacing100
            )
            .background(YellowstoneTheme.colors.backgroundPrimary),
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing25),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(
                when {
                    // Archived is checked first, so an archived camera shows the archived label
                    // even when currentlyInField is true. The colour below looks only at
                    // currentlyInField.
                    trailCamera.isArchived -> HuntR.string.trail_cameras_archived
                    trailCamera.currentlyInField -> HuntR.string.trail_cameras_in_field_affirmative
                    else -> HuntR.string.trail_cameras_in_field_negative
                }
            ),
            modifier = modifier.padding(top = YellowstoneTheme.spacing.spacing150),
            color = if (trailCamera.currentlyInField) {
                YellowstoneTheme.colors.textMessageSuccess
            } else {
                YellowstoneTheme.colors.textMessageError
            },
            style = YellowstoneTheme.typography.textMetadata1Medium
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the name whatever width the edit button leaves, and a long name is
            // cut to one line with an ellipsis instead of pushing the button out.
            Text(
                text = trailCamera.name,
                modifier = Modifier.weight(1f),
                color = YellowstoneTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = YellowstoneTheme.typography.textTitle3
            )
            // Passing null hides the edit control; the bottom sheet always supplies one.
            if (onEditClicked != null) {
                EditTextButton(onClickAction = onEditClicked)
            }
        }
        // Builds the summary from the template text, filled with brandAndModel and the type's
        // label, plus the placement name when there is one. Empty entries are dropped before
        // joining. For example, a camera with placement "Creek" gives "<summary> | Creek", while
        // one with no placement or an empty name gives just "<summary>".
        Text(
            text = listOfNotNull(
                stringResource(
                    id = HuntR.string.trail_camera_summary_template,
                    trailCamera.brandAndModel,
                    stringResource(trailCamera.type.displayId)
                ),
                trailCamera.currentPlacement?.name
            ).filter {
                it.isNotEmpty()
            }.joinToString(" | "),
            color = YellowstoneTheme.colors.textSecondary,
            style = YellowstoneTheme.typography.textMetadata1Bold
        )

        // The badge appears only when integrationPartner is non-null, and the partner's display
        // name is resolved with the current context.
        trailCamera.integrationPartner?.let { integrationPartner ->
            val partnerName = integrationPartner.value(
                context = LocalContext.current
            )
            Box(
                modifier = Modifier
                    .padding(
                        top = YellowstoneTheme.spacing.spacing50
                    )
                    .clip(
                        RoundedCornerShape(
                            YellowstoneTheme.radii.radius150
                        )
                    )
                    .background(YellowstoneTheme.colors.alertSuccess),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = stringResource(
                        id = HuntR.string.trail_camera_integration_attribution,
                        partnerName
                    ),
                    modifier = Modifier.padding(
                        horizontal = YellowstoneTheme.spacing.spacing150,
                        vertical = YellowstoneTheme.spacing.spacing50
                    ),
                    style = YellowstoneTheme.typography.textMetadata1Bold
                )
            }
        }
    }
}

/**
 * A compact edit control made of an icon and the word "Edit". The clickable modifier is applied
 * after the padding, so the padded area also responds to taps.
 */
@Composable
fun EditTextButton(
    modifier: Modifier = Modifier,
    onClickAction: () -> Unit
) {
    Row(
        modifier = modifier
            .padding(
                start = YellowstoneTheme.spacing.spacing300,
                top = YellowstoneTheme.spacing.spacing100,
                bottom = YellowstoneTheme.spacing.spacing100
            )
            .clickable { onClickAction() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top

    ) {
        Icon(
            painter = painterResource(R.drawable.ic_chip_edit),
            contentDescription = stringResource(R.string.common_edit),
            modifier = Modifier
                .scale(0.8f)
                .padding(end = dimensionResource(UiR.dimen.onx_spacing_xxsmall)),
            tint = YellowstoneTheme.colors.textPrimary
        )

        Text(
            text = stringResource(R.string.common_edit),
            modifier = Modifier.padding(start = YellowstoneTheme.spacing.spacing25),
            color = YellowstoneTheme.colors.textPrimary,
            maxLines = 1,
            style = YellowstoneTheme.typography.textButton3
        )
    }
}

/**
 * Owns the selected tab and chooses which tab body to show. Shared state is passed in from the
 * bottom sheet, and every user action is forwarded through the lambdas.
 */
@Composable
fun TrailCameraDetails(
    modifier: Modifier = Modifier,
    trailCamera: TrailCamera,
    photos: LazyPagingItems<PhotoGridData>,
    hiddenOnMap: Boolean,
    notesState: TrailCamerasDetailNoteState,
    onEditNoteEvent: (event: EditNoteEvent) -> Unit,
    sendPhotosViewedEvent: (trailCamera: TrailCamera) -> Unit,
    sendHistoryViewedEvent: (trailCamera: TrailCamera) -> Unit,
    onHistorySelected: (Boolean) -> Unit,
    onEditDirectionSelected: () -> Unit,
    onBatteryChangeDateSelected: (Long) -> Unit,
    onUpdateSDCardSelected: () -> Unit,
    archivePhoto: (photo: TrailCameraPhoto) -> Unit,
    sharePhoto: (photo: TrailCameraPhoto) -> Unit,
    showPhotosFullScreen: (photos: TrailCameraPhoto) -> Unit,
    onHideOnMapToggled: (showOnMap: Boolean) -> Unit
) {
    // Save selected tab against config change
    var selectedTab by rememberSaveable {
        // Index 0 means the first entry of ordered(), which is the tab shown by default.
        mutableIntStateOf(0)
    }

    // Keys are positions 0..n-1, so tabs[i] is ordered()[i]. The map is rebuilt on every
    // recomposition.
    val tabs = TrailCameraDetailTab.ordered().mapIndexed { index, value -> index to value }.toMap()

    // Runs once on entering composition and again on every tab change. A tab restored after a
    // configuration change therefore sends its viewed event again. The overview tab sends nothing.
    LaunchedEffect(key1 = selectedTab) {
        when (tabs[selectedTab]) {
            TrailCameraDetailTab.PHOTOS -> sendPhotosViewedEvent(trailCamera)
            TrailCameraDetailTab.HISTORY -> sendHistoryViewedEvent(trailCamera)
            else -> Unit
        }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TabRow(
            selectedTabIndex = selectedTab,
            containerColor = YellowstoneTheme.colors.backgroundPrimary,
            indicator = { tabPositions ->
                TabRowDefaults.SecondaryIndicator(
                    Modifier.tabIndicatorOffset(tabPositions[selectedTab]),
                    color = YellowstoneTheme.colors.brandPrimary
                )
            }
        ) {
            // toMap keeps insertion order, so each value's position here equals its key in the
            // map, which keeps id and selectedTab in step.
            tabs.values.forEachIndexed { id, tab ->
                Tab(
                    selected = (selectedTab == id),
                    onClick = {
                        selectedTab = id
                        onHistorySelected(tabs[selectedTab] == TrailCameraDetailTab.HISTORY)
                    },
                    modifier = Modifier.wrapContentWidth(),
                    text = { TrailCameraDetailsTabLabel(tab, id, selectedTab) }
                )
            }
        }

        // An index with no tab, for example a saved value beyond the size of ordered(), falls
        // through to the else branch and throws.
        when (tabs[selectedTab]) {
            TrailCameraDetailTab.OVERVIEW -> TrailCameraDetailOverviewTab(
                modifier = modifier,
                trailCamera = trailCamera,
                hideOnMap = hiddenOnMap,
                notesState = notesState,
                onEditNoteEvent = onEditNoteEvent,
                onEditDirectionSelected = onEditDirectionSelected,
                onBatteryChangeDateSelected = onBatteryChangeDateSelected,
                onUpdateSDCardSelected = onUpdateSDCardSelected,
                onHideOnMapToggled = onHideOnMapToggled
            )
            TrailCameraDetailTab.PHOTOS -> TrailCameraDetailPhotoTab(
                modifier = modifier,
                photos = photos,
                archivePhoto = archivePhoto,
                sharePhoto = sharePhoto,
                showPhotosFullScreen = showPhotosFullScreen
            )
            // The shared history tab takes a list, so this camera is wrapped in a one-item list.
            // Its header is turned off because this sheet's header already names the camera.
            TrailCameraDetailTab.HISTORY -> TrailCamerasHistoryTab(
                modifier = modifier,
                trailCameras = listOf(trailCamera),
                showHeader = false
            )
            else -> throw RuntimeException("invalid trail cameras tab")
        }
    }
}

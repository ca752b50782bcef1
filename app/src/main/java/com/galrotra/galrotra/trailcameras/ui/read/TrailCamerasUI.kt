/*
 * Shows the trail camera screen as a row of tabs whose content switches between cameras, history
 * and photos. Camera lists, the active count and any error come from TrailCamerasViewModel as
 * lifecycle-aware state, and the photo pager comes from TrailCamerasPhotosViewModel. The selected
 * tab index drives three things: the visible content, a photos-viewed event, and the buttons set
 * in the activity-scoped bottom navigation. The camera tab groups cameras into in-field,
 * not-in-field and archived sections, each under a header that shows its count.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import com.galrotra.hunt.trailcameras.TrailCamera
import com.galrotra.hunt.trailcameras.TrailCameraPhoto
import com.galrotra.hunt.trailcameras.read.TrailCamerasPhotosViewModel
import com.galrotra.hunt.trailcameras.read.TrailCamerasViewModel
import com.galrotra.hunt.trailcameras.ui.TrailCameraErrorDialog
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomnavigation.BottomNavigationHeaderButtonConfig
import com.galrotra.galrotra.bottomnavigation.BottomNavigationViewModel
import com.galrotra.galrotra.bottomnavigation.FooterButtonConfig
import com.galrotra.galrotra.content.presentation.contentcollection.findMainActivity
import com.galrotra.galrotra.trailcameras.ui.TrailCamerasHistoryTab
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Tabs for trail cameras, their photos and their history. The view models default to the ones of the
 * local view model store owner.
 */
@Composable
fun TrailCamerasTabs(
    modifier: Modifier = Modifier,
    viewModel: TrailCamerasViewModel = viewModel(),
    photosModel: TrailCamerasPhotosViewModel = viewModel(),
    onHistorySelected: (Boolean) -> Unit,
    onTrailCameraSelected: (TrailCamera) -> Unit,
    showPhotosFullScreen: (TrailCameraPhoto) -> Unit,
) {
    // Starts at 0, the first tab returned by TrailCamerasTab.ordered(). Being held in remember, it
    // survives recomposition but not recreation of the composition.
    val selectedTabIndex = remember { mutableIntStateOf(0) }

    // tab index -> tab, in display order
    val tabs: Map<Int, TrailCamerasTab> =
        TrailCamerasTab.ordered().mapIndexed { index, tab -> index to tab }.toMap()

    // Each flow is collected only while the lifecycle is at least STARTED, so the lists stop
    // updating when the screen is in the background.
    val allTrailCameras by viewModel.allTrailCameras.collectAsStateWithLifecycle()
    val inFieldTrailCameras by viewModel.inFieldTrailCameras.collectAsStateWithLifecycle()
    val notInFieldTrailCameras by viewModel.notInFieldTrailCameras.collectAsStateWithLifecycle()
    val archivedTrailCameras by viewModel.archivedTrailCameras.collectAsStateWithLifecycle()
    val activeTrailCamerasCount by viewModel.activeTrailCamerasCount.collectAsStateWithLifecycle()
    val error by viewModel.errorMessage.collectAsStateWithLifecycle()

    // The dialog stays composed while the view model holds a message; dismissing it asks the view
    // model to clear the message, which removes the dialog on the next recomposition.
    error?.let {
        TrailCameraErrorDialog(messageResId = error, onDismissError = { viewModel.dismissErrorMessage() })
    }

    // Recomputed on every recomposition, so a tab change immediately changes what the bottom
    // navigation is told.
    SetBottomNavigationButtonConfigs(tabs[selectedTabIndex.intValue] == TrailCamerasTab.CAMERAS)

    // Keyed on the index, so the effect restarts on every tab change. The event is sent each time
    // the photos tab becomes selected, not only the first time.
    LaunchedEffect(selectedTabIndex.intValue) {
        if (tabs[selectedTabIndex.intValue] == TrailCamerasTab.PHOTOS) {
            viewModel.sendAllPhotosViewedEvent()
        }
    }

    Column {
        TabRow(
            selectedTabIndex = selectedTabIndex.intValue,
            containerColor = YellowstoneTheme.colors.backgroundPrimary,
            indicator = { tabPositions ->
                TabRowDefaults.SecondaryIndicator(
                    modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex.intValue]),
                    color = YellowstoneTheme.colors.brandPrimary
                )
            },
        ) {
            // toMap keeps insertion order, so the position in values equals the map key, and index
            // can be written back as selectedTabIndex.
            tabs.values.forEachIndexed { index, tab ->
                val cameraCount = if (tab == TrailCamerasTab.CAMERAS && activeTrailCamerasCount > 0) {
                    // Only the cameras tab gets a suffix, and only when the active count is
                    // positive. For example, a count of 3 gives the label, a space, then the
                    // template formatted with 3; otherwise an empty string is appended after the
                    // space.
                    stringResource(
                        id = com.galrotra.hunt.R.string.trail_cameras_count_template,
                        activeTrailCamerasCount
                    )
                } else {
                    ""
                }
                // A when branch holding a value matches by equality, so only the tab at the
                // selected index uses the primary text colour.
                val color = when (selectedTabIndex.intValue) {
                    index -> {YellowstoneTheme.colors.textPrimary}
                    else -> {YellowstoneTheme.colors.textSecondary}
                }
                // onClick sets the index before looking up the tab, so onHistorySelected receives
                // whether the newly chosen tab is HISTORY.
                Tab(
                    modifier = Modifier.wrapContentWidth(),
                    selected = selectedTabIndex.intValue == index,
                    onClick = {
                        selectedTabIndex.intValue = index
                        onHistorySelected(tabs[selectedTabIndex.intValue] == TrailCamerasTab.HISTORY)
                    },
                    text = {
                        Text(
                            text = stringResource(id = tab.labelID) + " " + cameraCount,
                            style = YellowstoneTheme.typography.labelMedium,
                            color = color,
                        )
                    },
                )
            }
        }
        // The lookup is nullable, so the else branch covers an index with no entry in the map as
        // well as any tab without a branch here; both throw.
        when (tabs[selectedTabIndex.intValue]) {
            TrailCamerasTab.CAMERAS -> {
                TrailCamerasCameraTab(
                    modifier = modifier,
                    inFieldCameras = inFieldTrailCameras,
                    notInFieldCameras = notInFieldTrailCameras,
                    archivedCameras = archivedTrailCameras,
                    onTrailCameraSelected = onTrailCameraSelected,
                    unarchiveTrailCamera = viewModel::unarchiveTrailCamera
                )
            }
            TrailCamerasTab.HISTORY -> {
                TrailCamerasHistoryTab(
                    trailCameras = allTrailCameras,
                    modifier = modifier,
                )
            }
            TrailCamerasTab.PHOTOS -> {
                // The pager is collected only while this branch is composed, so photo paging is
                // active just on the photos tab.
                TrailCamerasPhotosTab(
                    modifier = modifier,
                    viewModel = viewModel,
                    photoPager = photosModel.photoPagerWithMonthSeparators.collectAsLazyPagingItems(),
                    showPhotosFullScreen = showPhotosFullScreen
                )
            }

            else -> throw RuntimeException("invalid trail cameras tab")
        }
    }
}

/**
 * Adds buttons that open trail camera creation to the bottom navigation while the cameras tab is
 * selected and the bottom sheet is open. Otherwise only the header text is set. Both view models
 * are scoped to the main activity, so they are the instances the rest of the activity shares
 * rather than ones local to this screen.
 */
@Composable
private fun SetBottomNavigationButtonConfigs(camerasTabSelected: Boolean) {
    val context = LocalContext.current
    val bottomNavigationViewModel: BottomNavigationViewModel = viewModel(
        viewModelStoreOwner = remember(context) {
            context.findMainActivity() ?: throw IllegalStateException("Can't find main activity")
        }
    )
    val mainActivityViewModel: MainActivityViewModel = viewModel(
        viewModelStoreOwner = remember(context) {
            context.findMainActivity() ?: throw IllegalStateException("Can't find main activity")
        }
    )
    val isBottomSheetOpen by bottomNavigationViewModel.isBottomSheetOpen.collectAsStateWithLifecycle()
    val textDataNullable by bottomNavigationViewModel.bottomNavText.collectAsStateWithLifecycle()
    // Falls back to the local string resource when the bottom navigation text is absent or has no
    // trail camera entry.
    val headerText = textDataNullable?.trailCams
        ?: stringResource(R.string.nav_trail_cameras)
    // Reruns whenever either key changes, so closing the sheet or leaving the cameras tab replaces
    // the plus buttons with a header that has no action.
    LaunchedEffect(camerasTabSelected, isBottomSheetOpen) {
        if (camerasTabSelected && isBottomSheetOpen) {
            // The footer button and the header button both call presentTrailCameraCreateFragment,
            // so either one opens the same creation flow.
            val plusButton = FooterButtonConfig(
                buttonTextId = com.galrotra.hunt.R.string.trail_camera_add_trail_camera,
                buttonIconId = R.drawable.ic_plus,
                onClickAction = {
                    mainActivityViewModel.presentTrailCameraCreateFragment()
                }
            )
            val plusHeaderButton = BottomNavigationHeaderButtonConfig(
                text = headerText,
                headerImageResId = R.drawable.ic_plus,
                onClick = {
                    mainActivityViewModel.presentTrailCameraCreateFragment()
                },
            )
            bottomNavigationViewModel.setConfigs(plusHeaderButton, plusButton)
        } else {
            bottomNavigationViewModel.setConfigs(
                BottomNavigationHeaderButtonConfig(
                    text = headerText,
                )
            )
        }
    }
}

/**
 * Lists cameras in three fixed sections, in field, not in field and archived, each with a header
 * showing its count. Headers appear even when a list is empty, showing a count of 0. Only archived
 * rows receive the real unarchive callback; rows in the other sections get a no-op.
 */
@Composable
fun TrailCamerasCameraTab(
    modifier: Modifier = Modifier,
    inFieldCameras: List<TrailCamera>,
    notInFieldCameras: List<TrailCamera>,
    archivedCameras: List<TrailCamera>,
    onTrailCameraSelected: (TrailCamera) -> Unit,
    unarchiveTrailCamera: (TrailCamera) -> Unit
) {
    LazyColumn {
        item {
            TrailCameraCategoryHeader(
                modifier,
                com.galrotra.hunt.R.string.trail_camera_category_label_in_field,
                inFieldCameras.size
            )
        }
        // Rows are given no keys, so items are identified by their position in the list.
        items(inFieldCameras) {
            TrailCameraSummary(
                modifier = modifier,
                trailCamera = it,
                onTrailCameraClick = onTrailCameraSelected,
                unarchiveTrailCamera = {}
            )
        }
        item {
            TrailCameraCategoryHeader(
                modifier,
                com.galrotra.hunt.R.string.trail_camera_category_label_not_in_field,
                notInFieldCameras.size
            )
        }
        items(notInFieldCameras) {
            TrailCameraSummary(
                modifier = modifier,
                trailCamera = it,
                onTrailCameraClick = onTrailCameraSelected,
                unarchiveTrailCamera = {}
            )
        }
        item {
            TrailCameraCategoryHeader(
                modifier,
                com.galrotra.hunt.R.string.trail_camera_category_label_archived,
                archivedCameras.size
            )
        }
        items(archivedCameras) {
            TrailCameraSummary(
                modifier = modifier,
                trailCamera = it,
                onTrailCameraClick = onTrailCameraSelected,
                unarchiveTrailCamera = unarchiveTrailCamera
            )
        }
    }
}

/**
 * The label resource is formatted with itemCount as its argument; for example, a count of 2 is
 * inserted into the category template. Padding is applied to the start and top only.
 */
@Composable
internal fun TrailCameraCategoryHeader(
    modifier: Modifier = Modifier,
    @StringRes categoryLabelRes: Int,
    itemCount: Int,
    ) {
        Text(
            modifier = modifier.padding(
                start = YellowstoneTheme.spacing.spacing150,
                top = YellowstoneTheme.spacing.spacing150,
            ),
            text = stringResource(categoryLabelRes, itemCount),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textBody2,
        )
}

/*
 * Shows trail camera photos full screen inside a bottom sheet. The sheet holds a swipeable pager
 * of paged photos, a thumbnail strip kept in step with it, an info panel, tag chips in the header,
 * and a bar of share, info and archive actions. The view model's flows feed LazyPagingItems. The
 * pager's page is mirrored into a remembered index, and that index picks the selected photo that
 * drives the tags, info panel and actions. Thumbnail taps write that index first and then scroll
 * the pager. Back presses close the info panel before closing the sheet.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.hunt.R as HuntR
import com.galrotra.galrotra.R as AppR
import com.galrotra.ui.R as UiR
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.zIndex
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import androidx.paging.compose.LazyPagingItems
import com.galrotra.common.utils.getDisplayDateTime_option1
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.hunt.R
import com.galrotra.hunt.trailcameras.TrailCamPhotoTag
import com.galrotra.hunt.trailcameras.read.MetaData
import com.galrotra.hunt.trailcameras.read.TrailCamerasPhotosViewModel
import com.galrotra.hunt.trailcameras.ui.TrailCameraErrorDialog
import com.galrotra.hunt.trailcameras.ui.TrailCamerasPhotosState
import com.galrotra.galrotra.trailcameras.ui.SetToolbarForTrailCamBottomsheet
import com.galrotra.ui.compose.theme.grey50
import com.galrotra.ui.compose.utils.isLazyListIndexVisible
import com.galrotra.ui.compose.utils.provideYSColors
import com.galrotra.yellowstone.ui.components.sheet.YSBottomSheetScaffold
import com.galrotra.yellowstone.ui.layouts.PhotoAndMetaData
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * Share icon at 24dp, tinted iconSecondary. It takes its drawable from the app module and its
 * accessibility text from the hunt module's share string, while PhotoActions below draws its own
 * share icon from the UI module.
 */
private val shareIconContent: @Composable () -> Unit =
    {
        Icon(
            painter = painterResource(AppR.drawable.ic_share),
            contentDescription = stringResource(HuntR.string.trail_camera_photo_actions_share),
            modifier = Modifier.size(24.dp),
            tint = YellowstoneTheme.colors.iconSecondary,
        )
    }

/**
 * Archive icon built the same way, using the UI module's trashcan drawable and the hunt module's
 * archive string as its description.
 */
private val archiveIconContent: @Composable () -> Unit =
    {
        Icon(
            painter = painterResource(UiR.drawable.ic_trashcan),
            contentDescription = stringResource(HuntR.string.trail_camera_photo_actions_archive),
            modifier = Modifier.size(24.dp),
            tint = YellowstoneTheme.colors.iconSecondary,
        )
    }

/**
 * Wires the photos view model to the viewer. onBottomSheetClosed is called when the model requests
 * exit, when back is pressed with the info panel hidden, and when the footer strip is tapped. It
 * is also handed to the sheet state.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TrailCamerasPhotosFullScreen(
    model: TrailCamerasPhotosViewModel = hiltViewModel(),
    onBottomSheetClosed: () -> Unit,
) {
    val context = LocalContext.current
    // Sets up the toolbar for this screen
    SetToolbarForTrailCamBottomsheet()

    // Scope for scrolling the pager from the thumbnail tap callback, which runs outside any
    // composition effect.
    val coroutineScope = rememberCoroutineScope()
    // Shared interaction source for the footer's clickable, which passes indication = null so a
    // tap shows no ripple.
    val source = remember { MutableInteractionSource() }

    // Error text collected with lifecycle awareness and shown through TrailCameraErrorDialog,
    // which dismisses it via the model.
    val errorMessageState = model.errorMessage.collectAsStateWithLifecycle()
    // Starts from an empty paging flow and an empty selected ID, so the pager and thumbnails show
    // nothing until the model emits its first state.
    val photosState = model.photosState.collectAsState(
        initial = TrailCamerasPhotosState(flowOf<PagingData<PhotoAndMetaData<MetaData>>>(), "")
    )
    val viewedNextPhotoByArchive = model.viewedNextPhotoByArchive.collectAsStateWithLifecycle()
    // Index reads such as items[page] also tell Paging which position was accessed, which is how
    // later pages load as the user moves through the photos.
    val items = photosState.value.photosPager.collectAsLazyPagingItems()
    // The page count is a lambda reading items.itemCount, so the pager grows as more pages arrive.
    val pagerState = rememberPagerState(pageCount = { items.itemCount })
    val isExitPhotoViewer = model.exitPhotoViewer.collectAsStateWithLifecycle()
    val photoFullScreenBottomSheetState = getPhotoFullScreenBottomSheetState(onBottomSheetClosed)
    val initiallySelectedPhotoID = photosState.value.initiallySelectedPhotoID


    // Track starting index for initial photo
    val initialIndex = remember(initiallySelectedPhotoID, items.itemSnapshotList) {
        // A null or blank ID, or no loaded items, starts at page 0.
        if (photosState.value.initiallySelectedPhotoID.isNotNullNorBlank() && items.itemCount > 0) {
            // Try to find the photo by ID in the already loaded items from the snapshot list
            val index = items.itemSnapshotList.indexOfFirst {
                // Safe calls skip null placeholders for items that are not loaded yet.
                it?.metaData?.photo?.id == initiallySelectedPhotoID
            }
            if (index != -1) {
                index
            } else {
                items[items.itemCount - 1] // force a load
                0
            }
        } else {
            0 // start at first page if no photo selected
        }
    }

    // Saveable, so the last tracked position survives configuration changes; only
    // PhotoViewedTracker receives it here.
    val previousPhotoPosition = rememberSaveable { mutableIntStateOf(0) }
    val currentPage = pagerState.currentPage
    // Recreated each time the pager's current page changes, so it mirrors swipes. Thumbnail taps
    // set it ahead of the pager scroll so the selection changes at once.
    val pagerCurrentPage = remember(currentPage) { mutableIntStateOf(pagerState.currentPage) }
    // The selected photo for the current index, or null when the snapshot is empty or the index is
    // not below itemCount. Example: with five items, index 2 gives the third entry and index 5
    // gives null. A placeholder also gives null, which hides the thumbnail strip and the action
    // bar.
    val selectedPhotoAndMetaData = remember(pagerCurrentPage.intValue, items.itemSnapshotList) {
        mutableStateOf(
            if (items.itemSnapshotList.isNotEmpty() && items.itemCount > pagerCurrentPage.intValue) {
                items.itemSnapshotList[pagerCurrentPage.intValue]
            } else {
                null
            }
        )
    }

    // Navigate back if exit requested
    LaunchedEffect(isExitPhotoViewer.value) {
        // Only a true value closes the sheet; the effect reruns each time the flag changes.
        if (isExitPhotoViewer.value) {
            onBottomSheetClosed()
        }
    }

    // Scroll to the initially selected photo, once only
    val hasScrolledToInitial = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(initialIndex) {
        // Index 0 needs no scroll, and an index at or past the loaded count is out of range. Once
        // a scroll happens, later values of initialIndex are ignored. Example: initialIndex 2 with
        // 3 items scrolls to page 2 and sets the flag.
        if (!hasScrolledToInitial.value && initialIndex > 0 && initialIndex < items.itemCount) {
            pagerState.scrollToPage(initialIndex)
            hasScrolledToInitial.value = true
        }
    }

    // Track current position in list
    val isFirstLaunch = remember { mutableStateOf(true) }
    // A change in item count, current index or the archive flag cancels the running collection and
    // starts a new one. Each emission pairs the snapshot list with the current index and goes to a
    // PhotoViewedTracker acting as the flow collector.
    LaunchedEffect(items.itemCount, pagerCurrentPage.intValue, viewedNextPhotoByArchive.value) {
        snapshotFlow { items.itemSnapshotList to pagerCurrentPage.intValue }
            .collect(PhotoViewedTracker(initialIndex, model, previousPhotoPosition, viewedNextPhotoByArchive, isFirstLaunch))
    }

    // Not saveable. It sets the sheet's expansion, hides the header tags, and switches
    // BottomContent between the info panel and an empty box.
    val isPhotoInfoSectionVisible = remember { mutableStateOf(false) }
    // Also runs on first composition with false, so the sheet is half-expanded when the viewer
    // opens.
    LaunchedEffect(isPhotoInfoSectionVisible.value) {
        if (isPhotoInfoSectionVisible.value) {
            photoFullScreenBottomSheetState.expand()
        } else {
            photoFullScreenBottomSheetState.halfExpand()
        }
    }

    // The first back press only closes the info panel; a second one closes the sheet.
    BackHandler {
        if (isPhotoInfoSectionVisible.value) {
            isPhotoInfoSectionVisible.value = false
            return@BackHandler
        }
        onBottomSheetClosed()
    }


    YellowstoneTheme(colors = provideYSColors()) {
        TrailCameraErrorDialog(errorMessageState.value, model::dismissErrorMessage)
        // Bottom-center alignment places the action bar at the bottom edge, over the scaffold.
        Box(
            contentAlignment = Alignment.BottomCenter
        ) {
            // maxHeightFraction 1f lets the expanded sheet use the full available height.
            YSBottomSheetScaffold(
                sheetState = photoFullScreenBottomSheetState,
                maxHeightFraction = 1f,
                sheetContent = {
                    Column {
                        // Pages whose items are still placeholders render nothing.
                        HorizontalPager(
                            state = pagerState,
                            modifier = Modifier.fillMaxWidth()
                        ) { page ->
                            items[page]?.let { data ->
                                PhotoScaffold(
                                    photoUrl = data.metaData.photo.contentUrl,
                                )
                            }
                        }
                        // Thumbnail taps update the index first, so the selection and strip
                        // respond before the pager finishes scrolling to the same page.
                        selectedPhotoAndMetaData.value?.let { selected ->
                            BottomContent(
                                items = items,
                                currentSelectedPhotoIndex = pagerCurrentPage.intValue,
                                currentlySelectedMetaData = selected.metaData,
                                isInfoVisible = isPhotoInfoSectionVisible.value,
                                onPageSelected = { index ->
                                    pagerCurrentPage.intValue = index
                                    coroutineScope.launch {
                                        pagerState.scrollToPage(index)
                                    }
                                }
                            )
                        }
                    }
                },
                header = {
                    if (!isPhotoInfoSectionVisible.value) {
                        // Tags are hidden while the info panel is open.
                        PhotoTagsFlowRow(selectedPhotoAndMetaData.value)
                    }
                },
                footer = {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(YellowstoneTheme.spacing.spacing700)
                            .clickable(
                                interactionSource = source,
                                indication = null
                            ) {
                                // The footer strip is spacing700 tall, the same height as the
                                // action bar, and a tap on it closes the viewer.
                                onBottomSheetClosed()
                            }
                    )
                },
            )
            // zIndex 1 draws the action bar above the scaffold. Archiving passes the photo ID and
            // the number of loaded snapshot entries to the model.
            selectedPhotoAndMetaData.value?.let { data ->
                PhotoActions(
                    modifier = Modifier
                        .zIndex(1f)
                        .height(YellowstoneTheme.spacing.spacing700),
                    isInfoSelected = isPhotoInfoSectionVisible.value,
                    onArchiveConfirmed = {
                        model.archivePhoto(data.metaData.photo.id, items.itemSnapshotList.size)
                    },
                    onInfoClick = {
                        isPhotoInfoSectionVisible.value = !isPhotoInfoSectionVisible.value
                    },
                    onShareClick = {
                        model.sharePhoto(data.metaData.photo)
                    }
                )
            }
        }
    }
}

/**
 * Thumbnail strip for all paged items with the selected one highlighted, above a slide-in panel
 * for the selected photo's metadata. Tapping a thumbnail reports its index through onPageSelected.
 */
@Composable
fun BottomContent(
    modifier: Modifier = Modifier,
    items: LazyPagingItems<PhotoAndMetaData<MetaData>>,
    currentSelectedPhotoIndex: Int,
    currentlySelectedMetaData: MetaData,
    isInfoVisible: Boolean,
    onPageSelected: (index: Int) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val rowState = rememberLazyListState()

    // Scrolls the strip only when the selected thumbnail is off screen, so choosing a visible one
    // does not jump the row; negative indices are skipped.
    LaunchedEffect(currentSelectedPhotoIndex) {
        if (currentSelectedPhotoIndex >= 0) {
            if (!rowState.isLazyListIndexVisible(currentSelectedPhotoIndex)) {
                coroutineScope.launch {
                    rowState.scrollToItem(currentSelectedPhotoIndex)
                }
            }
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        LazyRow(
            modifier = Modifier
                .padding(top = YellowstoneTheme.spacing.spacing300)
                .fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = YellowstoneTheme.spacing.spacing100),
            state = rowState,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100)
        ) {
            // Keyed by photo ID, so thumbnails keep their identity when items shift, for example
            // after an archive removes one.
            items(
                count = items.itemCount,
                key = items.itemKey { it.metaData.photo.id }
            ) { index ->
                items[index]?.let { data -> // available at this index
                    val isSelected = index == currentSelectedPhotoIndex
                    // Unselected thumbnails are drawn at 40% opacity.
                    val alpha = if (isSelected) 1f else 0.4f
                    Box(modifier = Modifier
                        .size(50.dp)
                        .padding(bottom = when (isSelected) { // fake elevation / shadow slightly elevating the selected one
                            true -> YellowstoneTheme.spacing.spacingZero
                            false -> YellowstoneTheme.spacing.spacing50
                        })
                        .clickable {
                            // Reports the index to the caller, which moves the pager.
                            onPageSelected(index)
                        }
                        .alpha(alpha)
                        ,
                        contentAlignment = Alignment.BottomCenter) {
                        PhotoScaffold(
                            photoUrl = data.metaData.photo.contentUrl,
                        )
                    }
                }
            }
        }

        // Animated content for photo info section, expanding below
        AnimatedContent(
            targetState = isInfoVisible,
            transitionSpec = {
                slideInVertically(
                    animationSpec = tween(durationMillis = 300, delayMillis = 0),
                    initialOffsetY = { fullHeight -> fullHeight }
                ) togetherWith slideOutVertically(
                    animationSpec = tween(durationMillis = 300, delayMillis = 0),
                    targetOffsetY = { fullHeight -> fullHeight }
                )
            },
            label = "Photo info & Metadata",
        ) { isVisible ->
            if (isVisible) {
                // Both directions slide over 300 ms from and to the bottom edge. The open panel is
                // a fixed 300dp tall and is aligned to the bottom of the enclosing Box.
                PhotoInfoSection(
                    modifier = Modifier
                        .background(YellowstoneTheme.colors.backgroundPrimary)
                        .align(Alignment.BottomCenter)
                        .height(300.dp),
                    data = currentlySelectedMetaData
                )
            }
            else {
                // The hidden state is an empty full-width box, giving the transition something to
                // slide in place of the panel.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(YellowstoneTheme.colors.backgroundPrimary)
                )
            }
        }
    }
}

/**
 * Action bar with share, info and archive buttons. Share and info act at once, while archive first
 * asks for confirmation.
 */
@Composable
private fun PhotoActions(
    modifier: Modifier = Modifier,
    isInfoSelected: Boolean,
    onArchiveConfirmed: () -> Unit,
    onInfoClick: () -> Unit,
    onShareClick: () -> Unit,
) {
    // Plain remember, so an open confirmation dialog does not survive a configuration change.
    val showArchiveDialog = remember { mutableStateOf(false) }
    // Animates the info icon between the secondary and primary icon colors as the panel opens and
    // closes. The localized info string doubles as the animation label.
    val infoIconTint = animateColorAsState(
        targetValue = if (isInfoSelected) YellowstoneTheme.colors.iconPrimary else YellowstoneTheme.colors.iconSecondary,
        label = stringResource(R.string.trail_camera_photo_actions_info),
    )

    // Confirming hides the dialog before calling onArchiveConfirmed; dismissing only hides it.
    if (showArchiveDialog.value) {
        TrailCameraPhotoArchiveConfirmationDialog(
            onArchiveConfirmed = {
                showArchiveDialog.value = false
                onArchiveConfirmed()
            },
            onDismiss = { showArchiveDialog.value = false }
        )
    }

    Row(
        modifier = modifier
            .background(YellowstoneTheme.colors.backgroundPrimary)
            .drawBehind {
                // A 1dp grey50 line across the top edge separates the bar from the content above.
                drawLine(
                    color = grey50,
                    start = Offset(0f, 0f),
                    end = Offset(size.width, 0f),
                    strokeWidth = 1.dp.toPx()
                )
            }
            .padding(vertical = YellowstoneTheme.spacing.spacing100)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            onClick = { onShareClick() }
        ) {
            // Color.Unspecified draws the drawable in its own colors; only the info icon takes a
            // tint.
            Icon(
                painter = painterResource(id = com.galrotra.ui.R.drawable.ic_outline_share_24),
                contentDescription = stringResource(R.string.trail_camera_photo_actions_share),
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified,
            )
        }
        IconButton(
            onClick = { onInfoClick() }
        ) {
            Icon(
                painter = painterResource(id = com.galrotra.ui.R.drawable.ic_outline_info_24),
                contentDescription = stringResource(R.string.trail_camera_photo_actions_info),
                modifier = Modifier.size(24.dp),
                tint = infoIconTint.value,
            )
        }
        IconButton(
            onClick = { showArchiveDialog.value = true }
        ) {
            Icon(
                painter = painterResource(id = com.galrotra.ui.R.drawable.ic_outline_archive_24),
                contentDescription = stringResource(R.string.trail_camera_photo_actions_archive),
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified,
            )
        }
    }
}

/**
 * Three label and value rows for camera model, capture time and upload time; any missing value
 * shows as an empty string.
 */
@Composable
private fun PhotoInfoSection(
    modifier: Modifier = Modifier,
    data: MetaData,
) {
    Column(
        modifier = modifier.padding(
            start = YellowstoneTheme.spacing.spacing250,
            top = 0.dp,
            bottom = YellowstoneTheme.spacing.spacing100,
            end = 0.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PhotoMetaDataLine(
            modifier = Modifier.padding(bottom = YellowstoneTheme.spacing.spacing50),
            label = stringResource(R.string.trail_camera_photo_model_label),
            value = data.trailCamera?.brandAndModel ?: ""
        )
        // Times are formatted with getDisplayDateTime_option1, and a null time gives an empty
        // value.
        PhotoMetaDataLine(
            modifier = Modifier.padding(bottom = YellowstoneTheme.spacing.spacing50),
            label = stringResource(R.string.trail_camera_photo_taken_at_label),
            value = data.photo.capturedAtLocal?.getDisplayDateTime_option1() ?: ""
        )
        PhotoMetaDataLine(
            label = stringResource(R.string.trail_camera_photo_uploaded_at_label),
            value = data.photo.uploadedAtLocal?.getDisplayDateTime_option1() ?: ""
        )
    }
}

/**
 * The label column is a fixed 80dp wide, so values line up across rows.
 */
@Composable
private fun PhotoMetaDataLine(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.width(80.dp),
            text = label,
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textBody1Medium
        )
        Text(
            text = value,
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textBody1
        )
    }
}

/**
 * Row of the selected trail cam photo's tags, displayed as chips.
 */
@Composable
fun PhotoTagsFlowRow(selectedPhotoAndMetaData: PhotoAndMetaData<MetaData>?) {
    // Null when no photo is selected or the photo has no tag list.
    val tags = selectedPhotoAndMetaData?.metaData?.photo?.tags

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = YellowstoneTheme.spacing.spacing250, vertical = YellowstoneTheme.spacing.spacing100),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The Tags title appears only for a non-empty list.
        if (tags?.isNotEmpty() == true) {
            // Title for Tags
            Text(
                modifier = Modifier.padding(end = YellowstoneTheme.spacing.spacing100),
                text = stringResource(R.string.trail_cameras_photo_viewer_tags),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textBody1,
            )
        }
        // The fixed 48dp height keeps the header the same height with or without tags. Each tag
        // shows its mapped string resource when TrailCamPhotoTag knows the string, otherwise the
        // raw tag text.
        FlowRow(
            modifier
            = Modifier
                .height(48.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100),
            verticalArrangement = Arrangement.Center
        ) {
            // Directly access tags from selectedPhotoAndMetaData if available
            tags?.forEach { tag ->
                // Use onxs-surface-base as the chip background color
                Text(
                    modifier = Modifier
                        .background(
                            color = YellowstoneTheme.colors.surfaceBase,
                            shape = RoundedCornerShape(
                                YellowstoneTheme.radii.radius250
                            )
                        )
                        .padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing100),
                    text = TrailCamPhotoTag.getStringResForGQLString(tag)?.let { stringRes ->
                        stringResource(stringRes)
                    } ?: tag,
                    color = YellowstoneTheme.colors.textPrimary,
                )
            }
        }
    }
}

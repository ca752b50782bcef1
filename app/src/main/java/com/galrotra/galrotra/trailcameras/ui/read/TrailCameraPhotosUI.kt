/*
 * Renders the trail camera photo tab as a paged, three-column grid of photos grouped under month
 * separators, with loading, empty, filtered-empty and offline states. The public tabs pass a
 * LazyPagingItems of PhotoGridData into the private TrailCameraPhotoTab. That function picks a
 * state from the refresh load state, the item count and the applied filter count, and otherwise
 * hands off to TrailCameraPhotoPagerContent. Sort settings and filters live in an activity-scoped
 * TrailCameraPhotoOrderViewModel that several composables here look up on their own, so a sort
 * change made in one is seen by all. Each photo cell opens full screen on tap and offers archive
 * and share on long press, and archiving first needs a confirmation dialog.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import com.galrotra.hunt.R
import com.galrotra.hunt.trailcameras.TrailCameraPhoto
import com.galrotra.hunt.trailcameras.read.TrailCamerasViewModel
import com.galrotra.hunt.trailcameras.ui.read.PhotoGridData
import com.galrotra.hunt.trailcameras.ui.read.stickyHeader
import com.galrotra.galrotra.R as OnxR
import com.galrotra.galrotra.trailcameras.TrailCameraPhotoOrderViewModel
import com.galrotra.galrotra.utils.getActivity
import com.galrotra.ui.YellowstoneApplication
import com.galrotra.ui.compose.customcomposables.rememberViewInteropNestedScrollConnection
import com.galrotra.ui.compose.stickyheadergrid.StickyHeaderGrid
import com.galrotra.yellowstone.ui.theme.ThemeRestriction
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Chooses between the photo grid and the offline state from the view model's online flow; the
 * archive and share actions are forwarded straight to that view model.
 */
@Composable
fun TrailCamerasPhotosTab(
    modifier: Modifier = Modifier,
    viewModel: TrailCamerasViewModel,
    photoPager: LazyPagingItems<PhotoGridData>,
    showPhotosFullScreen: (TrailCameraPhoto) -> Unit
) {
    // Starts as true, so the first composition shows the photo tab rather than flashing the
    // offline state before the flow emits.
    val isOnline by viewModel.isOnline.collectAsStateWithLifecycle(
        initialValue = true
    )

    if (isOnline) {
        TrailCameraPhotoTab(
            modifier = modifier,
            items = photoPager,
            archivePhoto = { photo -> viewModel.archivePhoto(photo) },
            sharePhoto = { photo -> viewModel.sharePhoto(photo) },
            showPhotosFullScreen = showPhotosFullScreen
        )
    } else {
        TrailCameraPhotoPagerOfflineState()
    }
}

/**
 * Variant for a single camera's detail screen. The caller supplies the archive and share
 * callbacks, and a full-width all-photos title is passed in as headerContent.
 */
@Composable
fun TrailCameraDetailPhotoTab(
    modifier: Modifier = Modifier,
    photos: LazyPagingItems<PhotoGridData>,
    archivePhoto: (TrailCameraPhoto) -> Unit,
    sharePhoto: (TrailCameraPhoto) -> Unit,
    showPhotosFullScreen: (TrailCameraPhoto) -> Unit
) {
    TrailCameraPhotoTab(
        modifier = modifier,
        items = photos,
        archivePhoto = archivePhoto,
        sharePhoto = sharePhoto,
        showPhotosFullScreen = showPhotosFullScreen,
        headerContent = {
            Text(
                modifier = Modifier.padding(
                    horizontal = YellowstoneTheme.spacing.spacing400,
                    vertical = YellowstoneTheme.spacing.spacing500
                ),
                text = stringResource(id = R.string.trail_camera_detail_all_photos_title),
                style = YellowstoneTheme.typography.textTitle5,
                color = YellowstoneTheme.colors.textPrimary
            )
        }
    )
}

/**
 * Shared body of both public tabs. It shows one of four states, checked in this order: loading,
 * empty with filters, empty, content. The loading state appears only while nothing has been loaded
 * yet, so a refresh over existing items keeps the grid on screen.
 */
@Composable
private fun TrailCameraPhotoTab(
    modifier: Modifier = Modifier,
    items: LazyPagingItems<PhotoGridData>,
    archivePhoto: (TrailCameraPhoto) -> Unit,
    sharePhoto: (TrailCameraPhoto) -> Unit,
    showPhotosFullScreen: (TrailCameraPhoto) -> Unit,
    headerContent: (@Composable () -> Unit)? = null
) {
    val context = LocalContext.current
    // The ViewModel is scoped to the activity, so the tab, the grid and the empty-filter state all
    // share one sort and filter state. The call throws if no activity is found.
    val activity = remember(context) {
        context.getActivity() ?: throw IllegalStateException("Can't find activity")
    }
    val trailCameraPhotoOrderViewModel =
        viewModel<TrailCameraPhotoOrderViewModel>(activity)
    val appliedFilter by trailCameraPhotoOrderViewModel.appliedFilter.collectAsStateWithLifecycle()
    // A null filter counts as zero filters. Because appliedFilter keys the remember, the count is
    // read again whenever the filter changes.
    val appliedFilterCount by remember(appliedFilter) { mutableIntStateOf(appliedFilter?.appliedFilterCount ?: 0) }

    if (items.loadState.refresh == LoadState.Loading && items.itemCount == 0) {
        TrailCameraLoadingState(modifier)
    } else {
        when {
            // Checked before the plain empty case, so an empty result caused by filters shows the
            // clear-filters button instead of the generic empty message. For example, itemCount 0
            // with two filters applied shows the filter state.
            items.itemCount == 0 && appliedFilterCount != 0 -> TrailCameraPhotoPagerEmptyFilterState(modifier)
            items.itemCount == 0 -> TrailCameraPhotoPagerEmptyState(modifier)
            else -> TrailCameraPhotoPagerContent(
                modifier = modifier,
                pager = items,
                archivePhoto = archivePhoto,
                sharePhoto = sharePhoto,
                showPhotosFullScreen = showPhotosFullScreen,
                headerContent = headerContent
            )
        }
    }
}

/**
 * Lays out the paged items in a three-column sticky-header grid, with the sort row floating over
 * its top-end corner. A sort change sets shouldScrollToTop, and the LaunchedEffect below scrolls
 * to the first item once the resulting refresh stops loading.
 */
@Composable
fun TrailCameraPhotoPagerContent(
    modifier: Modifier = Modifier,
    pager: LazyPagingItems<PhotoGridData>,
    archivePhoto: (TrailCameraPhoto) -> Unit,
    sharePhoto: (TrailCameraPhoto) -> Unit,
    showPhotosFullScreen: (TrailCameraPhoto) -> Unit,
    headerContent: (@Composable () -> Unit)?,
) {
    // Grid scroll state, shared by the sticky-header calculation, the scroll-to-top effect and the
    // grid itself.
    val state = rememberLazyGridState()

    val context = LocalContext.current
    // Same activity lookup as in TrailCameraPhotoTab, so this resolves to the same view model
    // instance and sees the same sort settings.
    val activity = remember(context) {
        context.getActivity() ?: throw IllegalStateException("Can't find activity")
    }
    val trailCameraPhotoOrderViewModel =
        viewModel<TrailCameraPhotoOrderViewModel>(activity)
    // Sort settings drive both the sort row and the text of the sticky month header.
    val sortSettings by trailCameraPhotoOrderViewModel.trailCamerasSortSettings.collectAsStateWithLifecycle()

    // Set only by the sort callback and cleared only by the effect below. It survives
    // recomposition but is reset to false if this composable leaves the composition.
    var shouldScrollToTop: Boolean by remember {
        mutableStateOf(false)
    }

    // Scroll back to the top once the reload triggered by a sort change has finished.
    LaunchedEffect(key1 = pager.loadState) {
        // The effect restarts on every load state change. The flag is cleared before the
        // suspending scroll, so a restart during the animation does not scroll a second time.
        if (shouldScrollToTop && pager.loadState.refresh != LoadState.Loading) {
            shouldScrollToTop = false
            state.animateScrollToItem(index = 0)
        }
    }

    // derivedStateOf reads the grid's layout info, so the header is recomputed as the user
    // scrolls. The remember keys rebuild it when the loaded snapshot or the sort settings change.
    // For example, if index 5 is the first visible item, the snapshot entry at 5 supplies the
    // header for the current sortByCapturedAt setting.
    val stickyHeaderItem by remember(pager.itemSnapshotList, sortSettings) {
        derivedStateOf {
            val firstVisibleItemInfo = state.layoutInfo.visibleItemsInfo.firstOrNull()
            val firstVisibleItem = firstVisibleItemInfo?.let {
                // Reads itemSnapshotList instead of pager[index], so this calculation does not
                // report an item access to Paging. getOrNull gives null when the index lies past
                // the loaded snapshot, and then no header is shown.
                pager.itemSnapshotList.getOrNull(it.index)
            }
            firstVisibleItem?.stickyHeader(sortSettings.sortByCapturedAt)
        }
    }

    Box(
        contentAlignment = Alignment.TopEnd
    ) {
        // zIndex keeps the sort row drawn above the grid, since both sit in the same Box aligned
        // to its top-end corner.
        PhotoOrderRow(
            modifier = Modifier.zIndex(1f),
            sortSettings = sortSettings,
            onSortOrderUpdated = { sortSettings ->
                trailCameraPhotoOrderViewModel.updateSortSettings(sortSettings)
                shouldScrollToTop = true
            }
        )

        // A row counts as a header when its key is a String matching
        // PhotoGridData.HEADER_PATTERN_VALIDATOR; any other key type counts as an ordinary cell.
        // The label pinned at the top comes from stickyHeaderItem and is absent while that value
        // is null.
        StickyHeaderGrid(
            columns = GridCells.Fixed(3),
            modifier = modifier.nestedScroll(rememberViewInteropNestedScrollConnection()),
            state = state,
            stickyHeader = {
                stickyHeaderItem?.let { stickyHeader ->
                    TrailCamerasPhotoMonthLabel(stickyHeader.description)
                }
            },
            isHeaderItem = {
                (key as? String)?.let { key ->
                    PhotoGridData.HEADER_PATTERN_VALIDATOR.matches(key)
                } ?: false
            },
        ) {
            // Month separators are keyed by their description and photos by their content URL.
            // Reading pager[it] here also reports the access to Paging, which drives the loading
            // of further pages as the user scrolls.
            items(
                count = pager.itemCount,
                key = {
                    when (val item = pager[it]) {
                        is PhotoGridData.MonthSeparator -> item.description
                        is PhotoGridData.Photo -> item.photo.contentUrl
                        // The pager returns null for a position whose item is not loaded yet, such
                        // as a placeholder.
                        null -> ""
                    }
                },
                span = {
                    val item = pager[it]
                    if (item is PhotoGridData.MonthSeparator) {
                        // Separators fill the whole row, which is three cells with
                        // GridCells.Fixed(3). For example, a separator followed by four photos
                        // lays out as the separator row, then a row of three photos, then a row
                        // with one.
                        GridItemSpan(maxLineSpan)
                    } else {
                        GridItemSpan(1)
                    }
                }
            ) {
                photoGridItem(
                    pager,
                    index = it,
                    showPhotosFullScreen,
                    archivePhoto,
                    sharePhoto
                )
            }

            // The optional headerContent is emitted after the paged items, so it takes a
            // full-width row after the last loaded photo.
            if (headerContent != null) {
                item(
                    span = { GridItemSpan(maxLineSpan) }
                ) {
                    headerContent()
                }
            }
        }
    }
}

/**
 * Month separator label. It is full width and filled with the primary background colour, and the
 * same composable serves as the pinned sticky header.
 */
@Composable
fun TrailCamerasPhotoMonthLabel(label: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(YellowstoneTheme.colors.backgroundPrimary)
            .padding(
                horizontal = YellowstoneTheme.spacing.spacing250,
                vertical = YellowstoneTheme.spacing.spacing250
            ),
        contentAlignment = Alignment.CenterStart
    ) {
        StyledText(
            text = label,
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textTitle3
        )
    }
}

/**
 * One photo cell: a square, centre-cropped thumbnail that opens full screen on tap and shows an
 * archive and share menu on long press. Both booleans are local to the cell, so the menu and
 * dialog state is lost when the cell leaves composition, for example when it scrolls out of the
 * grid.
 */
@Composable
@OptIn(ExperimentalFoundationApi::class)
fun TrailCamerasPhotoTabPhoto(
    photo: TrailCameraPhoto,
    onClick: () -> Unit,
    onArchiveConfirmed: () -> Unit,
    sharePhoto: () -> Unit
) {
    var showActions: Boolean by remember {
        mutableStateOf(false)
    }
    var showArchiveConfirmation: Boolean by remember {
        mutableStateOf(false)
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(0.dp), // Zero-height anchor for the actions menu and the archive dialog
        contentAlignment = Alignment.TopStart
    ) {
        // The menu is composed only while showActions is true and is always passed expanded =
        // true, so composition, not the expanded flag, controls whether it is shown.
        if (showActions) {
            DropdownMenu(
                expanded = true,
                onDismissRequest = { showActions = false },
                modifier = Modifier.background(YellowstoneTheme.colors.surfaceBase)
            ) {
                // Archive does not act at once. It closes the menu and opens the confirmation
                // dialog, so onArchiveConfirmed runs only from that dialog's confirm button.
                DropdownMenuItem(onClick = {
                    showActions = false

                    showArchiveConfirmation = true
                }) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            painter = painterResource(id = R.drawable.other),
                            contentDescription = stringResource(R.string.trail_cameras_photos_archive)
                        )
                        Spacer(Modifier.width(8.dp))
                        Text(
                            text = stringResource(R.string.trail_cameras_photos_archive),
                            style = YellowstoneTheme.typography.textBody3
                        )
                    }
                }
                // Share closes the menu and then calls the callback directly, with no confirmation
                // step.
                DropdownMenuItem(onClick = {
                    showActions = false

                    sharePhoto()
                }) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            painter = painterResource(id = R.drawable.closed_boat_launch),
                            contentDescription = stringResource(R.string.trail_cameras_photos_share)
                        )
                        Spacer(Modifier.width(8.dp))
                        Text(
                            text = stringResource(R.string.trail_cameras_photos_share),
                            style = YellowstoneTheme.typography.textBody3
                        )
                    }
                }
            }
        }

        // Both dialog outcomes hide the dialog. Only confirming calls onArchiveConfirmed;
        // dismissing leaves the photo as it was.
        if (showArchiveConfirmation) {
            TrailCameraPhotoArchiveConfirmationDialog(
                onArchiveConfirmed = {
                    showArchiveConfirmation = false

                    onArchiveConfirmed()
                },
                onDismiss = {
                    showArchiveConfirmation = false
                }
            )
        }
    }
    // aspectRatio(1f) combined with fillMaxWidth makes each cell a square as wide as its grid
    // column, and Crop fills that square without letterboxing.
    SubcomposeAsyncImage(
        model = photo.contentUrl,
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .combinedClickable(
                onClick = onClick,
                onLongClick = { showActions = true }
            ),
        contentScale = ContentScale.Crop
    ) {
        // Each of Coil's four painter states maps to its own composable. The success branch passes
        // this scope so that composable can draw the loaded image.
        when (painter.state) {
            is AsyncImagePainter.State.Empty -> TrailCameraPhotoPageThumbnailEmptyState()
            is AsyncImagePainter.State.Loading -> TrailCameraPhotoPageThumbnailLoadingState()
            is AsyncImagePainter.State.Error -> TrailCameraPhotoPageThumbnailErrorState()
            is AsyncImagePainter.State.Success -> TrailCameraPhotoPageThumbnailSuccessState(this)
        }
    }
}

/**
 * The confirm and cancel buttons map to the two callbacks. A tap outside the dialog or the back
 * button also calls onDismiss through onDismissRequest.
 */
@Composable
fun TrailCameraPhotoArchiveConfirmationDialog(
    onArchiveConfirmed: () -> Unit,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onArchiveConfirmed) {
                Text(stringResource(R.string.trail_cameras_photos_archive_confirmation_archive), style = YellowstoneTheme.typography.textButtonSmall)
            }
        },
        dismissButton = {
            TextButton(onDismiss) {
                Text(stringResource(R.string.trail_cameras_photos_archive_confirmation_cancel), style = YellowstoneTheme.typography.textButtonSmall)
            }
        },
        text = {
            Text(text = stringResource(R.string.trail_cameras_photos_archive_confirmation_message), style = YellowstoneTheme.typography.textBody3)
        },
        backgroundColor = YellowstoneTheme.colors.backgroundPrimary
    )
}

/**
 * In TrailCameraPhotoTab this is shown when the refresh has finished with no items and no filters
 * are applied.
 */
@Composable
fun TrailCameraPhotoPagerEmptyState(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(YellowstoneTheme.spacing.spacing300),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = OnxR.drawable.trailcamera_deer),
            contentDescription = null,
            modifier = Modifier.clip(CircleShape)
        )
        Text(
            text = stringResource(R.string.trail_cameras_photos_empty_title),
            modifier = modifier.padding(top = YellowstoneTheme.spacing.spacing300),
            color = YellowstoneTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = YellowstoneTheme.typography.textTitle4
        )
    }
}

/**
 * Empty result while filters are applied. The sort row stays available, and the button calls
 * resetPhotoFilters on the same activity-scoped view model that TrailCameraPhotoTab reads its
 * filter count from.
 */
@Composable
fun TrailCameraPhotoPagerEmptyFilterState(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val activity = remember(context) {
        context.getActivity() ?: throw IllegalStateException("Can't find activity")
    }
    val trailCameraPhotoOrderViewModel =
        viewModel<TrailCameraPhotoOrderViewModel>(activity)
    val sortSettings by trailCameraPhotoOrderViewModel.trailCamerasSortSettings.collectAsStateWithLifecycle()

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(YellowstoneTheme.colors.backgroundPrimary),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(YellowstoneTheme.colors.backgroundPrimary),
            horizontalArrangement = Arrangement.End
        ) {
            // Passes the method reference directly, because unlike the grid there is no list here
            // to scroll back to the top.
            PhotoOrderRow(
                sortSettings = sortSettings,
                onSortOrderUpdated = trailCameraPhotoOrderViewModel::updateSortSettings
            )
        }
        Text(
            text = stringResource(R.string.trail_cameras_photos_empty_filter_title),
            modifier = modifier.padding(YellowstoneTheme.spacing.spacing600),
            color = YellowstoneTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = YellowstoneTheme.typography.textSubtitle3
        )
        // The cast requires the application object to be a YellowstoneApplication and throws
        // ClassCastException otherwise. The button is wrapped in a FORCE_LIGHT theme restriction
        // that uses the application's current vertical colours.
        val verticalColors =
            (LocalContext.current.applicationContext as YellowstoneApplication).currentVerticalColors
        YellowstoneTheme(ThemeRestriction.FORCE_LIGHT, verticalColors) {
            Button(
                onClick = trailCameraPhotoOrderViewModel::resetPhotoFilters,
                shape = RoundedCornerShape(YellowstoneTheme.spacing.spacing100),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = YellowstoneTheme.colors.surfaceSecondary
                )
            ) {
                Text(
                    text = stringResource(R.string.trail_cameras_photos_empty_filter_clear_filters),
                    style = YellowstoneTheme.typography.textButtonSmall
                )
            }
        }
    }
}

/**
 * Offline placeholder. It uses the same image and layout as the empty state, with the offline
 * title instead.
 */
@Composable
fun TrailCameraPhotoPagerOfflineState(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(YellowstoneTheme.spacing.spacing300),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = OnxR.drawable.trailcamera_deer),
            contentDescription = null,
            modifier = Modifier.clip(CircleShape)
        )
        Text(
            text = stringResource(R.string.trail_cameras_photos_offline_title),
            modifier = modifier.padding(top = YellowstoneTheme.spacing.spacing300),
            color = YellowstoneTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = YellowstoneTheme.typography.textTitle4
        )
    }
}

/**
 * Applies the colour through a span covering the whole text rather than through the style, so the
 * span colour takes precedence over any colour set in style.
 */
@Composable
fun StyledText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    style: TextStyle,
) {
    val annotatedString = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = color
            )
        ) {
            append(text)
        }
    }
    Text(
        modifier = modifier,
        text = annotatedString,
        style = style
    )
}

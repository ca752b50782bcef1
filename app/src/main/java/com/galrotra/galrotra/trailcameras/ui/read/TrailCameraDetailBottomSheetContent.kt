/*
 * Chooses what the trail camera detail bottom sheet shows. It shows the full details only when the
 * detail state reports READY and a camera is present, and otherwise the loading placeholder. In
 * the ready case, the caller's callbacks are passed through unchanged and the rest are bound to
 * methods of the two view models, so TrailCameraDetails calls back into them.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems

import com.galrotra.hunt.trailcameras.TrailCamera
import com.galrotra.hunt.trailcameras.TrailCameraPhoto
import com.galrotra.hunt.trailcameras.read.TrailCameraDetailViewModel
import com.galrotra.hunt.trailcameras.read.TrailCamerasDetailNoteState
import com.galrotra.hunt.trailcameras.read.TrailCamerasPhotosViewModel
import com.galrotra.hunt.trailcameras.ui.TrailCameraDetailState
import com.galrotra.hunt.trailcameras.ui.read.PhotoGridData

private class TrailCameraDetailBottomSheetContent(
    private val trailCamera: TrailCamera?,
    private val modifier: Modifier,
    private val viewModel: TrailCameraDetailViewModel,
    private val photos: LazyPagingItems<PhotoGridData>,
    private val hiddenOnMap: Boolean,
    private val trailCameraDetailHistorySelected: (Boolean) -> Unit,
    private val onEditDirectionSelected: () -> Unit,
    private val onUpdateSDCardSelected: () -> Unit,
    private val photosViewModel: TrailCamerasPhotosViewModel,
    private val showPhotosFullScreen: (TrailCameraPhoto) -> Unit,
    private val detailState: State<TrailCameraDetailState>,
    private val notesState: State<TrailCamerasDetailNoteState>,
) {

    @Composable
    fun BoxScope.Content() {
        // Both checks are needed because READY alone does not guarantee a camera. The null check
        // also smart-casts the private val trailCamera to non-null for the calls below.
        if (detailState.value.status == TrailCameraDetailState.Status.READY && trailCamera != null) {
            // Reading notesState.value during composition subscribes this scope, so note changes
            // trigger recomposition with the latest state.
            val notesStateValue = notesState.value
            // Arguments are positional, so their order must match the parameter list of
            // TrailCameraDetails. Swapping two callbacks of the same type would still compile but
            // wire the wrong action.
            TrailCameraDetails(
                modifier,
                trailCamera,
                photos,
                hiddenOnMap,
                notesStateValue,
                viewModel::onEditNoteEvent,
                viewModel::sendPhotosViewedEvent,
                viewModel::sendHistoryViewedEvent,
                trailCameraDetailHistorySelected,
                onEditDirectionSelected,
                viewModel::onBatteryChangedDateSelected,
                onUpdateSDCardSelected,
                viewModel::archivePhoto,
                photosViewModel::sharePhoto,
                showPhotosFullScreen,
                { hidden ->
                    viewModel.toggleHideOnMap(trailCamera, hidden)
                }
            )
        } else {
            // Details not ready yet (or no camera): show the loading placeholder
            TrailCameraLoadingState(modifier)
        }
    }
}

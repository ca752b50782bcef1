/*
 * Picks the trail cameras screen body from the camera list. An empty list shows the empty state;
 * otherwise tabs are shown whose callbacks forward history toggles, camera taps and photo taps to
 * the fragment's view models.
 */
package com.galrotra.hunt.trailcameras.read

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.hunt.trailcameras.TrailCamera
import com.galrotra.hunt.trailcameras.TrailCameraParameters
import com.galrotra.hunt.trailcameras.TrailCameraPhoto
import com.galrotra.galrotra.trailcameras.ui.read.TrailCamerasEmptyState
import com.galrotra.galrotra.trailcameras.ui.read.TrailCamerasTabs

@Composable
internal fun TrailCamerasFragmentOnCreateViewContent(
    fragment: TrailCamerasFragment,
    allCameraCount: State<List<TrailCamera>>,
) {
    // The parameter holds the camera list, not a count, and only its emptiness is checked. Reading
    // the State here recomposes the body when the list changes.
    if (allCameraCount.value.isEmpty()) {
        TrailCamerasEmptyState(Modifier.fillMaxWidth())
    } else {
        TrailCamerasTabs(
            modifier = Modifier.fillMaxWidth(),
            onHistorySelected = { historySelected: Boolean ->
                fragment.mapViewModel.trailCameraHistorySelected(historySelected)
            },
            onTrailCameraSelected = { trailCamera: TrailCamera ->
                fragment.mainActivityViewModel.presentTrailCameraDetailFragment(
                    trailCamera,
                    AnalyticsEvent.TrailCameraOrigin.TRAIL_CAMERA_LIST_VIEW
                )
            },
            showPhotosFullScreen = { photo: TrailCameraPhoto ->
                fragment.mainActivityViewModel.presentTrailCameraPhotosViewerFragment(
                    TrailCameraParameters.TrailCamerasPhotoViewerParameters(
                        photo.id,
                        AnalyticsEvent.TrailCameraOrigin.TRAIL_CAMERAS_ALL_PHOTOS
                    )
                )
            },
        )
    }
}

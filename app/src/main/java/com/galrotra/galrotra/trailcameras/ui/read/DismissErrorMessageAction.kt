/*
 * Exposes the view model's error-dismiss method as a plain callback bound to that instance.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import com.galrotra.hunt.trailcameras.read.TrailCamerasPhotosViewModel

internal fun dismissErrorMessageAction(
    viewModel: TrailCamerasPhotosViewModel,
): () -> Unit = viewModel::dismissErrorMessage

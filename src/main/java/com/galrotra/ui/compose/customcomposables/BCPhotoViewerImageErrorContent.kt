/*
 * The error slot for an async image: it ignores the scope and error details and shows
 * BCPhotoViewerError wired to the stored retry callback.
 */
package com.galrotra.ui.compose.customcomposables

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

internal class BCPhotoViewerImageErrorContent(
    private val retryState: () -> Unit,
) {
    @Composable
    @Suppress("UnusedParameter")
    operator fun invoke(scope: SubcomposeAsyncImageScope, error: AsyncImagePainter.State.Error) {
        BCPhotoViewerError(retryState = retryState)
    }
}

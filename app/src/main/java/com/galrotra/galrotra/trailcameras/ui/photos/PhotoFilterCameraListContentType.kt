/*
 * Maps a list index to a content type by passing the item at that index to the wrapped lambda.
 */
package com.galrotra.galrotra.trailcameras.ui.photos

import com.galrotra.galrotra.trailcameras.FilterScreenState

internal class PhotoFilterCameraListContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<FilterScreenState.CameraChecklistFilterData?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // An index outside items throws IndexOutOfBoundsException; null entries are passed through
        // unchanged.
        return contentType.invoke(items[index])
    }
}

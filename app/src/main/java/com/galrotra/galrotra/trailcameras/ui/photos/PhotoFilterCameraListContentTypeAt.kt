/*
 * Turns a per-item content type lambda into a per-index lookup over the given items.
 */
package com.galrotra.galrotra.trailcameras.ui.photos

internal class PhotoFilterCameraListContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}

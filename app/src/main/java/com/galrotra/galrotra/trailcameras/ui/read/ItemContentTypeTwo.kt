/*
 * Maps each index of items to the content type that contentType gives.
 */
package com.galrotra.galrotra.trailcameras.ui.read

private class ItemContentTypeTwo(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    /**
     * Out-of-range indexes throw rather than return null.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}

package com.galrotra.galrotra.trailcameras.ui.read

// Default content type provider: every item has a null content type.
private object DefaultContentTypeB : (Any) -> Nothing? {
    /**
     * The argument is ignored, so all items get the same null type.
     */
    override fun invoke(items: Any): Nothing? = null
}

package com.galrotra.galrotra.trailcameras.ui.read

// Default content type provider: every item has a null content type.
private object DefaultContentTypeA : (Any) -> Nothing? {
    /**
     * The item is ignored, so every item shares one null content type.
     */
    override fun invoke(item: Any): Nothing? = null
}

package com.galrotra.hunt.layers.domain

data class Metadata(
    val type: String?, // type of layer
    val label: String?, // label name of layer
    val description: String?, // description of layer
    val previewUrl: String?, // preview image url
    val thumbnailUrl: String?, // thumbnail image url
) {
    /**
     * Empty companion object so extension members can be declared on Metadata.
     */
    companion object
}

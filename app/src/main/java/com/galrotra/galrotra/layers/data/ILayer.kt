package com.galrotra.galrotra.layers.data

/**
 * A layer or a layer group as My Layers pairs it with a collection: whether it starts on, whether
 * the user may see it (unknown is null), and the transparency it starts with.
 */
interface ILayer {
    val isShowByDefault: Boolean
    val isHasAccess: Boolean?

    fun getDefaultTransparency(): Double
}

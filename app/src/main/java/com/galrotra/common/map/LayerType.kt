package com.galrotra.common.map

/** The kind of a layer as the server's layer list gives it; the only kind the app names is DYNAMIC. */
enum class LayerType {
    DYNAMIC,
}

package com.galrotra.common.utils.style

/**
 * How thick a line is drawn.
 */
enum class LineWeight {
    THIN,
    NORMAL,
    THICK,
    EXTRA_THICK,
    EXTRA_THICC,
}

package com.galrotra.common.utils.style

/**
 * How a line is drawn.
 */
enum class LineStyle {
    SOLID,
    DASH,
    DOT,
}

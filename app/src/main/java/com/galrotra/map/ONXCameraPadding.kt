package com.galrotra.map

/**
 * The room the camera leaves on each side of what it frames, as fractions of the map view's
 * width (left, right) and height (top, bottom).
 */
data class ONXCameraPadding(
    val left: Double,
    val top: Double,
    val right: Double,
    val bottom: Double,
) {
    companion object {
        private const val DEFAULT = 0.1

        /** The default room on every side, with each adjustment added to its side. */
        fun defaultWithAdjustment(
            leftAdjustment: Double = 0.0,
            topAdjustment: Double = 0.0,
            rightAdjustment: Double = 0.0,
            bottomAdjustment: Double = 0.0,
        ) = ONXCameraPadding(
            left = DEFAULT + leftAdjustment,
            top = DEFAULT + topAdjustment,
            right = DEFAULT + rightAdjustment,
            bottom = DEFAULT + bottomAdjustment,
        )
    }
}

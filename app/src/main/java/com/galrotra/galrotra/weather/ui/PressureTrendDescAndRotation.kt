package com.galrotra.galrotra.weather.ui

import androidx.annotation.StringRes

/** A pressure trend in words ([description]) and the turn of its arrow icon, none when steady. */
data class PressureTrendDescAndRotation(
    @StringRes val description: Int,
    val rotation: Float?,
)

package com.galrotra.galrotra.utils.constants

import androidx.annotation.DrawableRes

/** The symbol the location puck shows in driving mode. */
data class DrivingModeSymbol(@DrawableRes val drawable: Int)

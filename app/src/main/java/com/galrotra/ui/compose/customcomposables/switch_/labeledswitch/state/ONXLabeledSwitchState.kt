package com.galrotra.ui.compose.customcomposables.switch_.labeledswitch.state

import androidx.annotation.DrawableRes

/** One option of a labeled switch: its label and its icon. */
data class ONXLabeledSwitchState(
    val label: String,
    @DrawableRes val iconResId: Int? = null,
)

/*
 * Bundles what one dropdown needs: a label, options bound to TrailCameraDropdownOption, the
 * current selection, a focus manager, required and error flags, and a selection callback.
 */
package com.galrotra.hunt.trailcameras.ui

import androidx.compose.ui.focus.FocusManager

data class TrailCameraDropdownState<T : TrailCameraDropdownOption>(
    val label: Int,
    val allOptions: List<T>,
    val selected: T?,
    val focusManager: FocusManager,
    val isRequired: Boolean = false,
    val isError: Boolean = false,
    val onSelectedChanged: (T) -> Unit
)

package com.galrotra.galrotra.customviews.spinner

/**
 * A row of [ONXSpinner]: what it shows, the code it stands for (a state's code) and whether it is
 * the row chosen.
 */
data class ONXSpinnerItem(
    val name: String,
    val code: String,
    var isSelected: Boolean,
)

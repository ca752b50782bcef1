package com.galrotra.galrotra.customviews.spinner

import com.galrotra.galrotra.layers.data.CollectionModel

/**
 * A row of [ONXSpinner]: what it shows, the code it stands for (a state's code), whether it is
 * the row chosen, and the state's collection where the row was made from one.
 */
data class ONXSpinnerItem(
    val name: String,
    val code: String,
    var isSelected: Boolean,
    val collectionModel: CollectionModel? = null,
)

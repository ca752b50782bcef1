package com.galrotra.galrotra.onboarding.compose

import com.galrotra.common.result.ONXResult
import com.galrotra.galrotra.customviews.spinner.ONXSpinnerItem
import com.galrotra.galrotra.layers.data.CollectionModel
import com.galrotra.galrotra.onboarding.StateSelectorWithImageValue

/**
 * The state selection page: the states to choose from, those chosen, and the page's place in
 * onboarding.
 */
data class StateSelectionScreenState(
    val isLoading: Boolean = false,
    val stateSelectorWithImageData: ONXResult<StateSelectorWithImageValue>?,
    val stateList: List<ONXSpinnerItem>?,
    val selectedStates: Set<CollectionModel>?,
    val selectedPage: Int,
    val totalPages: Int,
) {
    /** The page's header values (title, picture, button text); none while the flag's config is not had. */
    val headerValues: StateSelectorWithImageValue? get() = stateSelectorWithImageData?.getOrNull()
}

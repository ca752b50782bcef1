/*
 * Combines six flows into one StateSelectionScreenState, producing a new state whenever any source
 * emits, once every source has emitted.
 */
package com.galrotra.galrotra.onboarding

import com.galrotra.common.result.ONXResult
import com.galrotra.galrotra.onboarding.compose.StateSelectionScreenState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class OnboardingViewModelSpecialInlinedCombine1(private val flows: Array<Flow<*>>) : Flow<StateSelectionScreenState> {
    override suspend fun collect(collector: FlowCollector<StateSelectionScreenState>) {
        // Values are read by array position: loading flag, all-states result, filtered list,
        // selected set, max selections, title resource; a different flow order breaks the casts or
        // fills the wrong fields.
        combine(*flows) {
            val isLoading = it[0] as Boolean
            val allStates = it[1] as ONXResult<StateSelectorWithImageValue?>
            val filteredStates = it[2] as List<StateSelectorWithImageValue>
            val selectedStates = it[3] as Set<StateSelectorWithImageValue>
            val maxSelections = it[4] as Int
            val titleRes = it[5] as Int

            // The screen gets allStates through getOrNull, not the ONXResult wrapper.
            StateSelectionScreenState(
                isLoading = isLoading,
                allStates = allStates.getOrNull(),
                filteredStates = filteredStates,
                selectedStates = selectedStates,
                maxSelections = maxSelections,
                titleRes = titleRes,
            )
        }.collect(collector)
    }
}

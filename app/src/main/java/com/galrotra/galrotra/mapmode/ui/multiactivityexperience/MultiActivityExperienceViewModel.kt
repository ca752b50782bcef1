/*
 * Keeps the multi-activity experience state in a StateFlow for the UI. At construction it starts
 * collecting the repository's current map mode in viewModelScope, so collection ends when the
 * ViewModel is cleared. Each Known mode is copied into the state together with the MAE feature
 * flag and the viewer's subscription type. Other modes are skipped, leaving the last state as it
 * was.
 */
package com.galrotra.galrotra.mapmode.ui.multiactivityexperience

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.purchase.Subscription
import com.galrotra.galrotra.data.state.MapModeState
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MultiActivityExperienceViewModel(private val viewerRepository: ViewerRepository,
                                       richContentRepository: RichContentRepository
) : ViewModel(){

    /**
     * Holds a default MaeState until the first Known mode arrives.
     */
    private val _state = MutableStateFlow(MaeState())
    val state: StateFlow<MaeState> = _state.asStateFlow()

    init {
        // The flow reference is read once, and later emissions come through collect.
        val currentMode = richContentRepository.currentMode
        viewModelScope.launch {
            currentMode.collect { state ->
                if (state is MapModeState.Known) {
                    // MAE features are on only in the bird app, which is none of this build's
                    // verticals. Without a subscription the type falls back to BASIC.
                    _state.update { value ->
                        value.copy(mapMode = state.mapMode,
                            showMaeFeatures = handleVerticalSpecificBehavior(onHunt = {false}, onOffroad = {false}, onBackcountry = {false}, onOutdoors = {false}),
                            subscriptionType = viewerRepository.getSubscription()?.type ?: Subscription.Type.BASIC)
                    }
                }
            }
        }
    }
}

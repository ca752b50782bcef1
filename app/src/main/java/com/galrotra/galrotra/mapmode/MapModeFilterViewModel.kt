package com.galrotra.galrotra.mapmode

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The map mode filter card: what a link asked it to show or do once it opens. */
class MapModeFilterViewModel : ViewModel() {

    enum class DeepLinkAction { SHOW_ACTIVITIES, RESET_MAP_LAYERS }

    private val _deepLinkAction = MutableStateFlow<DeepLinkAction?>(null)

    /** The action a link asked of the card, null once the card has taken it or none was asked. */
    val deepLinkAction: StateFlow<DeepLinkAction?> = _deepLinkAction.asStateFlow()

    fun handleActivitiesDeepLink() {
        _deepLinkAction.value = DeepLinkAction.SHOW_ACTIVITIES
    }

    fun handleResetMapLayersDeepLink() {
        _deepLinkAction.value = DeepLinkAction.RESET_MAP_LAYERS
    }

    /** Starts the card afresh: an action asked before is dropped. */
    suspend fun refresh() {
        _deepLinkAction.value = null
    }
}

/*
 * Keeps the content action bar's state in step with the content list's selection. A caller pushes
 * each new selection through update, which records it and shows the bar exactly when selection
 * mode is on. Taps on the bar come back through onEvent, where only Cancel changes anything: it
 * hides the bar but leaves the last selection in place for readers of lastContentSelectionState.
 * Observers get the state read-only as a StateFlow and see each replacement value.
 */
package com.galrotra.galrotra.actionbuttons.widget.stratagy

import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetEvent
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetState
import com.galrotra.galrotra.content.contentlist.selection.ContentSelectionState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The content action bar while items are selected: it shows while selection mode is on, keeps the
 * last selection for the actions, and hides on Cancel.
 */
class SelectionWidgetStrategy @Inject constructor() {
    private val _state = MutableStateFlow(ActionsWidgetState())
    val state: StateFlow<ActionsWidgetState> = _state.asStateFlow()

    /**
     * Holds a default selection until the first update, and only update can replace it.
     */
    var lastContentSelectionState: ContentSelectionState = ContentSelectionState()
        private set

    fun update(contentSelectionState: ContentSelectionState) {
        lastContentSelectionState = contentSelectionState
        _state.value = ActionsWidgetState(actionsVisible = contentSelectionState.contentSelectionEnabled)
    }

    fun onEvent(event: ActionsWidgetEvent) {
        // Cancel hides the bar without clearing lastContentSelectionState, and a later update with
        // selection still enabled shows it again. Every other event leaves the state as it is,
        // including the plain ActionsWidgetEvent Export and Share, which are different objects
        // from the selection ones.
        if (event == SelectionWidgetStrategyEvent.Cancel) _state.value = ActionsWidgetState(actionsVisible = false)
    }

    companion object {
        /** The action bar's buttons while selecting. */
        sealed interface SelectionWidgetStrategyEvent : ActionsWidgetEvent {
            data object AddToLandArea : SelectionWidgetStrategyEvent
            data object AddToFolder : SelectionWidgetStrategyEvent
            data object Cancel : SelectionWidgetStrategyEvent
            data object Delete : SelectionWidgetStrategyEvent
            data object Export : SelectionWidgetStrategyEvent
            data object Hide : SelectionWidgetStrategyEvent
            data object Share : SelectionWidgetStrategyEvent
            data object Show : SelectionWidgetStrategyEvent
        }
    }
}

/*
 * Keeps the content list's selection in one StateFlow, and every method changes it by copying the
 * current ContentSelectionState. Items arrive through selectableItems, and enableContentSelection
 * turns the mode on and records the baseline selection. The user then changes the selection with
 * select, selectOnly, selectAll or selectItemsInViewport. requestBack compares the selection with
 * the baseline and either shows a cancel dialog or sets dialogConfirmed directly, and dialogEvent
 * handles the dialog's buttons. exitSelectionMode clears everything back to defaults.
 */
package com.galrotra.galrotra.content.contentlist.selection

import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.common.asStringWrapper
import com.galrotra.galrotra.R
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetEvent
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetEventSkipConfirmCancelDialog
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem
import com.galrotra.galrotra.content.contentlist.shared.system.DialogEvent
import com.galrotra.galrotra.content.contentlist.shared.system.DialogState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ContentSelectionViewModel(
    private val selectItemsInViewport: SelectContentItemsInViewportUseCase,
) : ViewModel() {
    private val _state = MutableStateFlow(ContentSelectionState())
    val state: StateFlow<ContentSelectionState> = _state.asStateFlow()

    /**
     * Sets selectable items in the ContentSelectionState.
     * - Retain content selection states if `selectionEnabled` ([ContentSelectionState.contentSelectionEnabled]) is
     *    already enabled.
     * - Filter out non-selectable items
     */
    fun selectableItems(items: List<ContentListItem>) {
        val selectableItems = items.filter { it.meta().selectable }
        // Outside selection mode only the list is replaced and selectedItems is left as it was.
        val selectedItems = if (!_state.value.contentSelectionEnabled) {
            _state.update { it.copy(selectableItems = selectableItems) }
            return
        } else {
            // In selection mode the map is rebuilt from the new list, keeping old values and
            // defaulting to false, so ids that are no longer listed are dropped: {a=true, c=true}
            // with new items a, b gives {a=true, b=false}.
            buildMap<String, Boolean> {
                selectableItems.forEach { item ->
                    put(item.meta().id, _state.value.selectedItems[item.meta().id] ?: false)
                }
            }
        }
        _state.update { it.copy(selectableItems = selectableItems, selectedItems = selectedItems) }
    }

    fun select(id: String, isChecked: Boolean) {
        _state.update {
            it.copy(
                selectedItems = it.selectedItems.toMutableMap().apply {
                    if (isChecked) {
                        put(id, true)
                    } else {
                        // Unchecking removes the key instead of storing false; selectedIds treats
                        // both the same way.
                        remove(id)
                    }
                }
            )
        }
    }

    fun selectOnly(ids: Set<String>) {
        _state.update {
            it.copy(
                selectedItems = it.selectedItems.toMutableMap().apply {
                    // Existing keys stay in the map but become false, so only ids in the argument
                    // end up selected.
                    replaceAll { _, _ -> false }
                    ids.forEach { id -> put(id, true) }
                }
            )
        }
    }

    fun selectAll(isChecked: Boolean) {
        if (isChecked) {
            // Checking keys every selectable id to true, while unchecking empties the map.
            val selectedItems = mutableMapOf<String, Boolean>()
            _state.update {
                it.selectableItems.forEach { item ->
                    selectedItems.put(item.meta().id, true)
                }
                it.copy(selectedItems = selectedItems)
            }
        } else {
            _state.update {
                it.copy(selectedItems = emptyMap())
            }
        }
    }

    fun enableContentSelection(enable: Boolean, preselectedItems: List<ContentListItem>? = null) {
        _state.update { state ->
            val selectedItems = preselectedItems?.let { items ->
                state.selectedItems.toMutableMap().apply {
                    // Preselection replaces any earlier selection, and preselected items that are
                    // not selectable are skipped.
                    replaceAll { _, _ -> false }
                    items.forEach { item ->
                        if (item.meta().selectable) {
                            put(item.meta().id, true)
                        }
                    }
                }
            } ?: state.selectedItems
            // Passing no preselected items keeps the current selection but gives an empty
            // baseline, so any selection then differs from the baseline in requestBack.
            val initialSelectedItems = if (preselectedItems == null) emptySet() else selectedItems.filterValues { isSelected -> isSelected }.keys
            state.copy(
                contentSelectionEnabled = enable,
                selectedItems = selectedItems,
                initialSelectedItems = initialSelectedItems,
            )
        }
    }

    /**
     * Reset content state[ initialSelectedItems] to preserve state after actions are executed. This ensures that
     * returning to contentSelectionScreen doesn't take previous unselected selectable state.
     */
    fun resetInitialContentState(mostRecentEvent: ActionsWidgetEvent? = null) {
        // Uses the current selection as the new baseline, so requestBack will not ask for
        // confirmation about changes that were already handled.
        _state.update {
            it.copy(
                initialSelectedItems = it.selectedItems.filterValues { isSelected -> isSelected }.keys,
                mostRecentActionEvent = mostRecentEvent
            )
        }
    }

    fun dialogEvent(event: DialogEvent) {
        when (event) {
            is DialogEvent.Dismiss, is DialogEvent.DismissButton -> {
                _state.update { it.copy(dialogState = null) }
            }

            is DialogEvent.ConfirmButton -> _state.update {
                it.copy(
                    dialogState = null,
                    dialogConfirmed = true,
                )
            }
        }
    }

    /**
     * Selects only the content items in the current geographic [MapStateRepository.extent].
     * 
     * Computes items intersecting the viewport from selectable markup and route items in state. Replaces current
     * selection via [selectOnly]. If selectable items are empty or the extent is not yet known, selection is cleared.
     */
    fun selectItemsInViewport() {
        // Reads selectableItems once, then passes the ids in the viewport to selectOnly.
        val idsInViewport = selectItemsInViewport.invoke(_state.value.selectableItems).toSet()
        selectOnly(idsInViewport)
    }

    fun exitSelectionMode() {
        // This must run while selection is still enabled: that way selectableItems rebuilds
        // selectedItems from the empty list and leaves it empty. If it runs after the mode is
        // disabled, the old selection is kept.
        selectableItems(emptyList())
        enableContentSelection(false)
        _state.update { it.copy(mostRecentActionEvent = null, dialogConfirmed = false) }
    }

    fun requestBack() {
        // Only true entries count, so {a=true, b=false} matches a baseline of {a}.
        val selectedIds = _state.value.selectedItems.filterValues { isSelected -> isSelected }.keys
        // A dialog is shown when the selection differs from the baseline, unless the last action
        // event asked to skip it. Otherwise, back goes ahead by setting dialogConfirmed.
        if (_state.value.initialSelectedItems.toSet() != selectedIds &&
            _state.value.mostRecentActionEvent !is ActionsWidgetEventSkipConfirmCancelDialog) {
            _state.update { it.copy(dialogState = cancelDialog()) }
        } else {
            _state.update { it.copy(mostRecentActionEvent = null, dialogConfirmed = true) }
        }
    }
}

/**
 * Confirming this dialog sets dialogConfirmed through dialogEvent.
 */
private fun cancelDialog() = DialogState(
    title = R.string.bulk_action_cancelConfirmationDialog_title.asStringWrapper(),
    positiveButton = R.string.common_yes.asStringWrapper(),
    negativeButton = R.string.dialog_button_no_go_back.asStringWrapper(),
)

/*
 * Keeps the visibility of a folder's action bar as a state flow. start works out once whether the
 * viewer may act on the folder and stores that in canAct. update and onEvent rebuild the state
 * from that flag. start must run first: until then canAct is false, so the bar shows only while
 * selection is on.
 */
package com.galrotra.galrotra.content.contentlist.uses.folderdetail

import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetEvent
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetState
import com.galrotra.galrotra.content.contentlist.selection.ContentSelectionState
import com.galrotra.galrotra.sharing.domain.ShareRole
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A folder's action bar (export, share, save while editing): it shows for a folder the viewer may
 * share or edit, and while its content is being selected.
 */
class FolderDetailActionButtons {
    /**
     * Every change replaces the whole state with a new ActionsWidgetState that sets only
     * actionsVisible, so its other fields keep their defaults.
     */
    private val _state = MutableStateFlow(ActionsWidgetState())
    val state: StateFlow<ActionsWidgetState> = _state.asStateFlow()
    /**
     * Only start sets this; update and onEvent read it as the base visibility.
     */
    private var canAct = false

    fun start(isOwned: Boolean, shareRole: ShareRole?, isBasicUserFolderShareEnabled: Boolean, isBasicUser: Boolean, hasContent: Boolean) {
        // Needs content, plus ownership or the contributor role, plus, for a basic user, ownership
        // or the basic-user sharing switch. E.g. a basic contributor with the switch off:
        // hasContent and the role pass, but !isBasicUser, the switch and isOwned are all false, so
        // canAct is false.
        canAct = hasContent && (isOwned || shareRole == ShareRole.CONTRIBUTOR) && (!isBasicUser || isBasicUserFolderShareEnabled || isOwned)
        _state.value = ActionsWidgetState(actionsVisible = canAct)
    }

    fun update(contentSelectionState: ContentSelectionState) {
        // Selection shows the bar even when canAct is false; leaving selection falls back to
        // canAct.
        _state.value = ActionsWidgetState(actionsVisible = canAct || contentSelectionState.contentSelectionEnabled)
    }

    fun onEvent(event: ActionsWidgetEvent) {
        // Save drops the effect of selection and returns visibility to canAct; every other event
        // leaves the state as it is.
        if (event == ActionsWidgetEvent.Save) _state.value = ActionsWidgetState(actionsVisible = canAct)
    }
}

package com.galrotra.galrotra.content.contentlist.uses

import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetEvent
import com.galrotra.galrotra.content.contentlist.selection.ContentSelectionState
import com.galrotra.galrotra.content.contentlist.shared.events.ContentDispatchEvent
import com.galrotra.galrotra.content.contentlist.shared.state.ContentEvent
import com.galrotra.galrotra.content.contentlist.shared.system.DialogEvent
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A view model of a use of the content list (the markup list, a folder's details): it handles the
 * list's item, action bar and dialog events and hands what the screen must do to
 * [contentDispatchEvent].
 */
interface UgcViewModel {
    val contentDispatchEvent: MutableSharedFlow<ContentDispatchEvent>

    fun onItemEvent(event: ContentEvent, isSelectionModeEnabled: Boolean = false)

    fun onActionBarEvent(actionEvent: ActionsWidgetEvent)

    fun updateActionBar(contentSelectionState: ContentSelectionState)

    fun onDialogEvent(dialogEvent: DialogEvent) {}
}

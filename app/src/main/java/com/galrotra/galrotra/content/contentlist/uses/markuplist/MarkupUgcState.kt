/*
 * Holds the actions widget state for the markup list, starting from a fresh default instance.
 */
package com.galrotra.galrotra.content.contentlist.uses.markuplist

import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetState

data class MarkupUgcState(
    val actionsWidgetState: ActionsWidgetState = ActionsWidgetState(),
)

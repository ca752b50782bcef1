package com.galrotra.galrotra.content.presentation.markupList

/** What the user did on a row of a markup list. */
sealed interface MarkupUiEvent {
    /** The row of the markup or route [uuid] was tapped. */
    data class MarkupClicked(val uuid: String) : MarkupUiEvent
}

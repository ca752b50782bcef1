package com.galrotra.galrotra.content.contentlist.shared.system

/** What the user did with a content list's dialog. */
sealed interface DialogEvent {
    data object Dismiss : DialogEvent

    data object DismissButton : DialogEvent

    /** The positive button, with the payload of the dialog it confirms. */
    data class ConfirmButton(val dialogPayload: Any? = null) : DialogEvent
}

package com.galrotra.galrotra.content.presentation.markupList

import com.galrotra.galrotra.utils.constants.MarkupType

/** What the user did on a row of a markup list. */
sealed interface MarkupUiEvent {
    /** The row of the markup or route [uuid] was tapped. */
    data class MarkupClicked(val uuid: String) : MarkupUiEvent

    /** The checkbox of [uuid] asks to be [selected]. */
    data class MarkupSelected(val uuid: String, val selected: Boolean) : MarkupUiEvent

    /** The hidden markup [uuid]'s eye was tapped. */
    data class MarkupVisibilityToggled(val uuid: String) : MarkupUiEvent

    /** The menu button of [uuid] was tapped. */
    data class EllipsisClicked(val uuid: String) : MarkupUiEvent

    /** The header of the [type] section was tapped, to open or close it. */
    data class MarkupHeaderClicked(val type: MarkupType) : MarkupUiEvent
}

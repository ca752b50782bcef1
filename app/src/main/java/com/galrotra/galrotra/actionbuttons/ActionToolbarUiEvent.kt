package com.galrotra.galrotra.actionbuttons

/** What happened to a screen's action toolbar: its card raised or lowered, its buttons laid out, its sheet. */
sealed interface ActionToolbarUiEvent {
    data object BackgroundCardExpanded : ActionToolbarUiEvent

    data object BackgroundCardLowered : ActionToolbarUiEvent

    /** The buttons were laid out: whether all of them fit on the toolbar. */
    data class ButtonListSet(val allActionsVisible: Boolean) : ActionToolbarUiEvent

    data object EllipsisClicked : ActionToolbarUiEvent

    data object SheetActionClicked : ActionToolbarUiEvent

    data object SheetCollapsed : ActionToolbarUiEvent
}

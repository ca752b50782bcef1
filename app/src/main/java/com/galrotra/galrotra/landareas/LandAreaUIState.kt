package com.galrotra.galrotra.landareas

import com.galrotra.galrotra.actionbuttons.ActionToolbarUiEvent

/**
 * Represents the UI state of the Land Area screen.
 *
 * @param allActionsVisible True if all action buttons are visible.
 * @param buttonEllipsisVisible True if the ellipsis button should be visible.
 * @param actionSheetExpanded True if the action sheet is expanded.
 */

data class LandAreaUIState(
    val allActionsVisible: Boolean = true,
    val buttonEllipsisVisible: Boolean = false,
    val actionSheetExpanded: Boolean = false
) {
    /**
     * Updates the state of the land area UI based on the given [ActionToolbarUiEvent].
     *
     * @param event The event to update the state with.
     * @return The updated land area UI state.
     */
    fun withActionUIEvent(event: ActionToolbarUiEvent) = when (event) {
        is ActionToolbarUiEvent.BackgroundCardExpanded -> copy(
            buttonEllipsisVisible = !allActionsVisible
        )

        is ActionToolbarUiEvent.BackgroundCardLowered -> copy(
            buttonEllipsisVisible = false,
            actionSheetExpanded = false
        )

        is ActionToolbarUiEvent.ButtonListSet -> copy(
            allActionsVisible = event.allActionsVisible,
        )

        is ActionToolbarUiEvent.EllipsisClicked -> copy(
            actionSheetExpanded = true,
        )

        is ActionToolbarUiEvent.SheetActionClicked -> copy(
            actionSheetExpanded = false,
        )

        is ActionToolbarUiEvent.SheetCollapsed -> copy(
            actionSheetExpanded = false,
        )
    }
}

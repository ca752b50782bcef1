/*
 * Gathers the folder details screen's user events into one sealed hierarchy, so a when over them
 * must handle every case.
 */
package com.galrotra.galrotra.content.presentation.folderDetail

/** What the user did on a folder's details screen. */
sealed interface FolderDetailUiEvent {
    /**
     * Carries the new state of both switches together, not just the switch that changed.
     */
    data class FolderContentVisibilityChanged(val folderContentVisibility: FolderContentVisibility) : FolderDetailUiEvent
    data object Refresh : FolderDetailUiEvent
    data object Upgrade : FolderDetailUiEvent
    data object DismissUpgradeModal : FolderDetailUiEvent
    data object Exit : FolderDetailUiEvent
    data class HideOnMapToggled(val hidden: Boolean) : FolderDetailUiEvent
}

package com.galrotra.galrotra.content.presentation.folderDetail

/**
 * A folder's two visibility switches, "only show this folder's content" and "hide this folder's
 * content": each with its position and whether the user changed it.
 */
data class FolderContentVisibility(
    val onlyShowThisFolderContent: Switch = Switch(),
    val hideThisFolderContent: Switch = Switch(),
) {
    data class Switch(val visible: Boolean = false, val userChanged: Boolean = false)
}

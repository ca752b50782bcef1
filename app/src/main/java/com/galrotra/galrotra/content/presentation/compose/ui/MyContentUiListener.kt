package com.galrotra.galrotra.content.presentation.compose.ui

/**
 * Content clicks also carry viewerOwned, which is not in the documented parameters.
 */
interface MyContentUiListener {
    /** Called when user clicks the View All Content button */
    fun onViewAllContent()

    /**
     * Called when user clicks on a content
     * @param collectionId the id of the content
     * @param entityCount the number of markups in the content
     */
    fun onContentClicked(collectionId: String, entityCount: Int, viewerOwned: Boolean)

    /**
     * Called when user clicks on the add folder button
     */
    fun onAddFolder()
}

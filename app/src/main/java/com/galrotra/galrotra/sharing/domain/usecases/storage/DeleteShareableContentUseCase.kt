/*
 * Splits a mixed list of shareable content by type and hands each non-empty group to the matching
 * delete use case, in a fixed order: collections, then markups, then routes. Each call finishes
 * before the next begins. An item goes to a use case only if both its type tag and its runtime
 * class match, so an item whose tag and class disagree is silently dropped.
 */
package com.galrotra.galrotra.sharing.domain.usecases.storage

import com.galrotra.galrotra.sharing.domain.ShareableContent
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableCollection
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableMarkup
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableRoute
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableType

/**
 * Deletes [ShareableContent] from storage, split by type into collections, markups and routes.
 */
class DeleteShareableContentUseCase(
    private val deleteShareableCollections: DeleteShareableCollectionsUseCase,
    private val deleteShareableMarkups: DeleteShareableMarkupsUseCase,
    private val deleteShareableRoutes: DeleteShareableRoutesUseCase,
) {

    suspend operator fun invoke(content: List<ShareableContent>) {
        // filterIsInstance narrows the list to the typed form the collection use case needs, and
        // it also drops any item whose class doesn't match its COLLECTION tag.
        content.filter { it.type == ShareableType.COLLECTION }.filterIsInstance<ShareableCollection>().let {
            if (it.isNotEmpty()) {
                deleteShareableCollections(it)
            }
        }

        content.filter { it.type == ShareableType.MARKUP }.filterIsInstance<ShareableMarkup>().let {
            if (it.isNotEmpty()) {
                deleteShareableMarkups(it)
            }
        }

        content.filter { it.type == ShareableType.ROUTE }.filterIsInstance<ShareableRoute>().let {
            if (it.isNotEmpty()) {
                deleteShareableRoutes(it)
            }
        }
    }
}

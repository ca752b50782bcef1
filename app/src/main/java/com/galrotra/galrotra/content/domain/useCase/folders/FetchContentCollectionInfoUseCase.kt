/*
 * Builds a folder's display entry from three checks: whether the viewer created it, whether its
 * permissions let the viewer add entities, and whether any of its markups are currently visible.
 */
package com.galrotra.galrotra.content.domain.useCase.folders

import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.content.collections.ContentCollectionDisplay
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.content.usecases.GetViewerIDUseCase
import com.talretro.domain.data.ContentCollectionPermission
import javax.inject.Inject

/**
 * One folder as My Content's folders show it. A land area's own folder is listed with its land area,
 * so it gives none.
 */
class FetchContentCollectionInfoUseCase @Inject constructor(
    private val getViewerID: GetViewerIDUseCase,
    private val markupRepository: WrapperMarkupRepository,
) {
    suspend operator fun invoke(
        collection: ContentCollection,
        landAreaCollectionIds: List<String>,
    ): ContentCollectionDisplay? {
        if (collection.uuid in landAreaCollectionIds) return null
        val viewerOwned = collection.createdBy == getViewerID()
        // A missing permissions object counts as no permissions, so the viewer is then not a
        // contributor.
        val contributor = collection.permissions?.permissions.orEmpty()
            .contains(ContentCollectionPermission.COLLECTION_ADD_ENTITY)
        // Reads the visible markups once, as a set, so each entity check below is a lookup rather
        // than a list scan.
        val visibleUuids = markupRepository.visibleMarkups.value.map { it.uuid }.toSet()
        // An empty folder is never all-hidden; entities with markups a and b and visible set {c}
        // give true.
        return ContentCollectionDisplay(
            listItem = collection,
            viewerOwned = viewerOwned,
            canBeModified = viewerOwned || contributor,
            allContentsHidden = collection.entities.isNotEmpty() &&
                collection.entities.none { it.markupUUID in visibleUuids },
        )
    }
}

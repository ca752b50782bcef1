package com.galrotra.galrotra.content.presentation.contentcollection.content.utils.useCase

import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AcquireMyContentItemsUseCase(
    private val myContentMarkupItem: MyContentMarkupItem,
    private val myContentRouteItem: MyContentRouteItem,
) {
    /**
     * Acquire a list of MyContentGroup from the current markups and routes and return a merged list.
     *
     * Add a group summarising all markups to the beginning of the list, followed by the merged groups.
     */
    suspend operator fun invoke(): List<MyContentGroup> {
        return withContext(Dispatchers.IO) {
            val myContentCollections = myContentMarkupItem()
            val contentRouteGroups = myContentRouteItem()

            // Markup groups come first, then routes, and that order is kept after the summary
            // group.
            val mergedContentGroups = myContentCollections + contentRouteGroups
            val markupTypeAll = MarkupType.NONE

            // Create a MyContentGroup representing the markups as if they're one group.
            val allMarkupGroup = MyContentGroup(
                markupType = markupTypeAll,
                totalCount = mergedContentGroups.sumOf { it.count },
                allVisible = mergedContentGroups.all { it.allVisible || it.totalCount == 0 },
                visibleCount = mergedContentGroups.sumOf { it.visibleCount },
            )

            // The summary group is always at index 0.
            listOf(allMarkupGroup) + mergedContentGroups
        }
    }
}

/*
 * Turns each emitted collection list into a CollectionModified refresh reason carrying the
 * collections' uuids, and forwards it to the wrapped collector.
 */
package com.galrotra.galrotra.content.contentlist.providers.markups

import com.galrotra.common.result.ONXResult
import com.galrotra.core.log.Log
import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.content.contentlist.providers.utils.RefreshDataReason
import kotlinx.coroutines.flow.FlowCollector

internal class CollectionModifiedCollector(
    private val collector: FlowCollector<RefreshDataReason>
) : FlowCollector<ONXResult<List<ContentCollection>>> {
    override suspend fun emit(value: ONXResult<List<ContentCollection>>) {
        Log.d(
            "Collections modified: ${value.getOrNull()?.map { it.uuid }}",
            tag = "LandAreaCollection"
        )
        // When getOrNull() gives null, orEmpty() turns it into an empty uuid list, so a reason is
        // still forwarded.
        val collectionsModifiedRefreshHint =
            RefreshDataReason.CollectionModified(value.getOrNull()?.map { it.uuid }.orEmpty())
        collector.emit(collectionsModifiedRefreshHint)
    }
}

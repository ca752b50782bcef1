package com.galrotra.galrotra.sharing.domain

import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableCollection
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableType
import com.galrotra.galrotra.sharing.domain.usecases.FetchCollectionContentUseCase
import kotlinx.coroutines.flow.firstOrNull

fun SharePayload.contentWithType(type: ShareableType): List<ShareableContent> = this.content.filter {
    it.type == type
}

/**
 * collections need to have the content uuids fetched at the last moment so the number of content entities must
 * be fetched with this function
 */
suspend fun SharePayload.contentCount(fetchCollectionContentUseCase: FetchCollectionContentUseCase): Int {
    // Only the first item decides the branch. Empty content falls through to the size branch and
    // gives 0.
    val payloadContent = content.firstOrNull()
    return when (payloadContent) {
        is ShareableCollection -> {
            val fetchedContent = fetchCollectionContentUseCase.invoke(payloadContent).firstOrNull()
            // The fetch always runs, but newEntities takes precedence when set. The result is 0
            // when neither yields a list.
            payloadContent.newEntities?.size ?: fetchedContent?.size ?: 0
        }
        else -> content.size
    }
}

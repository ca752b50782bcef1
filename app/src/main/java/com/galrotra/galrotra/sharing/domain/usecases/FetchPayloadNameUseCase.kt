/*
 * Builds a cold flow that emits one display name, or null, for a share payload, using only the
 * payload's first content item. Land-area and collection shares are checked first. A collection's
 * name needs a repository lookup, so `flowOn` runs the whole block on the IO dispatcher.
 */
package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableCollection
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableLandArea
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableMarkup
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableRoute
import com.galrotra.galrotra.sharing.util.isCollectionShare
import com.galrotra.galrotra.sharing.util.isLandAreaShare
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FetchPayloadNameUseCase(
    private val markupRepository: WrapperMarkupRepository,
    private val ioDispatcher: CoroutineDispatcher,
) {

    operator fun invoke(payload: SharePayload): Flow<String?> {
        return flow {
            // Any items after the first are ignored, and an empty content list gives null here.
            val content = payload.content.firstOrNull()
            val name = when {
                payload.isLandAreaShare() -> {
                    val area = content as? ShareableLandArea
                    area?.landArea?.name
                }
                payload.isCollectionShare() -> {
                    // If the first item is not a collection, this emits null and ends the block
                    // early, skipping the final emit so that only one value is sent.
                    val collection = content as? ShareableCollection ?: return@flow emit(null)
                    val collectionEntity = markupRepository.fetchCollection(collection.collectionId).getOrNull()
                    collectionEntity?.name
                }
                else -> {
                    if (payload.content.isNotEmpty()) {
                        val markup = content as? ShareableMarkup
                        val route = content as? ShareableRoute
                        // The markup name wins. The route description's name is used only when the
                        // item is not a markup or the markup's name is null.
                        markup?.markup?.name ?: route?.routeDescAndRoute?.routeDesc?.name
                    } else {
                        null
                    }
                }
            }
            emit(name)
        }.flowOn(ioDispatcher)
    }
}

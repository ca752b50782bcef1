/*
 * Turns the repository's overview arguments into a stream of RichContentPlace values, mapping
 * again on each emission. Null arguments, no features, or no rich content item all emit null.
 */
package com.galrotra.galrotra.trailreports.domain

import com.galrotra.galrotra.featurequery.overview.RichContentPlace
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.map.getRichContentItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

/** The rich content place the query card shows (the first feature of its overview), or null. */
class GetRichContentPlaceUseCase @Inject constructor(
    private val richContentRepository: RichContentRepository,
) {
    operator fun invoke(): Flow<RichContentPlace?> = richContentRepository.overviewFragmentArgs.map { args ->
        args?.features?.firstOrNull()?.getRichContentItem()?.let {
            // geobuf is kept only when the geometry holds a String; any other value gives null.
            RichContentPlace(name = it.name, adventureId = it.id, geobuf = it.geometry.geobuf as? String, placeModel = it)
        }
    }
}

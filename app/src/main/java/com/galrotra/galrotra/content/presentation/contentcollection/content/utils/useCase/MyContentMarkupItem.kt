/*
 * Turns the repository's per-type markup counts into My Content rows, one row per count entry, in
 * the repository's order.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.utils.useCase

import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentGroup

/** My Content's rows of the markup types, from the stored markups' counts. */
class MyContentMarkupItem(private val markupRepository: WrapperMarkupRepository) {
    suspend operator fun invoke(): List<MyContentGroup> =
        markupRepository.fetchMarkupTypeCounts().map {
            // allVisible needs at least one markup, so a type with a count of 0 and a visibleCount
            // of 0 is not reported as all visible.
            MyContentGroup(it.type, it.count, it.count > 0 && it.visibleCount == it.count, it.visibleCount)
        }
}

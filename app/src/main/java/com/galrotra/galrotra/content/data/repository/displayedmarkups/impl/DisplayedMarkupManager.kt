package com.galrotra.galrotra.content.data.repository.displayedmarkups.impl

import com.galrotra.common.migration.MarkupType
import com.galrotra.common.result.ONXResult
import com.galrotra.galrotra.content.data.repository.MarkupRepository
import com.galrotra.markups.data.entity.Markup
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The markups the map draws: those shown, as of the last change. */
class DisplayedMarkups {
    private val _renderFeatures = MutableStateFlow<List<Markup>>(emptyList())
    val renderFeatures: StateFlow<List<Markup>> = _renderFeatures

    internal fun update(visible: List<Markup>) {
        _renderFeatures.value = visible
    }
}

/**
 * The markups of the store as the map and the lists show them, held in [CachedMarkups] and read
 * again from the store on each lookup by type, so deletions and visibility changes show.
 */
@Singleton
class DisplayedMarkupManager @Inject constructor(private val markupRepository: MarkupRepository) {
    private val cachedMarkups = CachedMarkups()
    val displayedMarkups = DisplayedMarkups()

    private suspend fun reload() {
        cachedMarkups.reset(markupRepository.fetchAllUndeletedMarkups(MarkupType.NONE, null))
        displayedMarkups.update(cachedMarkups.visible())
    }

    suspend fun findByType(type: MarkupType): List<Markup> {
        reload()
        return cachedMarkups.findByType(type)
    }

    suspend fun getAnyMarkupFromDb(uuid: String): ONXResult<Markup> = markupRepository.fetchMarkupForUUID(uuid)

    suspend fun saveMarkup(markup: Markup, shouldRefresh: Boolean): Boolean = saveMarkups(listOf(markup), !shouldRefresh)

    suspend fun saveMarkups(markups: List<Markup>, fromSynchronization: Boolean): Boolean {
        val saved = markupRepository.saveMarkups(markups)
        if (saved) {
            markupRepository.refreshVisibleMarkups()
            reload()
        }
        return saved
    }
}

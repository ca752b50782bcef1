package com.galrotra.galrotra.content.domain.repository

import com.galrotra.galrotra.content.presentation.contentFilter.ContentFilter
import kotlinx.coroutines.flow.StateFlow

/**
 * My Content's selected filter, kept with the user's preferences.
 */
interface ContentFilterRepository {
    fun getSelectedContentFilterFlow(): StateFlow<ContentFilter>
    suspend fun saveSelectedContentFilter(contentFilter: ContentFilter)
    suspend fun clearSharedByUserFilter()
}

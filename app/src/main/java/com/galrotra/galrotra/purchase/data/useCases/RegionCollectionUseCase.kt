/*
 * Lists state collections for a spinner, filtered by a search text. fetchCollections loads the
 * collections of type STATE on the IO dispatcher, sorted by name ascending with null or empty
 * names dropped, into one state flow. searchFor puts the query into a second state flow.
 * newStateSelectorItems combines the two, so it re-emits whenever either one changes. Until a
 * fetch finishes, the list is empty.
 */
package com.galrotra.galrotra.purchase.data.useCases

import com.galrotra.galrotra.customviews.spinner.ONXSpinnerItem
import com.galrotra.galrotra.layers.data.CollectionModel
import com.galrotra.galrotra.layers.data.CollectionModel_Table
import com.galrotra.galrotra.utils.AppConstants
import com.raizlabs.android.dbflow.sql.language.SQLite
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The states a membership can be bought for (the main database's state collections, by name), as
 * the state selector lists them, narrowed to the names holding the search text.
 */
class RegionCollectionUseCase(
    private val scope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
) {
    private val collections = MutableStateFlow<List<CollectionModel>>(emptyList())
    private val searchQuery = MutableStateFlow("")

    /**
     * The query is trimmed and matched case-insensitively anywhere in the name. For example, " mon
     * " keeps both Montana and Vermont.
     */
    val newStateSelectorItems: Flow<List<ONXSpinnerItem>> = combine(collections, searchQuery) { states, query ->
        states.filter { it.name.orEmpty().contains(query.trim(), ignoreCase = true) }
            .map { ONXSpinnerItem(it.name.orEmpty(), it.uniqueCode, false, it) }
    }

    fun searchFor(searchQuery: String) {
        this.searchQuery.value = searchQuery
    }

    fun fetchCollections() {
        // Each call launches a separate load, and its result replaces the whole list.
        scope.launch(ioDispatcher) {
            collections.value = SQLite.select().from(CollectionModel::class.java)
                .where(CollectionModel_Table.type.eq(AppConstants.CollectionType.STATE))
                .orderBy(CollectionModel_Table.name, true)
                .queryList()
                .filter { !it.name.isNullOrEmpty() }
        }
    }
}

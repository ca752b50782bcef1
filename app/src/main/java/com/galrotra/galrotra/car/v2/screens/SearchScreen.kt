/*
 * Shows a car search screen whose results come from CarSearchRepository rather than from the typed
 * text itself. Each keystroke or submit asks the repository to search, and the repository's
 * results flow, collected while the screen is started, stores the list and calls invalidate so
 * onGetTemplate rebuilds. The stored search text seeds the search box and, with the results, picks
 * what buildResultsList renders: a no-results message, category shortcuts, or one row per
 * destination.
 */
package com.galrotra.galrotra.car.v2.screens

import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.ItemList
import androidx.car.app.model.SearchTemplate
import androidx.car.app.model.Template
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.R
import com.galrotra.galrotra.car.v2.data.CarSearchRepository
import com.galrotra.galrotra.car.v2.data.search.CarNavigationDestination
import com.galrotra.galrotra.car.v2.screens.builders.MenuBuilder
import com.galrotra.galrotra.car.v2.session.onxcarcontext.ONXCarContext
import com.galrotra.galrotra.car.v2.utils.CarSearchCategory
import kotlinx.coroutines.launch

class SearchScreen(
    private val onXCarContext: ONXCarContext,
    private val carSearchRepository: CarSearchRepository
) : Screen(onXCarContext.carContext) {

    private val menuBuilder = MenuBuilder(onXCarContext.carContext)
    /**
     * Last list emitted by the repository; a null emission is stored as empty so buildResultsList
     * only has to test isEmpty.
     */
    private var searchResults: List<CarNavigationDestination> = emptyList()
    private var searchText: String = ""

    init {
        // Both collectors run only while the screen is at least STARTED and restart each time it
        // returns to STARTED, so emissions while stopped are not applied until then.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                carSearchRepository.searchResults.collect {
                    searchResults = it ?: emptyList()
                    invalidate()
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // No invalidate here, so new text only reaches the search box and the case choice
                // on the next rebuild, such as the one a results emission triggers.
                carSearchRepository.storedSearchText.collect {
                    searchText = it
                }
            }
        }
    }

    override fun onGetTemplate(): Template {
        return SearchTemplate.Builder(object : SearchTemplate.SearchCallback {
            override fun onSearchTextChanged(searchText: String) {
                doSearch(searchText)
            }

            override fun onSearchSubmitted(searchText: String) {
                doSearch(searchText)
            }
        }).setHeaderAction(Action.BACK)
            .setShowKeyboardByDefault(false)
            .setItemList(buildResultsList())
            .setInitialSearchText(searchText)
            .build()
    }

    /**
     * Each call starts its own coroutine, and the outcome reaches the screen only through the
     * searchResults collector in init.
     */
    private fun doSearch(searchText: String) {
        lifecycleScope.launch {
            carSearchRepository.search(searchText)
        }
    }

    private fun buildResultsList(): ItemList {
        val list = ItemList.Builder()
        // Case order matters: text with no results shows a message, empty text with no results
        // shows the category menu, and any non-empty results are listed.
        when {
            searchResults.isEmpty() && searchText.isNotBlank() -> {
                list.setNoItemsMessage("No Results")
            }
            searchResults.isEmpty() && searchText.isEmpty() -> {
                menuBuilder.buildCategories(list) { searchCategory ->
                    when (searchCategory) {
                        CarSearchCategory.MY_CONTENT -> onXCarContext.pushToMyContentSearchGridScreen()
                        CarSearchCategory.NEARBY_TRAILS -> onXCarContext.pushToNearbyTrailsPlaceList()
                    }
                }
            }
            else -> {
                searchResults.forEach { searchDestination ->
                    list.addItem(
                        menuBuilder.buildRow(
                            searchDestination.title, searchDestination.address, R.drawable.ic_car_drop_waypoint
                        ) {
                            onXCarContext.pushToRoutePreviewScreen(searchDestination)
                        }
                    )
                }
            }
        }
        return list.build()
    }

    companion object
}

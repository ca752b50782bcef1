package com.galrotra.galrotra.search.compose.ui

/**
 * A filter chip of the search list: the group's value and its place among the chips, with the
 * label it shows and how many results it holds.
 */
data class SearchCategoryFilter(
    val value: String = "",
    val sortOrder: Int = 0,
    val count: Int = 0,
    val label: String = value,
)

/** The chip that is picked and all the chips to pick from. */
data class CategoryFilterDisplay(
    val selected: SearchCategoryFilter,
    val filters: List<SearchCategoryFilter>,
)

package com.galrotra.galrotra.content.contentlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.galrotra.content.contentlist.filters.rules.RuleList
import com.galrotra.galrotra.content.contentlist.filters.rules.toList
import com.galrotra.galrotra.content.contentlist.providers.UserGeneratedContentProvider
import com.galrotra.galrotra.content.contentlist.providers.markups.MarkupUserGeneratedContentProvider
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.MarkupListItemState
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.events.EyeballClicked
import com.galrotra.galrotra.content.contentlist.providers.routes.RouteUserGeneratedContentProvider
import com.galrotra.galrotra.content.contentlist.shared.state.ContentEvent
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The items of a content list and how many the rules let through of all there are. */
data class ContentListInfo(
    val contentList: List<ContentListItem> = emptyList(),
    val filteredCount: Int = 0,
    val unfilteredCount: Int = 0,
)

/** The content list screen's list, [loading] until the providers have listed under the rules. */
data class ContentListUiState(
    val contentListInfo: ContentListInfo = ContentListInfo(),
    val loading: Boolean = true,
)

/** The content list screen's items: the markups' and the routes' providers' lists under the screen's rules, one after the other. */
@HiltViewModel
class ContentListViewModel @Inject constructor(
    markupProvider: MarkupUserGeneratedContentProvider,
    routeProvider: RouteUserGeneratedContentProvider,
) : ViewModel() {
    private val providers: List<UserGeneratedContentProvider> = listOf(markupProvider, routeProvider)

    private val _uiState = MutableStateFlow(ContentListUiState())
    val uiState: StateFlow<ContentListUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            combine(providers.map { it.selectedItems }) { lists ->
                ContentListInfo(
                    contentList = lists.flatMap { it.contentModels },
                    filteredCount = lists.sumOf { it.filteredCount },
                    unfilteredCount = lists.sumOf { it.totalCount },
                )
            }.collect { info -> _uiState.value = ContentListUiState(info, loading = false) }
        }
    }

    fun applyRules(rules: RuleList) {
        _uiState.update { it.copy(loading = true) }
        providers.forEach { it.externalRules.tryEmit(rules.toList()) }
    }

    /** An item's eyeball shows it on the map: the list shows it so at once, before the store lists it again. */
    fun onEvent(event: ContentEvent) {
        if (event !is EyeballClicked) return
        val id = event.contentItem.meta().id
        _uiState.update { state ->
            val list = state.contentListInfo.contentList.map { item ->
                if (item is MarkupListItemState && item.meta().id == id) {
                    item.copy(contentItemMetadata = item.contentItemMetadata.copy(isSelected = true))
                } else {
                    item
                }
            }
            state.copy(contentListInfo = state.contentListInfo.copy(contentList = list))
        }
    }
}

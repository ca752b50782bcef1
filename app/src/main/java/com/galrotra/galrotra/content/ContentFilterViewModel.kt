/*
 * Backs a content filter screen by keeping a UI state flow in sync with the repository's saved
 * filter. On creation it starts collecting that filter into the state and, once, loads shared-by
 * authors, waypoint icons and waypoint colours. Taps on colours, types, users and the photos-only
 * switch change only the in-memory state. Nothing is persisted until submitClicked builds a
 * ContentFilter from the state, or clearClicked saves an unfiltered one. The saved filter then
 * comes back through the collector in init and is merged into the state with withFilter.
 */
package com.galrotra.galrotra.content

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.content.domain.repository.ContentFilterRepository
import com.galrotra.galrotra.content.presentation.contentFilter.ContentFilter
import com.galrotra.galrotra.content.usecases.MarkupUseCases
import com.galrotra.galrotra.utils.constants.MarkupType
import com.galrotra.galrotra.waypoints.AppWaypoints
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ContentFilterViewModel(
    savedStateHandle: SavedStateHandle,
    private val contentFilterRepository: ContentFilterRepository,
    markupUseCases: MarkupUseCases
): ViewModel() {

    /**
     * Read from the "markup_type" saved-state key, falling back to NONE. It picks which markups
     * are fetched, and the authors of those markups fill the shared-by list.
     */
    private val markupType: MarkupType =
        savedStateHandle.get<MarkupType>("markup_type") ?: MarkupType.NONE

    private val _state = MutableStateFlow(ContentFilterState())

    val state: Flow<ContentFilterState> = _state

    /**
     * The current value of this flow supplies onMapOnly in submitClicked, because this screen
     * never edits that flag.
     */
    private val _selectedFilter: StateFlow<ContentFilter> = contentFilterRepository.getSelectedContentFilterFlow()

    init {
        viewModelScope.launch {
            _selectedFilter.collect { filter ->
                _state.update { it.withFilter(filter) }
            }
        }

        viewModelScope.launch {
            // The four fetches run one after another in a single coroutine. The state gets a
            // single update only after all of them return, and a null author result becomes an
            // empty list.
            val markups = markupUseCases.fetchMarkups(markupType)
            val sharedByUsers = markupUseCases.fetchMarkupAuthors(markups) ?: emptyList()
            val colors = markupUseCases.fetchWaypointColors()
            val icons = markupUseCases.fetchWaypointIcons()

            _state.update {
                it.withSharedByUsers(sharedByUsers)
                    .withWaypointTypes(icons)
                    .withWaypointColors(colors)
            }

        }
    }

    /**
     * Works as a toggle: tapping a colour that is already selected removes it, and any other
     * colour is added.
     */
    fun colorClicked(rgbaColor: RGBAColor) {
        viewModelScope.launch {
            if (_state.value.selectedColors.contains(rgbaColor)) {
                _state.update {
                    it.withSelectedColors(_state.value.selectedColors.minus(rgbaColor))
                }
            } else {
                _state.update {
                    it.withSelectedColors(_state.value.selectedColors.plus(rgbaColor))
                }
            }
        }
    }

    fun typeClicked(type: String) {
        // Whether the type is checked is read before launching, so the toggle depends on the state
        // at the moment of the tap.
        val currentlyChecked = _state.value.selectedTypes.contains(type)
        viewModelScope.launch {
            if (currentlyChecked) {
                _state.update {
                    it.withSelectedTypes(_state.value.selectedTypes.minus(type))
                }
            } else {
                _state.update {
                    it.withSelectedTypes(_state.value.selectedTypes.plus(type))
                }
            }
        }
    }

    /**
     * selectedUser holds an account uuid, "ALL", or "" for no choice. Tapping the entry that is
     * already selected resets it to "", and items of any other subtype change nothing.
     */
    fun sharedUserClicked(user: FilterSharedByItem) {
        viewModelScope.launch {
            if (user is FilterSharedByItem.SharedByUserItem) {
                if (_state.value.selectedUser == user.accountInfo.uuid) {
                    _state.update { it.withSelectedUser("") }
                } else {
                    _state.update { it.withSelectedUser(user.accountInfo.uuid) }
                }
            } else if(user is FilterSharedByItem.SharedByAllItem) {
                if (_state.value.selectedUser == "ALL") {
                    _state.update { it.withSelectedUser("") }
                } else {
                    _state.update { it.withSelectedUser("ALL") }
                }
            }
        }
    }

    fun hasPhotosOnlyChecked(checked: Boolean) {
        viewModelScope.launch {
            _state.update { it.withHasPhotosOnly(checked) }
        }
    }

    fun clearClicked() {
        viewModelScope.launch {
            // Only the repository is written here. The local selections change when the collector
            // in init receives the unfiltered filter.
            contentFilterRepository.saveSelectedContentFilter(ContentFilter.unfiltered())
        }
    }

    fun submitClicked() {
        val selectedColors: List<RGBAColor> = _state.value.selectedColors
        val selectedTypes: List<String> = _state.value.selectedTypes

        // With selectedUser "ALL", the second argument is true and the last is null. With a uuid,
        // they are false and that uuid, and with "" they are false and null. Colours and types
        // become sets, which drops duplicates.
        val filter = ContentFilter(
            _selectedFilter.value.onMapOnly,
            _state.value.selectedUser == "ALL",
            _state.value.hasPhotoOnly,
            selectedTypes.toSet(),
            AppWaypoints.defaultColor.backgroundColor,
            selectedColors.toSet(),
            if (_state.value.selectedUser != "ALL" && _state.value.selectedUser.isNotNullNorBlank()) {
                _state.value.selectedUser
            } else {
                null
            }
        )

        viewModelScope.launch {
            contentFilterRepository.saveSelectedContentFilter(filter)
        }
    }


}

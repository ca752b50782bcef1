package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.markups

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.content.domain.useCase.markups.UpdateMarkupVisibilityUseCase
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentGroup
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.useCase.AcquireMyContentItemsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * My Content's markup type rows: each type's group (how many, how many shown) and showing or
 * hiding all markups of a type at once.
 */
@HiltViewModel
class MarkupContentViewModel @Inject constructor(
    private val acquireMyContentItems: AcquireMyContentItemsUseCase,
    private val markupRepository: WrapperMarkupRepository,
    private val updateMarkupVisibility: UpdateMarkupVisibilityUseCase,
) : ViewModel() {
    private val _state = MutableStateFlow(MarkupContentState())
    val state: StateFlow<MarkupContentState> = _state.asStateFlow()

    init {
        viewModelScope.launch { readGroups() }
    }

    /** Shows or hides every stored markup of [type] (of every type for NONE), then counts again. */
    fun setMarkupVisibilityByType(type: MarkupType, visible: Boolean) {
        viewModelScope.launch {
            updateMarkupVisibility(markupRepository.fetchAllUndeletedMarkupsWithGeometry(type, null), visible)
            readGroups()
        }
    }

    private suspend fun readGroups() {
        _state.value = MarkupContentState(acquireMyContentItems())
    }
}

/** The rows' groups: all markups first, then each type's. */
data class MarkupContentState(val myContentGroups: List<MyContentGroup> = emptyList())

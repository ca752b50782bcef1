package com.galrotra.galrotra.content.contentlist.filters

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The content list's display rules as its header sets them. The select button asks here to
 * enter selection mode when the list's own selection flow is off.
 */
@HiltViewModel
class ContentDisplayRulesViewModel @Inject constructor() : ViewModel() {
    private val _selectRequested = MutableStateFlow(false)

    /** Whether the user asked to select content from the list. */
    val selectRequested: StateFlow<Boolean> = _selectRequested.asStateFlow()

    fun onEnableSelectClick(enable: Boolean) {
        _selectRequested.value = enable
    }

    private val _contentType = MutableStateFlow<List<Any>>(emptyList())

    /** The content types the list shows, which its filters offer. */
    val contentType: StateFlow<List<Any>> = _contentType.asStateFlow()

    fun setContentType(contentType: List<Any>) {
        _contentType.value = contentType
    }
}

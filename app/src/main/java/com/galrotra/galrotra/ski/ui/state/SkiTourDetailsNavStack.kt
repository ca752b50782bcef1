package com.galrotra.galrotra.ski.ui.state

import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The ski tour content that the details card has shown, most recent on top: each opened region,
 * zone or route is loaded onto it, and leaving one shows the one before.
 */
class SkiTourDetailsNavStack {
    private val stack = ArrayDeque<Pair<GuideBookNavigation, SkiTourContentType>>()
    private val _currentContentParams = MutableStateFlow<Pair<GuideBookNavigation, SkiTourContentType>?>(null)

    /** The content on top, or null when there is none. */
    val currentContentParams: StateFlow<Pair<GuideBookNavigation, SkiTourContentType>?> = _currentContentParams.asStateFlow()

    fun loadContent(params: GuideBookNavigation, type: SkiTourContentType) {
        synchronized(stack) {
            stack.addLast(params to type)
            _currentContentParams.value = stack.last()
        }
    }

    /** Drops the content on top; the one under it becomes current. */
    fun loadPreviousContent() {
        synchronized(stack) {
            stack.removeLastOrNull()
            _currentContentParams.value = stack.lastOrNull()
        }
    }
}

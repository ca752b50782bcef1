package com.galrotra.galrotra.markups.route

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.markups.MarkupRepository
import com.galrotra.galrotra.sync.Synchronizer

/**
 * The create and edit route screens' view model, made by its assisted factory with its saved
 * state; nothing reads a member of it.
 */
class CreateEditRouteViewModel(
    val viewerRepository: ViewerRepository,
    val markupRepository: MarkupRepository,
    val synchronizer: Synchronizer,
    val savedStateHandle: SavedStateHandle,
) : ViewModel()

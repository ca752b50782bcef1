package com.galrotra.galrotra.markups.area

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.markups.MarkupRepository
import com.galrotra.galrotra.sync.Synchronizer

/**
 * The create and edit area screens' view model, made by its assisted factory with its saved state;
 * nothing reads a member of it.
 */
class CreateEditAreaViewModel(
    val viewerRepository: ViewerRepository,
    val markupRepository: MarkupRepository,
    val synchronizer: Synchronizer,
    val savedStateHandle: SavedStateHandle,
) : ViewModel()

package com.galrotra.galrotra.tracks

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.markups.MarkupRepository
import com.galrotra.galrotra.sync.Synchronizer

/**
 * The edit track screen's view model, made by its assisted factory with its saved state; nothing
 * reads a member of it.
 */
class EditTrackViewModel(
    val markupRepository: MarkupRepository,
    val synchronizer: Synchronizer,
    val savedStateHandle: SavedStateHandle,
) : ViewModel()

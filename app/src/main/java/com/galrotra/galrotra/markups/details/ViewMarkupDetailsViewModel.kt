package com.galrotra.galrotra.markups.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.markups.MarkupRepository
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.sync.Synchronizer

/**
 * The markup details screen's view model, made by its assisted factory with its saved state;
 * nothing reads a member of it.
 */
class ViewMarkupDetailsViewModel(
    val markupRepository: MarkupRepository,
    val viewerRepository: ViewerRepository,
    val synchronizer: Synchronizer,
    val splitSDKProvider: SplitSDKProvider,
    val savedStateHandle: SavedStateHandle,
) : ViewModel()

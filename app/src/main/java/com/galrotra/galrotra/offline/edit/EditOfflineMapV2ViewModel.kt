package com.galrotra.galrotra.offline.edit

import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.offline.OfflineMapsRepository
import androidx.lifecycle.SavedStateHandle

/**
 * A view model the app's Dagger graph provides (its factory gives what it is built from); nothing
 * calls a member of it.
 */
class EditOfflineMapV2ViewModel(
    private val offlineMapsRepository: OfflineMapsRepository,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel()

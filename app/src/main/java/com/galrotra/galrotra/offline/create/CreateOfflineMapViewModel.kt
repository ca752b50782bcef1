package com.galrotra.galrotra.offline.create

import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.offline.storage.TilestoreSyncRepository

/**
 * A view model the app's Dagger graph provides (its factory gives what it is built from); nothing
 * calls a member of it.
 */
class CreateOfflineMapViewModel(
    private val tilestoreSyncRepository: TilestoreSyncRepository,
) : ViewModel()

package com.galrotra.galrotra.offline.create

import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.offline.storage.TilestoreSyncRepository

/**
 * A view model the app's Dagger graph provides (its factory gives what it is built from); the
 * first commit holds no member of it that anything calls.
 */
class CreateOfflineMapViewModel(
    private val tilestoreSyncRepository: TilestoreSyncRepository,
) : ViewModel()

/*
 * Exposes the offline sharing manager's help bundle through a ViewModel, passing each call
 * straight through and holding no state of its own.
 */
package com.galrotra.galrotra.sharing.presentation.help

import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.sharing.domain.HelpBundle
import com.galrotra.galrotra.sharing.offline.data.OfflineSharingManager

class GetHelpViewModel(
    private val offlineSharingManager: OfflineSharingManager
): ViewModel() {
    fun getOfflineHelpBundle(): HelpBundle {
        return offlineSharingManager.getHelpBundle()
    }
}

package com.galrotra.galrotra.sharing.presentation.receiver

import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.account.ViewerRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The receiver's own account, as a received share needs it: whether they must give a name first. */
class SharingReceiverViewModel(private val viewerRepository: ViewerRepository) : ViewModel() {

    private val _state = MutableStateFlow(SharingReceiverState())
    val state: StateFlow<SharingReceiverState> = _state.asStateFlow()

    /** Reads the signed-in user's name and membership again. */
    fun fetchAccountInfo() {
        val viewer = viewerRepository.getViewer()
        _state.value = _state.value.withAccountDetails(viewer.firstName, viewer.lastName, viewerRepository.getSubscription()?.isTrial)
    }
}

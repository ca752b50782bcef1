package com.galrotra.galrotra.sharing.presentation.receiver

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.galrotra.account.ViewerRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The receiver dialog's account side: whether the receiver must give a name before accepting. */
class SharingReceiverViewModel(private val viewerRepository: ViewerRepository) : ViewModel() {

    private val _state = MutableStateFlow(SharingReceiverState())
    val state: StateFlow<SharingReceiverState> = _state.asStateFlow()

    /** Reads the signed-in account's name and membership again. */
    fun fetchAccountInfo() {
        viewModelScope.launch {
            val account = viewerRepository.fetchAccountInfo().firstOrNull()
            _state.update {
                it.withAccountDetails(account?.firstName, account?.lastName, viewerRepository.getSubscription()?.isTrial)
            }
        }
    }
}

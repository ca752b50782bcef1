package com.galrotra.galrotra.markups

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galrotra.galrotra.markups.sharing.SharedMarkupsRepository

class ViewSharedMarkupViewModel(markupUUID: String?) : ViewModel() {

    /**
     * Requested once when the view model is built, so it lasts across configuration changes.
     */
    val sharedMarkup: LiveData<Markup?> = SharedMarkupsRepository.getSharedMarkup(markupUUID)

    /**
     * Passes a possibly null uuid on to the repository unchanged.
     */
    class Factory(private val markupUUID: String?) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // create ignores modelClass and always builds this view model, so the cast is right
            // only when this class is requested.
            @Suppress("UNCHECKED_CAST")
            return ViewSharedMarkupViewModel(markupUUID) as T
        }
    }

}

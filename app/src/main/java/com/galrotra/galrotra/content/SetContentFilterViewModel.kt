package com.galrotra.galrotra.content

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.galrotra.galrotra.content.presentation.contentFilter.ContentFilter

/**
 * ViewModel For setting a ContentFilter.
 *
 * The filter itself is held by ContentRepository.
 */

class SetContentFilterViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Live data for the current filter setting.
     * This is delegating to a Repository.
     */
    val currentFilter: LiveData<ContentFilter> = ContentRepository.getFilter(application)

    /**
     * Simple Live data to transform ContentFilterData
     * into just its onMapOnly value
     */
    val onMapOnly = MediatorLiveData<Boolean>().apply {
        // Stays true until the repository filter emits, then mirrors onMapOnly, and only while
        // something observes it.
        value = true
        addSource(currentFilter) { filter -> value = filter.onMapOnly }
    }
}

/*
 * Reads the markup mode from the saved state and, if it is View, fetches that markup by UUID from
 * the repository into LiveData. The mode is stored first, during init. A failed fetch is only
 * logged. A successful result with no value leaves the markup unset.
 */
package com.galrotra.galrotra.markups.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.markups.Markup
import com.galrotra.galrotra.markups.MarkupRepository
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

/**
 * View model that provides markup details for the View/Edit markup screen
 */
class MarkupDetailsViewModel @AssistedInject constructor(
    markupRepository: MarkupRepository,
    viewerRepository: ViewerRepository,
    @Assisted private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Null when the saved state has no "mode" entry; init then stores no mode and starts no fetch.
     */
    private val markupMode = savedStateHandle.get<ViewEditMarkupMode>("mode")

    private val _viewEditMarkup = MutableLiveData<Markup>()

    private val _viewEditMarkupMode = MutableLiveData<ViewEditMarkupMode>()

    /**
     * Runs once per view model; the fetched markup arrives later through onSuccess, which writes
     * it with setViewEditMarkup.
     */
    init {

        // save whether we are viewing or editing the fragment
        markupMode?.let {
            setViewEditMarkupMode(it)
        }

        // get the markup details
        markupMode.takeIf { it is ViewEditMarkupMode.View }?.let { viewMode ->
            (viewMode as? ViewEditMarkupMode.View)?.let { markupRepository.fetchMarkupForUUID(it.markupUUID) }
        }?.subscribeBy(
            onSuccess = { markupResult ->
                markupResult.getOrNull()?.let { markup ->
                    setViewEditMarkup(markup)
                }
            },
            onError = {
                Timber.e(it,"Error: $it")
            }
        )
    }

    private fun setViewEditMarkup(markup: Markup) {
        _viewEditMarkup.value = markup
    }

    /**
     * Public, so callers can change the mode after init has set it from the saved state.
     */
    fun setViewEditMarkupMode(viewEditMarkupMode: ViewEditMarkupMode){
        _viewEditMarkupMode.value = viewEditMarkupMode
    }
}

package com.galrotra.galrotra.featurequery

import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.search.SearchRepository

/**
 * A view model the app's Dagger graph provides (its factory gives what it is built from); nothing
 * calls a member of it.
 */
class MapQueryContainerViewModel(
    private val searchRepository: SearchRepository,
) : ViewModel()

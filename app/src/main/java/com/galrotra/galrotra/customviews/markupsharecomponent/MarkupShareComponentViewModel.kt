package com.galrotra.galrotra.customviews.markupsharecomponent

import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.markups.MarkupRepository
import com.galrotra.galrotra.sync.Synchronizer
import android.content.Context

/**
 * A view model the app's Dagger graph provides (its factory gives what it is built from); nothing
 * calls a member of it.
 */
class MarkupShareComponentViewModel(
    private val connectivityRepository: ConnectivityRepository,
    private val viewerRepository: ViewerRepository,
    private val markupRepository: MarkupRepository,
    private val synchronizer: Synchronizer,
    private val appContext: Context,
) : ViewModel()

package com.galrotra.galrotra.offline

import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.offline.OfflineMapsRepository
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import android.content.Context

/**
 * A view model the app's Dagger graph provides (its factory gives what it is built from); the
 * first commit holds no member of it that anything calls.
 */
class OfflineMapsViewModel(
    private val offlineMapsRepository: OfflineMapsRepository,
    private val connectivityRepository: ConnectivityRepository,
    private val appContext: Context,
) : ViewModel()

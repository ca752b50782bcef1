package com.galrotra.galrotra.search

import android.content.Context
import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.useraction.data.UserViewedType

/**
 * Maps a type name to a UserViewedType. Any other name, including one in different case, gives
 * null.
 */
private fun String.toUserViewedType(): UserViewedType? = when (this) {
    "BikeRoute" -> UserViewedType.BikeRoute
    "Trailhead" -> UserViewedType.Trailhead
    "OffroadRoute" -> UserViewedType.OffroadRoute
    "SnowmobileRoute" -> UserViewedType.SnowmobileRoute
    "HikeRoute" -> UserViewedType.HikeRoute
    "SnowRoute" -> UserViewedType.SnowRoute
    else -> null
}

/**
 * The search screen's view model, as the app's Dagger graph provides it (its factory gives what it
 * is built from); nothing calls a member of it.
 */
class SearchViewModel(
    private val connectivityRepository: ConnectivityRepository,
    private val searchRepository: SearchRepository,
    private val appContext: Context,
) : ViewModel()

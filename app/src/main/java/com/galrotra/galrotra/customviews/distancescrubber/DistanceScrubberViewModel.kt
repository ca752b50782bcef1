package com.galrotra.galrotra.customviews.distancescrubber

import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.preferences.PreferencesDatasource

/**
 * A view model the app's Dagger graph provides (its factory gives what it is built from); nothing
 * calls a member of it.
 */
class DistanceScrubberViewModel(
    private val preferencesDatasource: PreferencesDatasource,
) : ViewModel()

package com.galrotra.galrotra.layers

import androidx.lifecycle.ViewModel
import android.app.Application
import com.galrotra.galrotra.account.ViewerRepository

/**
 * A view model the app's Dagger graph provides (its factory gives what it is built from); nothing
 * calls a member of it.
 */
class LayersParentViewModel(
    private val application: Application,
    private val viewerRepository: ViewerRepository,
) : ViewModel()

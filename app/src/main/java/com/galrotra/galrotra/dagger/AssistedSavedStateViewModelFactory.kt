/*
 * Declares a factory that builds a ViewModel of type T from a given SavedStateHandle.
 */
package com.galrotra.galrotra.dagger

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

interface AssistedSavedStateViewModelFactory<out T : ViewModel> {
    fun create(savedStateHandle: SavedStateHandle): T
}

package com.galrotra.galrotra.dagger

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner
import javax.inject.Provider

/**
 * The view model factory that the graph hands each BaseActivity and BaseFragment: a view model
 * with an assisted factory gets the owner's saved state; one with a plain provider is built from
 * the graph as it is.
 */
class InjectingSavedStateViewModelFactory(
    private val assistedFactories: Map<Class<out ViewModel>, AssistedSavedStateViewModelFactory<out ViewModel>>,
    private val viewModelProviders: Map<Class<out ViewModel>, Provider<ViewModel>>
) {
    /** Whether the graph builds [modelClass]. */
    fun builds(modelClass: Class<*>): Boolean = modelClass in assistedFactories || modelClass in viewModelProviders

    fun create(owner: SavedStateRegistryOwner, defaultArgs: Bundle? = null): ViewModelProvider.Factory =
        object : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
                assistedFactories[modelClass]?.let { return it.create(handle) as T }
                viewModelProviders[modelClass]?.let { return it.get() as T }
                throw IllegalArgumentException("No factory for view model ${modelClass.name}")
            }
        }
}

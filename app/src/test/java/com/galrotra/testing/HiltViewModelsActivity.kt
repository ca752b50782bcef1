package com.galrotra.testing

import com.galrotra.galrotra.BaseActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.Proxy
import javax.inject.Provider

/**
 * An activity of the app (on [BaseActivity]) that gives `hiltViewModel()` what a Hilt activity of the app's graph (which
 * the build does not hold) would: the keys of its Hilt view models and a view model
 * component that makes each from the SavedStateHandle of its owner (the activity or a navigation
 * entry). A test sets [viewModels] before the activity is created.
 */
open class HiltViewModelsActivity : BaseActivity(), GeneratedComponentManager<Any> {
    var viewModels: Map<Class<out ViewModel>, (SavedStateHandle) -> ViewModel> = emptyMap()

    // As a Hilt activity's, the activity's own view models come through Hilt's factory too
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(this, super.defaultViewModelProviderFactory)

    // Hilt's activity entry point is package-private: it is answered through a proxy
    override fun generatedComponent(): Any =
        Proxy.newProxyInstance(activityEntryPoint.classLoader, arrayOf(activityEntryPoint, GeneratedComponent::class.java)) { _, method, _ ->
            when (method.name) {
                "getViewModelKeys" -> viewModels.keys.associateWith { true }
                "getViewModelComponentBuilder" -> ComponentBuilder()
                else -> error("Not an entry point of the activity: ${method.name}")
            }
        }

    private inner class ComponentBuilder : ViewModelComponentBuilder {
        private lateinit var handle: SavedStateHandle
        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = apply { this.handle = handle }
        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this
        override fun build(): ViewModelComponent = Component(handle)
    }

    private inner class Component(private val handle: SavedStateHandle) :
        ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
            viewModels.mapKeys { it.key as Class<*> }.mapValues { (_, make) -> Provider { make(handle) } }
        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
    }

    private companion object {
        val activityEntryPoint: Class<*> =
            Class.forName("dagger.hilt.android.internal.lifecycle.HiltViewModelFactory\$ActivityCreatorEntryPoint")
    }
}

/*
 * Makes an activity that answers Hilt's component lookups itself. generatedComponent gives Hilt a
 * root whose fragment component builder always yields the one fragmentComponent. That component
 * injects nothing into the three trail camera fragments and supplies Hilt's internal factory
 * factory, which builds view models through viewModelComponentBuilder from the viewModels map. A
 * test must fill viewModels before a fragment asks for its view model, because the map is read
 * only when Hilt asks for the factory or the view model map.
 */
package com.galrotra.hunt.trailcameras

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galrotra.galrotra.BaseActivity
import com.galrotra.galrotra.trailcameras.TrailCameraDirectionPickerFragment
import com.galrotra.galrotra.trailcameras.TrailCameraDirectionPickerFragment_GeneratedInjector
import com.galrotra.hunt.trailcameras.read.TrailCameraEditFragment
import com.galrotra.hunt.trailcameras.read.TrailCameraEditFragment_GeneratedInjector
import com.galrotra.hunt.trailcameras.read.TrailCamerasFragment
import com.galrotra.hunt.trailcameras.read.TrailCamerasFragment_GeneratedInjector
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Provider

/**
 * A Hilt activity for the trail camera fragments. The app's Hilt graph is not in the build,
 * so a test hands in the fragments' view models ([viewModels], each made from the fragment's saved
 * state), which Hilt's factory then makes as it would from the graph's view model component; the
 * activity's own view models come from the Dagger graph, as the app's activities take them.
 */
class TrailCameraFragmentHost : BaseActivity(), GeneratedComponentManager<Any> {
    /**
     * Made anew on every read, so ViewModelProvider(host) in a test gets the activity's view
     * models from here, never from viewModels.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = injectingViewModelFactory.create(this)

    /**
     * The keys tell Hilt which classes it may build, and each lambda builds one from the
     * SavedStateHandle Hilt passed for the requesting fragment.
     */
    var viewModels: Map<Class<out ViewModel>, (SavedStateHandle) -> ViewModel> = emptyMap()

    private val viewModelComponentBuilder = object : ViewModelComponentBuilder {
        // build reads this, so savedStateHandle must be called first or the lateinit read throws.
        private lateinit var handle: SavedStateHandle

        override fun savedStateHandle(handle: SavedStateHandle) = apply { this.handle = handle }

        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle) = this

        override fun build(): ViewModelComponent {
            // Copied to a local so the built component keeps this handle even if the builder later
            // gets another.
            val handle = handle
            return object : ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
                /**
                 * Each Provider.get calls the lambda again, so every request makes a new view
                 * model from the captured handle.
                 */
                override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
                    viewModels.mapValues { (_, create) -> Provider { create(handle) } }

                override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
            }
        }
    }

    private val fragmentComponent = object : FragmentComponent, GeneratedComponent, DefaultViewModelFactories.FragmentEntryPoint,
        TrailCameraDirectionPickerFragment_GeneratedInjector, TrailCamerasFragment_GeneratedInjector, TrailCameraEditFragment_GeneratedInjector {
        // Every class in viewModels is marked true, and the factory builds those classes through
        // viewModelComponentBuilder.
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModels.keys.associateWith { true }, viewModelComponentBuilder)

        // The fragments take nothing but their view models from the graph
        override fun injectTrailCameraDirectionPickerFragment(trailCameraDirectionPickerFragment: TrailCameraDirectionPickerFragment) = Unit
        override fun injectTrailCamerasFragment(trailCamerasFragment: TrailCamerasFragment) = Unit
        override fun injectTrailCameraEditFragment(trailCameraEditFragment: TrailCameraEditFragment) = Unit
    }

    /**
     * The builder ignores which fragment it is given and hands back the same fragmentComponent, so
     * all fragments in the host share it.
     */
    private val component = object : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this

            override fun build(): FragmentComponent = fragmentComponent
        }
    }

    /**
     * Hilt's component managers reach the activity's component through this, so every fragment
     * lookup starts at component.
     */
    override fun generatedComponent(): Any = component
}

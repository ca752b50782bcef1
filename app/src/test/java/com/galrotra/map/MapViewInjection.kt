/*
 * Supplies the map views with their dependencies in tests by posing as the Hilt component an
 * activity would hold. A test builds a MapViewBindings, often through testMapViewBindings, and
 * wraps it with the activity in a HiltActivityContext. A view constructed on that context asks
 * Hilt's view component manager for its component. The manager finds the context's generated
 * component, gets a builder from it, and builds a ViewInjector over the same bindings. The view
 * then calls its own inject method, which sets each field through the generated members injector.
 * The bindings must therefore be complete before any view is constructed on the context.
 */
package com.galrotra.map

import android.app.Activity
import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.view.View
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.core.network.data.connectivity.AndroidConnectivityUtils
import com.galrotra.identity.sdk.external.IdentityClient
import com.galrotra.identity.sdk.internal.IdentityClientImpl
import com.galrotra.map.location.MapLocationConsumer
import com.galrotra.map.location.StatefulLocationProvider
import com.galrotra.map.nomap.NoMapView
import com.galrotra.map.nomap.NoMapView_GeneratedInjector
import com.galrotra.map.nomap.NoMapView_MembersInjector
import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.map.onyx.OnxOnyxView_GeneratedInjector
import com.galrotra.map.onyx.OnxOnyxView_MembersInjector
import com.galrotra.map.onyx.layers.OnyxLmsClient
import com.galrotra.testing.IdentityFixture
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import galrotra.layermanagementservice.data.repository.LMSRepositoryImpl
import galrotra.layermanagementservice.data.room.LMSDatabaseProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The bindings that the app's Hilt graph gives the map views, which the build does not
 * hold: a test hands them in through an activity context, and Hilt's view component manager takes
 * them from there as it would from a Hilt activity.
 */
internal class MapViewBindings(
    val runtimePluginManager: RuntimePluginManager,
    val identityClient: IdentityClient,
    val connectivityUtils: ConnectivityUtils,
    val locationProvider: StatefulLocationProvider,
    val lmsClient: OnyxLmsClient,
)

/**
 * The bindings a test's map view gets by default: the identity fixture's client, the activity's
 * connectivity, a location provider that gives no fix, and the layer management service's local
 * store.
 */
internal fun testMapViewBindings(
    activity: Activity,
    identity: IdentityFixture,
    scope: CoroutineScope,
    runtimePluginManager: RuntimePluginManager,
) = MapViewBindings(
    runtimePluginManager = runtimePluginManager,
    identityClient = IdentityClientImpl(identity.repository),
    connectivityUtils = AndroidConnectivityUtils(activity, activity.getSystemService(ConnectivityManager::class.java)!!, Dispatchers.Unconfined, scope),
    locationProvider = object : StatefulLocationProvider {
        /**
         * Every call is ignored, so no consumer is ever registered and none receives a location.
         */
        override fun registerLocationConsumer(consumer: MapLocationConsumer) = Unit
        override fun unRegisterLocationConsumer(consumer: MapLocationConsumer) = Unit
        override fun onLocationPermissionGranted() = Unit
    },
    lmsClient = object : OnyxLmsClient {
        // Each set of bindings opens its own repository over the local database that the provider
        // builds for this activity.
        override val lmsRepository = LMSRepositoryImpl(LMSDatabaseProvider(activity))
        // These flags turn on the layer management service and the phase 1 plugin and leave phase
        // 2 off.
        override val isUseLayerManagementService = true
        override val isUsePhase1Plugin = true
        override val isUsePhase2Plugin = false
    },
)

/**
 * Wraps the activity so that resources and system services still come from it. As a
 * GeneratedComponentManager, it is what Hilt's view component manager finds when it looks for a
 * parent component in a view's context.
 */
internal class HiltActivityContext(activity: Activity, private val bindings: MapViewBindings) :
    ContextWrapper(activity), GeneratedComponentManager<Any> {

    // Created once per context and shared by every view built on it. It implements the builder
    // entry point that the view component manager casts the parent component to.
    private val component = object : GeneratedComponent, ViewComponentManager.ViewComponentBuilderEntryPoint {
        override fun viewComponentBuilder(): ViewComponentBuilder = object : ViewComponentBuilder {
            // The view is ignored and the same builder is returned, so every view on this context
            // receives the same bindings.
            override fun view(view: View): ViewComponentBuilder = this

            override fun build(): ViewComponent = ViewInjector(bindings)
        }
    }

    // Returns the same component object on every call.
    override fun generatedComponent(): Any = component
}

/**
 * Implements each view's generated injector interface, so a view that casts its component to that
 * interface finds its inject method here. Only NoMapView and OnxOnyxView are covered.
 */
private class ViewInjector(private val bindings: MapViewBindings) :
    ViewComponent, NoMapView_GeneratedInjector, OnxOnyxView_GeneratedInjector {

    override fun injectNoMapView(noMapView: NoMapView) {
        NoMapView_MembersInjector.injectRuntimePluginManager(noMapView, bindings.runtimePluginManager)
    }

    override fun injectOnxOnyxView(onxOnyxView: OnxOnyxView) {
        // A fixed style address that the tests read back from the map's style once it has loaded.
        OnxOnyxView_MembersInjector.injectStyleUrl(onxOnyxView, "https://maps.example/style.json".toHttpUrl())
        OnxOnyxView_MembersInjector.injectMainDispatcher(onxOnyxView, Dispatchers.Main)
        OnxOnyxView_MembersInjector.injectRuntimePluginManager(onxOnyxView, bindings.runtimePluginManager)
        // An implementation that overrides nothing, so every member it has keeps its interface
        // default.
        OnxOnyxView_MembersInjector.injectMapHttpService(onxOnyxView, object : MapNetworkProvider {})
        OnxOnyxView_MembersInjector.injectConnectivityUtils(onxOnyxView, bindings.connectivityUtils)
        OnxOnyxView_MembersInjector.injectIdentityClient(onxOnyxView, bindings.identityClient)
        OnxOnyxView_MembersInjector.injectLmsClient(onxOnyxView, bindings.lmsClient)
        OnxOnyxView_MembersInjector.injectOnxLocationProvider(onxOnyxView, bindings.locationProvider)
    }
}

/*
 * Declares the application-wide Hilt component, which carries the application's injector and the
 * entry points that the listed classes use to pull dependencies from it directly. It also holds
 * the builder entry points from which activity-retained and service components are made, which
 * puts it at the root of the components declared in these files.
 */
package com.galrotra.galrotra;

import com.galrotra.galrotra.car.ONXCarService;
import com.galrotra.galrotra.car.v2.session.ONXCarSession;
import com.galrotra.galrotra.map.mapboxnext.plugins.MbMapLifecycle;
import com.galrotra.galrotra.notifications.FirebaseMessagingProxy;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ONXApplication_HiltComponents$SingletonC implements ONXApplication_GeneratedInjector,
    ONXCarService.Companion.OnXCarServiceEntryPoint,
    ONXCarSession.Companion.OnxCarSessionEntryPoint,
    MbMapLifecycle.Companion.ONXOkHttpEntryPoint,
    FirebaseMessagingProxy.ONXFirebaseMessagingProxyEarlyEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    GeneratedComponent {
}

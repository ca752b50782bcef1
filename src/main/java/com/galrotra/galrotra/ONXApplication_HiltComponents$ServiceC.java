/*
 * Declares the service-level Hilt component with one injector for each of the four listed services
 * and no builder entry points, so no further component is made beneath it. It is reached through
 * the singleton component's service builder entry point.
 */
package com.galrotra.galrotra;

import com.galrotra.galrotra.locationsharing.LocationSharingForegroundService_GeneratedInjector;
import com.galrotra.galrotra.offline.storage.v2.BackgroundUpdateLauncherService_GeneratedInjector;
import com.galrotra.galrotra.tracks.TrackService_GeneratedInjector;
import com.galrotra.galrotra.wearable.WearableDataLayerListenerService_GeneratedInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ONXApplication_HiltComponents$ServiceC implements LocationSharingForegroundService_GeneratedInjector,
    BackgroundUpdateLauncherService_GeneratedInjector,
    TrackService_GeneratedInjector,
    WearableDataLayerListenerService_GeneratedInjector,
    ServiceComponent,
    GeneratedComponent {
}

/*
 * Assigns dependencies into the fields of an ONXMapboxView, one static method per field. Each
 * method takes the target instance and a value and stores the value directly, with no null check
 * and no return value. None of them reads another field, so they can run in any order, and a
 * repeated call simply overwrites the earlier value. The fields must be visible within this
 * package for these assignments to compile. Nothing here checks that every field ends up set.
 */
package com.galrotra.galrotra.map.mapboxnext;

import com.talretro.ui.attributes.waypoints.WaypointAttributes;
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase;
import com.galrotra.galrotra.connectivity.ConnectivityRepository;
import com.galrotra.core.network.connectivity.ConnectivityUtils;
import com.galrotra.flipper.plugin.monitor.Monitor;
import com.galrotra.identity.sdk.external.IdentityClient;
import com.galrotra.landareas.data.repository.LandAreasRepository;
import com.galrotra.map.RuntimePluginManager;
import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.basemaps.v2.BasemapRepository;
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository;
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository;
import com.galrotra.galrotra.layers.lms.LmsClient;
import com.galrotra.galrotra.map.MapImplementationManager;
import com.galrotra.galrotra.map.MapRepository;
import com.galrotra.galrotra.map.features.FeatureQueryListMapper;
import com.galrotra.galrotra.markups.MarkupEventManager;
import com.galrotra.galrotra.offline.OfflineMapRepository;
import com.galrotra.galrotra.offline.storage.TileRepository;
import com.galrotra.galrotra.performance.api.Tracer;
import com.galrotra.galrotra.routing.RouteClient;
import com.galrotra.galrotra.settings.EmployeeSettings;
import com.galrotra.galrotra.split.SplitSDKProvider;
import com.galrotra.galrotra.telemetry.TelemetryClient;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.HttpUrl;

@SuppressWarnings({
    "ArtifactSubstitution",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class ONXMapboxView_MembersInjector {
  // Stores the argument as given; a null argument leaves the field null, as with every method
  // here.
  public static void injectRuntimePluginManager(ONXMapboxView instance,
      RuntimePluginManager runtimePluginManager) {
    instance.runtimePluginManager = runtimePluginManager;
  }

  // The parameter type is WrapperMarkupRepository while the field is named markupRepository;
  // whatever instance is passed is what the view holds.
  public static void injectMarkupRepository(ONXMapboxView instance,
      WrapperMarkupRepository markupRepository) {
    instance.markupRepository = markupRepository;
  }

  public static void injectRichContentRepository(ONXMapboxView instance,
      RichContentRepository richContentRepository) {
    instance.richContentRepository = richContentRepository;
  }

  // MapboxFilterExpressions, ONXMapHttpService and OnxLocationProvider are not imported, so they
  // resolve from this same package.
  public static void injectMapboxFilterExpressions(ONXMapboxView instance,
      MapboxFilterExpressions mapboxFilterExpressions) {
    instance.mapboxFilterExpressions = mapboxFilterExpressions;
  }

  public static void injectViewerRepository(ONXMapboxView instance,
      ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }

  public static void injectTileRepository(ONXMapboxView instance, TileRepository tileRepository) {
    instance.tileRepository = tileRepository;
  }

  public static void injectHttpService(ONXMapboxView instance, ONXMapHttpService httpService) {
    instance.httpService = httpService;
  }

  public static void injectOnxLocationProvider(ONXMapboxView instance,
      OnxLocationProvider onxLocationProvider) {
    instance.onxLocationProvider = onxLocationProvider;
  }

  public static void injectBasemapRepository(ONXMapboxView instance,
      BasemapRepository basemapRepository) {
    instance.basemapRepository = basemapRepository;
  }

  public static void injectIdentityClient(ONXMapboxView instance, IdentityClient identityClient) {
    instance.identityClient = identityClient;
  }

  public static void injectMapImplementationManager(ONXMapboxView instance,
      MapImplementationManager mapImplementationManager) {
    instance.mapImplementationManager = mapImplementationManager;
  }

  public static void injectMapRepository(ONXMapboxView instance, MapRepository mapRepository) {
    instance.mapRepository = mapRepository;
  }

  public static void injectWaypointAttributes(ONXMapboxView instance,
      WaypointAttributes waypointAttributes) {
    instance.waypointAttributes = waypointAttributes;
  }

  public static void injectEmployeeSettings(ONXMapboxView instance,
      EmployeeSettings employeeSettings) {
    instance.employeeSettings = employeeSettings;
  }

  public static void injectOfflineMapRepository(ONXMapboxView instance,
      OfflineMapRepository offlineMapRepository) {
    instance.offlineMapRepository = offlineMapRepository;
  }

  // connectivityRepository and connectivityUtils are distinct types from different packages, held
  // in separate fields that each need their own call.
  public static void injectConnectivityRepository(ONXMapboxView instance,
      ConnectivityRepository connectivityRepository) {
    instance.connectivityRepository = connectivityRepository;
  }

  // styleUrl arrives as an already-parsed okhttp3 HttpUrl, so no string parsing or validation
  // happens here.
  public static void injectStyleUrl(ONXMapboxView instance, HttpUrl styleUrl) {
    instance.styleUrl = styleUrl;
  }

  public static void injectRouteClient(ONXMapboxView instance, RouteClient routeClient) {
    instance.routeClient = routeClient;
  }

  public static void injectLandAreaRepository(ONXMapboxView instance,
      LandAreasRepository landAreaRepository) {
    instance.landAreaRepository = landAreaRepository;
  }

  public static void injectSend(ONXMapboxView instance, SendAnalyticsEventUseCase send) {
    instance.send = send;
  }

  public static void injectMarkupEventManager(ONXMapboxView instance,
      MarkupEventManager markupEventManager) {
    instance.markupEventManager = markupEventManager;
  }

  public static void injectLmsClient(ONXMapboxView instance, LmsClient lmsClient) {
    instance.lmsClient = lmsClient;
  }

  public static void injectTelemetryClient(ONXMapboxView instance,
      TelemetryClient telemetryClient) {
    instance.telemetryClient = telemetryClient;
  }

  // The parameter type is SplitSDKProvider although the field is named splitClient; the provider
  // object itself is stored.
  public static void injectSplitClient(ONXMapboxView instance, SplitSDKProvider splitClient) {
    instance.splitClient = splitClient;
  }

  // mainDispatcher, defaultDispatcher and ioDispatcher all share the type CoroutineDispatcher, so
  // only the method name tells them apart; passing one dispatcher to the wrong method still
  // compiles, and nothing here would catch the mix-up.
  public static void injectMainDispatcher(ONXMapboxView instance,
      CoroutineDispatcher mainDispatcher) {
    instance.mainDispatcher = mainDispatcher;
  }

  // Second of the three CoroutineDispatcher fields; the value must match the default role named
  // here.
  public static void injectDefaultDispatcher(ONXMapboxView instance,
      CoroutineDispatcher defaultDispatcher) {
    instance.defaultDispatcher = defaultDispatcher;
  }

  // Third CoroutineDispatcher field; the value must match the io role named here.
  public static void injectIoDispatcher(ONXMapboxView instance, CoroutineDispatcher ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }

  public static void injectMonitor(ONXMapboxView instance, Monitor monitor) {
    instance.monitor = monitor;
  }

  public static void injectTracer(ONXMapboxView instance, Tracer tracer) {
    instance.tracer = tracer;
  }

  public static void injectConnectivityUtils(ONXMapboxView instance,
      ConnectivityUtils connectivityUtils) {
    instance.connectivityUtils = connectivityUtils;
  }

  // Stores the mapper reference as is; like the other methods, it neither copies nor validates it.
  public static void injectFeatureQueryListMapper(ONXMapboxView instance,
      FeatureQueryListMapper featureQueryListMapper) {
    instance.featureQueryListMapper = featureQueryListMapper;
  }
}

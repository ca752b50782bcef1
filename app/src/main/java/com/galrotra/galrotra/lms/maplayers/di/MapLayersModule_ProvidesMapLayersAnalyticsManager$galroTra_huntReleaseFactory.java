/*
 * Supplies MapLayersAnalyticsManager to the dependency graph by delegating to
 * MapLayersModule.INSTANCE. create wraps a provider of SendAnalyticsEventUseCase. Each get()
 * fetches a value from that provider and passes it through the static providing method, which
 * rejects a null result.
 */
package com.galrotra.galrotra.lms.maplayers.di;

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase;
import com.galrotra.galrotra.lms.maplayers.analytics.MapLayersAnalyticsManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MapLayersModule_ProvidesMapLayersAnalyticsManager$galroTra_huntReleaseFactory implements Provider<MapLayersAnalyticsManager> {
  @Override
  public MapLayersAnalyticsManager get() {
    // The module method is called again on every get(); this class keeps no cached result.
    return providesMapLayersAnalyticsManager$galroTra_huntRelease(sendProvider.get());
  }

  public static MapLayersAnalyticsManager providesMapLayersAnalyticsManager$galroTra_huntRelease(
      SendAnalyticsEventUseCase sendAnalyticsEventUseCase) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(MapLayersModule.INSTANCE.providesMapLayersAnalyticsManager$galroTra_huntRelease(sendAnalyticsEventUseCase));
  }

  // Only way to obtain an instance, since the constructor is private.
  public static Provider<MapLayersAnalyticsManager> create(
      javax.inject.Provider<SendAnalyticsEventUseCase> sendProvider) {
    return new MapLayersModule_ProvidesMapLayersAnalyticsManager$galroTra_huntReleaseFactory(sendProvider);
  }

  private final javax.inject.Provider<SendAnalyticsEventUseCase> sendProvider;

  private MapLayersModule_ProvidesMapLayersAnalyticsManager$galroTra_huntReleaseFactory(
      javax.inject.Provider<SendAnalyticsEventUseCase> sendProvider) {
    this.sendProvider = sendProvider;
  }
}

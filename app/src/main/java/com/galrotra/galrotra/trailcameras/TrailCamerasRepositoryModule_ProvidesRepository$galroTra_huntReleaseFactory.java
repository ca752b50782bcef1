/*
 * Builds the trail-camera repository for the dependency graph from four inputs: an IO dispatcher,
 * a data source, a coroutine scope and the trail-camera database. get() resolves each provider and
 * forwards the values to the static helper. The helper calls the module singleton and throws if
 * that returns null.
 */
package com.galrotra.galrotra.trailcameras;

import com.galrotra.hunt.trailcameras.TrailCamerasDataSource;
import com.galrotra.hunt.trailcameras.TrailCamerasRepository;
import com.galrotra.hunt.trailcameras.data.room.TrailCamerasDatabase;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class TrailCamerasRepositoryModule_ProvidesRepository$galroTra_huntReleaseFactory implements Provider<TrailCamerasRepository> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<TrailCamerasDataSource> trailCamerasDataSourceProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<TrailCamerasDatabase> dbProvider;

  public TrailCamerasRepositoryModule_ProvidesRepository$galroTra_huntReleaseFactory(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<TrailCamerasDataSource> trailCamerasDataSourceProvider,
      Provider<CoroutineScope> scopeProvider, Provider<TrailCamerasDatabase> dbProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.trailCamerasDataSourceProvider = trailCamerasDataSourceProvider;
    this.scopeProvider = scopeProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public TrailCamerasRepository get() {
    // The providers are read in the same order the constructor took them, and nothing here holds
    // the result, so each get() calls the module again.
    return providesRepository$galroTra_huntRelease(ioDispatcherProvider.get(), trailCamerasDataSourceProvider.get(), scopeProvider.get(), dbProvider.get());
  }

  public static TrailCamerasRepository providesRepository$galroTra_huntRelease(
      CoroutineDispatcher ioDispatcher, TrailCamerasDataSource trailCamerasDataSource,
      CoroutineScope scope, TrailCamerasDatabase db) {
    // checkNotNullFromProvides returns a non-null value unchanged and throws a
    // NullPointerException otherwise, so a null never reaches callers.
    return Preconditions.checkNotNullFromProvides(TrailCamerasRepositoryModule.INSTANCE.providesRepository$galroTra_huntRelease(ioDispatcher, trailCamerasDataSource, scope, db));
  }
}

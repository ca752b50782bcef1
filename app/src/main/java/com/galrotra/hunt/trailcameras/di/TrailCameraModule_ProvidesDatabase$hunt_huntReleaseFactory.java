/*
 * Supplies the trail cameras database to Dagger: get() takes a Context from its provider and
 * passes it to the module's providesDatabase, and the static method throws if that call returns
 * null.
 */
package com.galrotra.hunt.trailcameras.di;

import android.content.Context;

import com.galrotra.hunt.trailcameras.data.room.TrailCamerasDatabase;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TrailCameraModule_ProvidesDatabase$hunt_huntReleaseFactory implements Provider<TrailCamerasDatabase> {
  private final Provider<Context> contextProvider;

  public TrailCameraModule_ProvidesDatabase$hunt_huntReleaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TrailCamerasDatabase get() {
    return providesDatabase$hunt_huntRelease(this.contextProvider.get());
  }

  public static TrailCamerasDatabase providesDatabase$hunt_huntRelease(Context context) {
    return Preconditions.checkNotNullFromProvides(TrailCameraModule.INSTANCE.providesDatabase(context));
  }
}

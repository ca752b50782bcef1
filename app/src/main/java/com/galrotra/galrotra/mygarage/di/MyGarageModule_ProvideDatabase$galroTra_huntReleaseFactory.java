/*
 * Supplies the garage Room database to the dependency graph. get() pulls a Context from the
 * injected provider and hands it to the module singleton's provideDatabase method. The static
 * helper passes the result through Preconditions.checkNotNullFromProvides, which throws on null.
 */
package com.galrotra.galrotra.mygarage.di;

import android.content.Context;

import com.galrotra.galrotra.mygarage.data.room.MyGarageDatabase;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MyGarageModule_ProvideDatabase$galroTra_huntReleaseFactory implements Provider<MyGarageDatabase> {
  private final Provider<Context> appContextProvider;

  public MyGarageModule_ProvideDatabase$galroTra_huntReleaseFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public MyGarageDatabase get() {
    // Nothing here caches, so each get() asks the module again.
    return provideDatabase$galroTra_huntRelease(appContextProvider.get());
  }

  public static MyGarageDatabase provideDatabase$galroTra_huntRelease(Context appContext) {
    return Preconditions.checkNotNullFromProvides(MyGarageModule.INSTANCE.provideDatabase$galroTra_huntRelease(appContext));
  }
}

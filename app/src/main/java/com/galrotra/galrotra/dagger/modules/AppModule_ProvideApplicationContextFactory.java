/*
 * Supplies the application context as a Context for Dagger. Each get takes the Application from
 * its provider and passes it to AppModule's provideApplicationContext. It throws if that call
 * returns null.
 */
package com.galrotra.galrotra.dagger.modules;

import android.app.Application;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final Provider<Application> applicationProvider;

  public AppModule_ProvideApplicationContextFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // The provider is read on every get, not once at construction.
    return provideApplicationContext(applicationProvider.get());
  }

  public static AppModule_ProvideApplicationContextFactory create(Provider<Application> applicationProvider) {
    return new AppModule_ProvideApplicationContextFactory(applicationProvider);
  }

  public static Context provideApplicationContext(Application application) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApplicationContext(application));
  }
}

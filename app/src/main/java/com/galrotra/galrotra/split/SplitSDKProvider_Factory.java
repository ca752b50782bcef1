/*
 * Builds SplitSDKProvider from a Context, EmployeeSettings and a ViewerRepository, each taken from
 * a Provider. get resolves the three providers in constructor order on every call and forwards
 * them to newInstance, so each call yields a new SplitSDKProvider. create wraps the providers
 * without resolving them.
 */
package com.galrotra.galrotra.split;

import android.content.Context;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.settings.EmployeeSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplitSDKProvider_Factory implements Factory<SplitSDKProvider> {
  private final Provider<Context> contextProvider;

  /**
   * When this provider is backed by EmployeeSettings_Factory, resolving it also resolves a
   * PreferencesDatasource and a ViewerRepository.
   */
  private final Provider<EmployeeSettings> employeeSettingsProvider;

  private final Provider<ViewerRepository> viewerRepositoryProvider;

  public SplitSDKProvider_Factory(Provider<Context> contextProvider,
      Provider<EmployeeSettings> employeeSettingsProvider,
      Provider<ViewerRepository> viewerRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.employeeSettingsProvider = employeeSettingsProvider;
    this.viewerRepositoryProvider = viewerRepositoryProvider;
  }

  @Override
  public SplitSDKProvider get() {
    return newInstance(contextProvider.get(), employeeSettingsProvider.get(), viewerRepositoryProvider.get());
  }

  public static SplitSDKProvider_Factory create(Provider<Context> contextProvider,
      Provider<EmployeeSettings> employeeSettingsProvider,
      Provider<ViewerRepository> viewerRepositoryProvider) {
    return new SplitSDKProvider_Factory(contextProvider, employeeSettingsProvider, viewerRepositoryProvider);
  }

  /**
   * Builds the object directly from already resolved values.
   */
  public static SplitSDKProvider newInstance(Context context, EmployeeSettings employeeSettings,
      ViewerRepository viewerRepository) {
    return new SplitSDKProvider(context, employeeSettings, viewerRepository);
  }
}

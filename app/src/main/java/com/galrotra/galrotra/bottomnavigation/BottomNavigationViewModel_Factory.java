/*
 * Builds BottomNavigationViewModel objects in two steps: newInstance calls the constructor with
 * only the Application, then get() sets the viewerRepository field through
 * BottomNavigationViewModel_MembersInjector. Because the repository arrives by field assignment
 * after construction, the view model's constructor cannot use it. Calling newInstance alone
 * returns an instance whose viewerRepository is still unset.
 */
package com.galrotra.galrotra.bottomnavigation;

import android.app.Application;

import com.galrotra.galrotra.account.ViewerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BottomNavigationViewModel_Factory implements Factory<BottomNavigationViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<ViewerRepository> viewerRepositoryProvider;

  public BottomNavigationViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ViewerRepository> viewerRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.viewerRepositoryProvider = viewerRepositoryProvider;
  }

  @Override
  public BottomNavigationViewModel get() {
    BottomNavigationViewModel instance = newInstance(applicationProvider.get());
    // Must follow construction, since the instance has to exist first; skipping it leaves
    // viewerRepository unassigned.
    BottomNavigationViewModel_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    return instance;
  }

  public static BottomNavigationViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<ViewerRepository> viewerRepositoryProvider) {
    return new BottomNavigationViewModel_Factory(applicationProvider, viewerRepositoryProvider);
  }

  public static BottomNavigationViewModel newInstance(Application application) {
    return new BottomNavigationViewModel(application);
  }
}

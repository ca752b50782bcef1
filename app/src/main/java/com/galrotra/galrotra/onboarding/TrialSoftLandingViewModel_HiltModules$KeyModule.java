/*
 * Marks TrialSoftLandingViewModel as Hilt-created by adding its full class name as a key to the
 * ViewModel component's Boolean map multibinding.
 */
package com.galrotra.galrotra.onboarding;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(ViewModelComponent.class)
public final class TrialSoftLandingViewModel_HiltModules$KeyModule {
  @Provides
  @IntoMap
  @StringKey("com.galrotra.galrotra.onboarding.TrialSoftLandingViewModel")
  public static boolean provide() {
    // The value is constant, so only the key matters.
    return true;
  }
}

/*
 * Adds OnXNavigationViewModel's full class name as a key to the ViewModel component's Boolean map
 * multibinding, which marks it as Hilt-created.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(ViewModelComponent.class)
public final class OnXNavigationViewModel_HiltModules$KeyModule {
  @Provides
  @IntoMap
  @StringKey("com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui.OnXNavigationViewModel")
  public static boolean provide() {
    // The value is always true, so only the key matters.
    return true;
  }
}

/*
 * Marks NavigationDialogsViewModel as Hilt-created, since its full class name becomes a key in the
 * ViewModel component's Boolean map multibinding.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(ViewModelComponent.class)
public final class NavigationDialogsViewModel_HiltModules$KeyModule {
  @Provides
  @IntoMap
  @StringKey("com.galrotra.galrotra.routing.onxnavigation.uicomponents.NavigationDialogsViewModel")
  public static boolean provide() {
    // The value never varies, so lookups depend only on the key.
    return true;
  }
}

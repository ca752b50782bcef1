/*
 * Marks TestDriveViewModel as Hilt-created by adding its full class name as a key in the ViewModel
 * component's Boolean map multibinding.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.testdrive;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(ViewModelComponent.class)
public final class TestDriveViewModel_HiltModules$KeyModule {
  @Provides
  @IntoMap
  @StringKey("com.galrotra.galrotra.routing.onxnavigation.uicomponents.testdrive.TestDriveViewModel")
  public static boolean provide() {
    // The value is constant, and only the key counts.
    return true;
  }
}

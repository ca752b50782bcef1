/*
 * Marks RemoteUiViewModel as Hilt-created by keying its full class name into the ViewModel
 * component's Boolean map multibinding.
 */
package com.galrotra.galrotra.remoteui;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(ViewModelComponent.class)
public final class RemoteUiViewModel_HiltModules$KeyModule {
  @Provides
  @IntoMap
  @StringKey("com.galrotra.galrotra.remoteui.RemoteUiViewModel")
  public static boolean provide() {
    // The value is constant, and the key alone carries meaning.
    return true;
  }
}

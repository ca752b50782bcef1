/*
 * Adds UpsellOverviewViewModel's full class name as a key in the ViewModel component's Boolean map
 * multibinding, which marks it as Hilt-created.
 */
package com.galrotra.galrotra.purchase.upselloverview;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(ViewModelComponent.class)
public final class UpsellOverviewViewModel_HiltModules$KeyModule {
  @Provides
  @IntoMap
  @StringKey("com.galrotra.galrotra.purchase.upselloverview.UpsellOverviewViewModel")
  public static boolean provide() {
    // The value is always true, so only the key's presence matters.
    return true;
  }
}

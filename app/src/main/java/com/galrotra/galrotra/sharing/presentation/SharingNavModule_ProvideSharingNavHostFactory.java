/*
 * Supplies the SharingReceiverNavHost. Each get() fetches a fresh ReceiverHomeScreen from its
 * provider and hands it to SharingNavModule.INSTANCE.provideSharingNavHost. The static method does
 * the same for a screen the caller already has. Preconditions.checkNotNullFromProvides throws
 * rather than pass on a null host from the module.
 */
package com.galrotra.galrotra.sharing.presentation;

import com.galrotra.galrotra.sharing.presentation.receiver.ReceiverHomeScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharingNavModule_ProvideSharingNavHostFactory implements Factory<SharingReceiverNavHost> {
  private final Provider<ReceiverHomeScreen> receiverHomeScreenProvider;

  public SharingNavModule_ProvideSharingNavHostFactory(
      Provider<ReceiverHomeScreen> receiverHomeScreenProvider) {
    this.receiverHomeScreenProvider = receiverHomeScreenProvider;
  }

  @Override
  public SharingReceiverNavHost get() {
    return provideSharingNavHost(receiverHomeScreenProvider.get());
  }

  public static SharingReceiverNavHost provideSharingNavHost(ReceiverHomeScreen receiverHomeScreen) {
    return Preconditions.checkNotNullFromProvides(SharingNavModule.INSTANCE.provideSharingNavHost(receiverHomeScreen));
  }
}

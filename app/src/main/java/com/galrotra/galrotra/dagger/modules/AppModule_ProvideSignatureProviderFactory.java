/*
 * A Dagger factory for the SignatureProvider: each get() takes an XgpsAPI from its provider,
 * passes it to AppModule.INSTANCE.provideSignatureProvider and returns what that builds, keeping
 * no instance between calls.
 */
package com.galrotra.galrotra.dagger.modules;

import com.cloudinary.android.signed.SignatureProvider;
import com.galrotra.galrotra.retrofit.XgpsAPI;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_ProvideSignatureProviderFactory implements Factory<SignatureProvider> {
  private final Provider<XgpsAPI> xgpsAPIProvider;

  public AppModule_ProvideSignatureProviderFactory(Provider<XgpsAPI> xgpsAPIProvider) {
    this.xgpsAPIProvider = xgpsAPIProvider;
  }

  @Override
  public SignatureProvider get() {
    return provideSignatureProvider(xgpsAPIProvider.get());
  }

  public static AppModule_ProvideSignatureProviderFactory create(Provider<XgpsAPI> xgpsAPIProvider) {
    return new AppModule_ProvideSignatureProviderFactory(xgpsAPIProvider);
  }

  public static SignatureProvider provideSignatureProvider(XgpsAPI xgpsAPI) {
    // checkNotNullFromProvides throws if the module method returns null, so a null signer never
    // reaches the graph.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSignatureProvider(xgpsAPI));
  }
}

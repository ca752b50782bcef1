/*
 * Assembles an ONXOkHttpClientBuilder from seven collaborators. These are a headers interceptor,
 * an authorization interceptor, an error-logging interceptor, an identity interceptor, an identity
 * authenticator, a Flipper helper and a mock-response interceptor. The constructor stores one
 * provider for each. Each get() resolves all seven in a fixed order and passes them to the static
 * method. That method forwards them unchanged to
 * OkHttpClientModule.INSTANCE.provideOkHttpClientBuilder and rejects a null result. Nothing is
 * cached here, so each get() asks every provider again and builds a new builder through the
 * module.
 */
package com.galrotra.galrotra.dagger.modules;

import com.galrotra.flipper.util.OnxFlipperHelper;
import com.galrotra.identity.data.network.okhttp.IdentityAuthenticator;
import com.galrotra.identity.data.network.okhttp.IdentityInterceptor;
import com.galrotra.galrotra.dagger.modules.interceptors.AuthorizationInterceptor;
import com.galrotra.galrotra.dagger.modules.interceptors.OnxHeadersInterceptor;
import com.galrotra.galrotra.retrofit.okhttp.ONXOkHttpClientBuilder;
import com.galrotra.galrotra.utils.interceptors.LogNetworkErrorInterceptor;
import com.galrotra.galrotra.utils.interceptors.MockResponseInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OkHttpClientModule_ProvideOkHttpClientBuilderFactory implements Factory<ONXOkHttpClientBuilder> {
  private final Provider<OnxHeadersInterceptor> appHeadersInterceptorProvider;

  private final Provider<AuthorizationInterceptor> authorizationInterceptorProvider;

  private final Provider<LogNetworkErrorInterceptor> logNetworkErrorInterceptorProvider;

  private final Provider<IdentityInterceptor> identityInterceptorProvider;

  private final Provider<IdentityAuthenticator> identityAuthenticatorProvider;

  private final Provider<OnxFlipperHelper> onxFlipperHelperProvider;

  private final Provider<MockResponseInterceptor> mockResponseInterceptorProvider;

  /**
   * The constructor only stores the providers and resolves none of them. Building this factory
   * therefore creates no interceptor; the work waits until get() runs.
   */
  public OkHttpClientModule_ProvideOkHttpClientBuilderFactory(
      Provider<OnxHeadersInterceptor> appHeadersInterceptorProvider,
      Provider<AuthorizationInterceptor> authorizationInterceptorProvider,
      Provider<LogNetworkErrorInterceptor> logNetworkErrorInterceptorProvider,
      Provider<IdentityInterceptor> identityInterceptorProvider,
      Provider<IdentityAuthenticator> identityAuthenticatorProvider,
      Provider<OnxFlipperHelper> onxFlipperHelperProvider,
      Provider<MockResponseInterceptor> mockResponseInterceptorProvider) {
    this.appHeadersInterceptorProvider = appHeadersInterceptorProvider;
    this.authorizationInterceptorProvider = authorizationInterceptorProvider;
    this.logNetworkErrorInterceptorProvider = logNetworkErrorInterceptorProvider;
    this.identityInterceptorProvider = identityInterceptorProvider;
    this.identityAuthenticatorProvider = identityAuthenticatorProvider;
    this.onxFlipperHelperProvider = onxFlipperHelperProvider;
    this.mockResponseInterceptorProvider = mockResponseInterceptorProvider;
  }

  @Override
  public ONXOkHttpClientBuilder get() {
    // The providers are resolved left to right in the static method's parameter order. The seven
    // parameter types are all distinct, so passing a value in the wrong position fails to compile
    // rather than silently swapping collaborators.
    return provideOkHttpClientBuilder(appHeadersInterceptorProvider.get(), authorizationInterceptorProvider.get(), logNetworkErrorInterceptorProvider.get(), identityInterceptorProvider.get(), identityAuthenticatorProvider.get(), onxFlipperHelperProvider.get(), mockResponseInterceptorProvider.get());
  }

  public static ONXOkHttpClientBuilder provideOkHttpClientBuilder(
      OnxHeadersInterceptor appHeadersInterceptor,
      AuthorizationInterceptor authorizationInterceptor,
      LogNetworkErrorInterceptor logNetworkErrorInterceptor,
      IdentityInterceptor identityInterceptor, IdentityAuthenticator identityAuthenticator,
      OnxFlipperHelper onxFlipperHelper, MockResponseInterceptor mockResponseInterceptor) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // anything injected with this builder can rely on it being non-null.
    return Preconditions.checkNotNullFromProvides(OkHttpClientModule.INSTANCE.provideOkHttpClientBuilder(appHeadersInterceptor, authorizationInterceptor, logNetworkErrorInterceptor, identityInterceptor, identityAuthenticator, onxFlipperHelper, mockResponseInterceptor));
  }
}

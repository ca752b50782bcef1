/*
 * Assembles the offline sharing manager from nine injected inputs: a Context, a coroutine scope,
 * Moshi, payload encode and decode use cases, account-info and user-ID use cases, and default and
 * IO dispatchers. get() resolves every provider in constructor order and passes the values to the
 * static helper. The helper delegates to the SharingModule singleton and throws if it returns
 * null.
 */
package com.galrotra.galrotra.sharing.di;

import android.content.Context;

import com.galrotra.galrotra.account.usecases.FetchAccountInfoUseCase;
import com.galrotra.galrotra.account.usecases.GetUserIDUseCase;
import com.galrotra.galrotra.sharing.offline.data.OfflineSharingManager;
import com.galrotra.galrotra.sharing.offline.domain.usecases.DecodePayloadUseCase;
import com.galrotra.galrotra.sharing.offline.domain.usecases.EncodePayloadUseCase;
import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Declared against raw Provider, so code holding it as a plain Provider sees get() typed as
 * Object; the override narrows it to OfflineSharingManager.
 */
public final class SharingModule_ProvideOfflineSharingManagerFactory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<EncodePayloadUseCase> encodePayloadUseCaseProvider;

  private final Provider<DecodePayloadUseCase> decodePayloadUseCaseProvider;

  private final Provider<FetchAccountInfoUseCase> fetchAccountInfoUseCaseProvider;

  private final Provider<GetUserIDUseCase> getUserIDUseCaseProvider;

  /**
   * Both dispatcher providers share one type and are told apart only by position, default before
   * IO, so swapping the constructor arguments would swap the dispatchers with no compile error.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SharingModule_ProvideOfflineSharingManagerFactory(Provider<Context> contextProvider,
      Provider<CoroutineScope> scopeProvider, Provider<Moshi> moshiProvider,
      Provider<EncodePayloadUseCase> encodePayloadUseCaseProvider,
      Provider<DecodePayloadUseCase> decodePayloadUseCaseProvider,
      Provider<FetchAccountInfoUseCase> fetchAccountInfoUseCaseProvider,
      Provider<GetUserIDUseCase> getUserIDUseCaseProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.scopeProvider = scopeProvider;
    this.moshiProvider = moshiProvider;
    this.encodePayloadUseCaseProvider = encodePayloadUseCaseProvider;
    this.decodePayloadUseCaseProvider = decodePayloadUseCaseProvider;
    this.fetchAccountInfoUseCaseProvider = fetchAccountInfoUseCaseProvider;
    this.getUserIDUseCaseProvider = getUserIDUseCaseProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public OfflineSharingManager get() {
    // Each call resolves all nine providers anew and builds a new manager.
    return provideOfflineSharingManager(contextProvider.get(), scopeProvider.get(), moshiProvider.get(),
        encodePayloadUseCaseProvider.get(), decodePayloadUseCaseProvider.get(),
        fetchAccountInfoUseCaseProvider.get(), getUserIDUseCaseProvider.get(),
        defaultDispatcherProvider.get(), ioDispatcherProvider.get());
  }

  public static OfflineSharingManager provideOfflineSharingManager(Context context,
      CoroutineScope scope, Moshi moshi, EncodePayloadUseCase encodePayloadUseCase,
      DecodePayloadUseCase decodePayloadUseCase, FetchAccountInfoUseCase fetchAccountInfoUseCase,
      GetUserIDUseCase getUserIDUseCase, CoroutineDispatcher defaultDispatcher,
      CoroutineDispatcher ioDispatcher) {
    // Arguments go to the module in the order they arrived.
    return Preconditions.checkNotNullFromProvides(SharingModule.INSTANCE.provideOfflineSharingManager(context, scope, moshi, encodePayloadUseCase, decodePayloadUseCase, fetchAccountInfoUseCase, getUserIDUseCase, defaultDispatcher, ioDispatcher));
  }
}

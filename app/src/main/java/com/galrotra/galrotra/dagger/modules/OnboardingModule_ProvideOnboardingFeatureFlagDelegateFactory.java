/*
 * Supplies the OnboardingViewModelFeatureFlagDelegate, which OnboardingModule's single INSTANCE
 * builds from a CoroutineDispatcher.
 */
package com.galrotra.galrotra.dagger.modules;

import com.galrotra.galrotra.onboarding.OnboardingViewModelFeatureFlagDelegate;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OnboardingModule_ProvideOnboardingFeatureFlagDelegateFactory implements Provider<OnboardingViewModelFeatureFlagDelegate> {
    /**
     * The name says main dispatcher, but the value is whatever CoroutineDispatcher binding the
     * graph supplies; nothing here checks which one it is.
     */
    private final Provider<CoroutineDispatcher> mainDispatcherProvider;

    public OnboardingModule_ProvideOnboardingFeatureFlagDelegateFactory(Provider<CoroutineDispatcher> mainDispatcherProvider) {
        this.mainDispatcherProvider = mainDispatcherProvider;
    }

    @Override
    public OnboardingViewModelFeatureFlagDelegate get() {
        // The dispatcher is fetched on every get(), followed by a new call to the module.
        return provideOnboardingFeatureFlagDelegate(mainDispatcherProvider.get());
    }

    public static OnboardingViewModelFeatureFlagDelegate provideOnboardingFeatureFlagDelegate(CoroutineDispatcher mainDispatcher) {
        // A null delegate from the module throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(OnboardingModule.INSTANCE.provideOnboardingFeatureFlagDelegate(mainDispatcher));
    }
}

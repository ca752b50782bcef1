/*
 * Provides OnboardingViewModelFeatureFlagDelegateImpl as the delegate, handing it the
 * @MainDispatcher dispatcher; being unscoped, each injection gets a new instance.
 */
package com.galrotra.galrotra.dagger.modules

import com.galrotra.galrotra.onboarding.OnboardingViewModelFeatureFlagDelegate
import com.galrotra.galrotra.onboarding.OnboardingViewModelFeatureFlagDelegateImpl

import dagger.Module
import dagger.Provides

import kotlinx.coroutines.CoroutineDispatcher

@Module
object OnboardingModule {

    @Provides
    fun provideOnboardingFeatureFlagDelegate(
        @MainDispatcher mainDispatcher: CoroutineDispatcher
    ): OnboardingViewModelFeatureFlagDelegate {
        return OnboardingViewModelFeatureFlagDelegateImpl(mainDispatcher)
    }
}

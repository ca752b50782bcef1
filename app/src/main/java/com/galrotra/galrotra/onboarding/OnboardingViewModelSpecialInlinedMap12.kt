/*
 * Filters each emitted onboarding data's pages in place to keys known to OnboardingPageTypes, then
 * forwards that same object downstream; a null value is forwarded unchanged.
 */
package com.galrotra.galrotra.onboarding

import android.os.Build

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collect data from the onboarding data flow.
 */
internal class OnboardingViewModelSpecialInlinedMap12<T>(private val thisUnsafeFlow: FlowCollector<OnboardingData?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val onboardingData = value as OnboardingData?
        onboardingData?.let { data ->
            data.pages = data.pages?.filter { page -> OnboardingPageTypes.contains(page.key) }
            // Below Android 13 (API 33), the notification permission page is also removed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                data.pages = data.pages?.filter { page -> page.key != OnboardingPageTypes.NOTIFICATION_PERMISSION.key }
            }
        }
        thisUnsafeFlow.emit(onboardingData)
    }
}

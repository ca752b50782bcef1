package com.galrotra.galrotra.onboarding

import com.galrotra.supergraph.OnboardingResponseQuery

/**
 * The onboarding pages the server sends, in order; null when they could not be fetched. The
 * view model drops the pages it cannot show.
 */
class OnboardingData(onboardingPages: List<OnboardingResponseQuery.OnboardingPage>?) {
    var pages: List<OnboardingResponseQuery.OnboardingPage>? = onboardingPages
}

/*
 * Reports the optional completed step, then emits the skip-softlanding flag before the
 * page-advance signal.
 */
package com.galrotra.galrotra.onboarding

internal suspend fun OnboardingViewModel.advanceToNextOnboardingPageSteps(onboardingStepAction: String?, skipSoftlanding: Boolean) {
    onboardingStepAction?.let { step -> sendStepCompletedEvent(step) }
    _skipSoftlanding.emit(skipSoftlanding)
    _advancePage.emit(true)
}

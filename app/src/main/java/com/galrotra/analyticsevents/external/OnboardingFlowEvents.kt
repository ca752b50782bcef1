/*
 * Two fixed events that mark when the onboarding flow starts and finishes.
 */
package com.galrotra.analyticsevents.external

object OnboardingFlowInitiated : AnalyticsEvent("onboarding_flow_initiated")

object OnboardingFlowCompleted : AnalyticsEvent("onboarding_flow_completed")

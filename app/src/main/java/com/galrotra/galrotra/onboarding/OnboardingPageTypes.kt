package com.galrotra.galrotra.onboarding

/**
 * The kinds of onboarding page the app can show, by the key the server gives each page. A page
 * whose key is none of these is not shown.
 */
enum class OnboardingPageTypes(val key: String) {
    ACTIVITY_SELECTOR("activity_selector"),
    ONBOARDING_SELECTOR("onboarding_selector"),
    EDUCATION("education"),
    LOCATION_PROMPT("location_prompt"),
    NOTIFICATION_PERMISSION("notification_permission"),
    TRIAL_TIMELINE("trial_timeline"),
    PRODUCT_COMPARISON("product_comparison");

    companion object {
        fun contains(key: String): Boolean = entries.any { it.key == key }
    }
}

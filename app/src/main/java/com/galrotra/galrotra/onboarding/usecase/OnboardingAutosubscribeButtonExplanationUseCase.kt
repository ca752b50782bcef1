/*
 * Holds the price and subscription level for the primary button's explanation as state flows.
 * Setters replace the current value, collectors of the read-only views see the latest one, and
 * null means nothing is set.
 */
package com.galrotra.galrotra.onboarding.usecase

import com.galrotra.purchase.Subscription
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class OnboardingAutosubscribeButtonExplanationUseCase {
    private val _primaryButtonExplanationPrice = MutableStateFlow<String?>(null)
    val primaryButtonExplanationPrice: StateFlow<String?> = _primaryButtonExplanationPrice.asStateFlow()

    private val _primaryButtonExplanationLevel = MutableStateFlow<Subscription.Level?>(null)
    val primaryButtonExplanationLevel: StateFlow<Subscription.Level?> = _primaryButtonExplanationLevel.asStateFlow()

    /**
     * StateFlow drops equal values, so setting the same price again emits nothing.
     */
    fun setPrice(price: String?) {
        _primaryButtonExplanationPrice.value = price
    }

    fun setLevel(level: Subscription.Level?) {
        _primaryButtonExplanationLevel.value = level
    }
}

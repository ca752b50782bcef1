/*
 * Holds four on/off purchase feature flags as StateFlows that start false. Construction launches
 * one coroutine per flag in the given scope. Each coroutine calls the fetch use case with the
 * flag's name and writes the result into that flag's state. Collectors therefore see false first
 * and then the fetched value, and the flags settle in whatever order their fetches finish.
 */
package com.galrotra.galrotra.purchase.data.repository

import galrotra.featurecontrol.domain.FetchOnOffTreatmentUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The purchase experiments: feature flags that change what the purchase screens offer and say.
 * Each is off until its treatment is fetched, then on where the treatment is "on".
 */
class PurchaseExperimentsRepository(
    fetchOnOffTreatmentUseCase: FetchOnOffTreatmentUseCase,
    scope: CoroutineScope,
) {
    private val _hideOffroadPremium = MutableStateFlow(false)
    /**
     * The public property is a read-only view, so only this class's fetch can change the flag.
     */
    val hideOffroadPremium: StateFlow<Boolean> = _hideOffroadPremium

    private val _followUpProductSelection = MutableStateFlow(false)
    val followUpProductSelection: StateFlow<Boolean> = _followUpProductSelection

    private val _asTransparency = MutableStateFlow(false)
    val asTransparency: StateFlow<Boolean> = _asTransparency

    private val _showBasemapFeatureDiscovery = MutableStateFlow(false)
    val showBasemapFeatureDiscovery: StateFlow<Boolean> = _showBasemapFeatureDiscovery

    init {
        // Each flag name is paired with its backing state so that one loop launches every fetch. A
        // new flag needs an entry here as well as its constant and public flow, or it stays false.
        mapOf(
            HIDE_OFFROAD_PREMIUM to _hideOffroadPremium,
            FOLLOW_UP_PRODUCT_SELECTION to _followUpProductSelection,
            AUTOSUBSCRIBE_TRANSPARENCY to _asTransparency,
            BASEMAP_FEATURE_DISCOVERY to _showBasemapFeatureDiscovery,
        ).forEach { (flag, state) -> scope.launch { state.value = fetchOnOffTreatmentUseCase(flag) } }
    }

    companion object {
        const val HIDE_OFFROAD_PREMIUM = "hide_offroad_premium"
        const val FOLLOW_UP_PRODUCT_SELECTION = "follow_up_product_selection"
        const val AUTOSUBSCRIBE_TRANSPARENCY = "autosubscribe_transparency"
        const val BASEMAP_FEATURE_DISCOVERY = "basemap_feature_discovery"
    }
}

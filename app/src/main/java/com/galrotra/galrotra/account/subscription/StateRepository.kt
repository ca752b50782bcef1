package com.galrotra.galrotra.account.subscription

import android.content.Context
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.purchase.Subscription

/**
 * The states (country subdivisions) the viewer's membership covers, as sign-in stored them beside
 * the viewer: ISO 3166-2 codes such as "US-MT".
 */
class StateRepository(private val context: Context) {
    fun getCountrySubdivisions(): List<Subscription.Companion.SubscriptionLocation> =
        context.getSharedPreferences(ViewerRepository.PREFERENCES_NAME, Context.MODE_PRIVATE)
            .getStringSet(KEY_SUBSCRIPTION_STATES, emptySet()).orEmpty().sorted()
            .map { code -> Subscription.Companion.SubscriptionLocation(code.substringBefore('-', ""), code.substringAfter('-')) }

    companion object {
        const val KEY_SUBSCRIPTION_STATES = "subscription_states"
    }
}

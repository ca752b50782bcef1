/*
 * Maps a purchase subscription to the layer management model. The first matching group of tier
 * flags picks the level, and each location's country code becomes a lowercase three-letter ISO
 * code where one exists.
 */
package com.galrotra.galrotra.layers.lms

import com.galrotra.purchase.Subscription
import galrotra.layermanagementservice.LMSLocation
import galrotra.layermanagementservice.LMSSubscription
import galrotra.layermanagementservice.SubscriptionLevel
import java.util.Locale
import java.util.MissingResourceException

/**
 * Converts a [Subscription] from the purchase library into the [LMSSubscription] model.
 */

fun Subscription.toLMSSubscription(
    locations: List<Subscription.Companion.SubscriptionLocation>? = null,
): LMSSubscription {
    // Null locations stay null, and an empty list maps to an empty list.
    val lmsLocations = locations?.map { location ->
        LMSLocation(
            countryCode = location.countryCode?.let {
                try {
                    // For example, "US" becomes "usa".
                    Locale("", it).isO3Country.lowercase(Locale.ROOT)

                } catch (e: MissingResourceException) {
                    // Codes with no three-letter equivalent are kept and lowercased.
                    it.lowercase(Locale.ROOT)
                }
            },
            subdivision = location.subdivision
        )
    }

    return when {
        // Checked first, so a subscription flagged both elite and premium becomes ELITE.
        isEmployee || isElite || isEliteTrial -> {
            LMSSubscription(
                subscriptionLevel = SubscriptionLevel.ELITE,
                locations = lmsLocations
            )
        }

        // Premium or Premium-Multistate (including trials)
        isPremium || isPremiumTrial || isPremiumMultiState || isPremiumMultiStateTrial -> {
            LMSSubscription(
                subscriptionLevel = SubscriptionLevel.PREMIUM,
                locations = lmsLocations
            )
        }

        else -> {
            // The BASIC level ignores the converted locations.
            LMSSubscription(
                subscriptionLevel = SubscriptionLevel.BASIC
            )
        }
    }
}

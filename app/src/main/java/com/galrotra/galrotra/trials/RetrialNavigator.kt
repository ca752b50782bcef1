/*
 * Picks exactly one of the caller's callbacks for a trial link from the viewer's subscription,
 * which is read once per call. Membership is checked before the app's vertical, so isOffroad and
 * isBackcountry decide only for stored subscriptions that are neither basic nor elite.
 */
package com.galrotra.galrotra.trials

import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.utils.isBackcountry
import com.galrotra.galrotra.utils.isOffroad

/** Which trial screen a trial link opens, by the viewer's membership and the app's vertical. */
class RetrialNavigator(private val viewerRepository: ViewerRepository) {

    /** A link to start the trial again. */
    fun navigate(
        stillActivated: () -> Unit,
        offroadHigherLevelEntitlements: () -> Unit,
        backcountryEntitlements: () -> Unit,
        nonOffroadEntitlements: () -> Unit,
        alreadyElite: () -> Unit,
        onFreeMember: () -> Unit,
    ) {
        val subscription = viewerRepository.getSubscription()
        when {
            // No stored subscription counts as free, and the null check also lets later branches
            // use subscription as non-null.
            subscription == null || subscription.isBasic -> onFreeMember()
            // Trial is checked before elite, so a subscription flagged as both reaches
            // stillActivated.
            subscription.isTrial -> stillActivated()
            subscription.isElite -> alreadyElite()
            isOffroad() -> offroadHigherLevelEntitlements()
            isBackcountry() -> backcountryEntitlements()
            else -> nonOffroadEntitlements()
        }
    }

    /** A link to try the elite membership. */
    fun navigateForEliteTrial(
        offroadHigherLevelEntitlements: () -> Unit,
        offroadSameLevelEntitlements: () -> Unit,
        backcountryEntitlements: () -> Unit,
        alreadyElite: () -> Unit,
        onFreeMember: () -> Unit,
    ) {
        val subscription = viewerRepository.getSubscription()
        when {
            subscription == null || subscription.isBasic -> onFreeMember()
            subscription.isElite -> alreadyElite()
            // Only offroad splits on premium, same-level for premium and higher-level otherwise,
            // and every non-offroad vertical reaches backcountryEntitlements.
            isOffroad() -> if (subscription.isPremium) offroadSameLevelEntitlements() else offroadHigherLevelEntitlements()
            else -> backcountryEntitlements()
        }
    }
}

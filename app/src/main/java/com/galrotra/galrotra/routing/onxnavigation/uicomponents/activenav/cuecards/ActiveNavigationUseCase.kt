/*
 * Turns the repository's stream of routing sessions into cue cards. A session without progress, or
 * with navigation off, is dropped. Being off the route comes before any other case. A missing next
 * maneuver means the user is not yet on the route. Any other session gives the enroute card.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.activenav.cuecards

import com.galrotra.galrotra.navigation.routing.repositories.v2.NavigationRepositoryV2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

/** The cue card for each point of active navigation, from the session's progress. */
class ActiveNavigationUseCase(private val navigationRepositoryV2: NavigationRepositoryV2) {
    /**
     * distinctUntilChanged compares cards as data classes, so an equal card is not sent again. An
     * enroute card whose distance goes from 120.0 to 110.0 is sent again.
     */
    operator fun invoke(): Flow<ActiveNavigationDisplay> = navigationRepositoryV2.routingSessionV2
        .mapNotNull { session ->
            val progress = session.progress ?: return@mapNotNull null
            if (!session.navigationActive) return@mapNotNull null
            val next = progress.nextStep?.maneuver
            when {
                // A null fetchFailed counts as online, so only a fetch known to have failed shows
                // the offline reroute card.
                progress.offRoute -> ActiveNavigationDisplay.Reroute(isOnline = session.fetchFailed != true)
                next == null -> ActiveNavigationDisplay.ProceedToRoute
                else -> ActiveNavigationDisplay.Enroute(
                    nextManeuverIcon = next,
                    distance = progress.distanceToManeuver,
                    thenManeuverIcon = session.data?.route?.legs?.flatMap { it.steps }
                        ?.let { steps -> steps.getOrNull(steps.indexOf(progress.nextStep) + 1)?.maneuver },
                )
            }
        }
        .distinctUntilChanged()
}

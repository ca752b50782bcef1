/*
 * Clears per-user state after logout on the injected IO dispatcher. It sends a logout analytics
 * event, then updates preferences, resets cached basemap, imagery, trail camera, layer, routing
 * and LMS state, clears user data from the database and deletes the profile photo. When the land
 * areas flag is on, it purges land areas through the vertical-specific handler. The steps run one
 * after another inside a single withContext block, so an exception in any step stops the ones
 * after it.
 */
package com.galrotra.galrotra.account.usecases

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.hunt.trailcameras.TrailCamerasRepository
import com.galrotra.landareas.data.repository.LandAreasRepository
import com.galrotra.galrotra.account.createaccount.AccountRepository
import com.galrotra.galrotra.account.profile.ProfileRepository
import com.galrotra.galrotra.basemaps.imagery.RecentImageryRepository
import com.galrotra.galrotra.basemaps.v2.BasemapRepository
import com.galrotra.galrotra.landareas.usecases.IsLandAreasPhase1And2EnabledUseCase
import com.galrotra.galrotra.layers.lms.LmsClient
import com.galrotra.galrotra.layers.v2.data.MyLayerPairRepository
import com.galrotra.galrotra.routing.RouteClient
import com.galrotra.galrotra.settings.PreferencesRepository
import com.galrotra.galrotra.utils.handleVerticalSpecificBehaviorAsync
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PostLogoutUseCase(
    private val accountRepository: AccountRepository,
    private val myLayerPairRepository: MyLayerPairRepository,
    private val preferencesRepository: PreferencesRepository,
    private val basemapRepository: BasemapRepository,
    private val recentImageryRepository: RecentImageryRepository,
    private val profileRepository: ProfileRepository,
    internal val landAreasRepository: LandAreasRepository,
    private val send: SendAnalyticsEventUseCase,
    private val trailCamerasRepository: TrailCamerasRepository,
    private val routeClient: RouteClient,
    private val lmsClient: LmsClient,
    private val ioDispatcher: CoroutineDispatcher,
    private val isLandAreasPhase1And2EnabledUseCase: IsLandAreasPhase1And2EnabledUseCase,
) {
    /**
     * Both flags default to false and go unchanged to preferencesRepository.userLoggedOut; no
     * other step reads them.
     */
    suspend operator fun invoke(resetAppToFirstRunStatus: Boolean = false, commit: Boolean = false) {
        withContext(ioDispatcher) {
            // Sent before any reset, so the event goes out while user state is still present.
            send(AnalyticsEvent.LoggedOut)
            preferencesRepository.userLoggedOut(resetAppToFirstRunStatus, commit)
            basemapRepository.reset()
            recentImageryRepository.reset()
            trailCamerasRepository.reset()
            accountRepository.clearDbUserData()
            profileRepository.deleteProfilePhoto()
            myLayerPairRepository.reset()
            routeClient.resetRouteClient()
            lmsClient.reset()
            // The flag is read at logout time, so a change since login takes effect here.
            if (isLandAreasPhase1And2EnabledUseCase()) {
                // Only the first vertical's handler needs the land areas repository
                handleVerticalSpecificBehaviorAsync(
                    {
                        landAreasRepository.performPurge()
                    },
                    {},
                    {},
                    {},
                )
            }
        }
    }
}

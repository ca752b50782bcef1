/*
 * Groups the car session's repositories, use cases, clients, location providers and coroutine
 * dispatchers into one constructor-built object, so they can be handed around as a single value.
 * It has no methods and no state beyond these references, so there is no call order to keep;
 * callers read the public properties directly. Every property is a val, so the set of dependencies
 * is fixed once the object is constructed.
 */
package com.galrotra.galrotra.car.v2.session.onxcarcontext

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.di.AutoDriveLocationManagerFactory
import com.galrotra.identity.sdk.external.IdentityClient
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.car.v2.autodrive.AutoDriveLocationProviderV2
import com.galrotra.galrotra.car.v2.data.CarPreferencesRepository
import com.galrotra.galrotra.car.v2.data.CarSearchRepository
import com.galrotra.galrotra.car.v2.domain.AddLocationPuckUseCase
import com.galrotra.galrotra.layers.lms.LmsClient
import com.galrotra.galrotra.layers.v2.domain.FetchEnabledStyleSheetIdsByTypeUseCase
import com.galrotra.galrotra.map.mapboxnext.OnxLocationProvider
import com.galrotra.galrotra.markups.waypoints.DropWaypointAtCurrentLocationUseCase
import com.galrotra.galrotra.navigation.routing.repositories.v2.NavigationRepositoryV2
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.tracks.TrackRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Three dispatchers are held separately for IO, main-thread and default work, so callers choose
 * where their coroutines run. Two properties are private, so code outside this class cannot reach
 * them through this holder.
 */
class CarDependencyManager(
    val navigationRepositoryV2: NavigationRepositoryV2,
    val carSearchRepository: CarSearchRepository,
    val carPreferenceRepository: CarPreferencesRepository,
    val viewerRepository: ViewerRepository,
    val trackRepository: TrackRepository,
    private val fetchEnabledStyleSheetIdsByTypeUseCase: FetchEnabledStyleSheetIdsByTypeUseCase,
    val preferencesDatasource: PreferencesDatasource,
    val ioDispatcher: CoroutineDispatcher,
    val mainDispatcher: CoroutineDispatcher,
    val defaultDispatcher: CoroutineDispatcher,
    val addLocationPuckUseCase: AddLocationPuckUseCase,
    val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase,
    val autoDriveLocationManagerFactory: AutoDriveLocationManagerFactory,
    val autoDriveLocationProvider: AutoDriveLocationProviderV2,
    private val splitSDKProvider: SplitSDKProvider,
    val userRepository: UserRepository,
    val dropWaypointAtCurrentLocationUseCase: DropWaypointAtCurrentLocationUseCase,
    val identityClient: IdentityClient,
    val lmsClient: LmsClient,
    val locationProvider: OnxLocationProvider,
    val synchronizer: Synchronizer
)

/*
 * Turns an already-parsed deep-link destination into app navigation. The activity's entry point
 * passes a DeepLinkingConstants.Destination and the launching Intent to handleDeepLink, which
 * first records UTM analytics and then branches on the destination to start activities, show
 * fragments or dialogs, or drive view models. Branches that need the network wrap their work in a
 * Runnable; when the connectivity view model reports offline, the Runnable goes onto the
 * activity's pendingNetworkStatusTasks instead of running. Branches that depend on the app
 * vertical pass per-vertical lambdas to handleVerticalSpecificBehavior. Map-positioning links
 * (map_preview, query and share locations) wait for the map to be ready before they change
 * terrain, basemap and camera.
 */
package com.galrotra.galrotra.deeplinking

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.backcountry.destination.domain.feature.BcPeaksWaterfallsV1FeatureAccess
import com.galrotra.backcountry.trailhead.domain.feature.TrailheadsV2FeatureAccess
import com.galrotra.backcountry.trailhead.domain.model.TrailheadKeys
import com.galrotra.backcountry.trailhead.domain.model.TrailheadOrigin
import com.galrotra.backcountry.waterfall.domain.model.WaterfallKeys
import com.galrotra.backcountry.waterfall.domain.model.WaterfallOrigin
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.common.utils.constants.NetworkType
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.core.log.Log
import com.galrotra.core.network.ui.connectivity.ConnectivityViewModel
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.BasemapInfo
import com.galrotra.map.CameraPitch
import com.galrotra.map.MapMode
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.ONXZoomLevel
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.domain.UserInfo
import com.galrotra.galrotra.account.profile.EditProfileIntentKey
import com.galrotra.galrotra.basemaps.ui.BasemapDimensionId
import com.galrotra.galrotra.basemaps.v2.BasemapRepository
import com.galrotra.galrotra.basemaps.v2.BasemapSelectionViewModel
import com.galrotra.galrotra.basemaps.v2.imagery.BasemapImageryViewModel
import com.galrotra.galrotra.bottomnavigation.BottomNavigationViewModel
import com.galrotra.galrotra.bottomnavigation.navToGoAndTrack
import com.galrotra.galrotra.compassmode.CompassModeParameters
import com.galrotra.galrotra.dagger.modules.appCoroutineScope
import com.galrotra.galrotra.featureaccess.features.OffroadBasemapsLayersFeatureAccess
import com.galrotra.galrotra.friendreferral.ReferralViewModel
import com.galrotra.galrotra.layers.simple.CombinedBasemapLayersFragment
import com.galrotra.galrotra.layers.v2.MapLayersFragment
import com.galrotra.galrotra.legend.MapLegendV2ViewModel
import com.galrotra.galrotra.locationsharing.sendLocationSharingFailedEvent
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.galrotra.mapmode.MapModeFilterViewModel
import com.galrotra.galrotra.markups.MarkupEventManager
import com.galrotra.galrotra.mountainproject.MountainProjectViewModel
import com.galrotra.galrotra.purchase.data.repository.ProductFilterRepository
import com.galrotra.galrotra.routing.routebuilder.RouteBuilderViewModel
import com.galrotra.galrotra.sharing.data.api.grants.GrantsAcceptException
import com.galrotra.galrotra.sharing.domain.ReceivedShareInfo
import com.galrotra.galrotra.sharing.domain.ShareType
import com.galrotra.galrotra.sharing.domain.exceptions.SharingException
import com.galrotra.galrotra.sharing.presentation.SharingViewModel
import com.galrotra.galrotra.sharing.presentation.receiver.LocationSharingBasicUserUpsellDialogFragment
import com.galrotra.galrotra.sharing.presentation.receiver.SharingReceiverDialogFragment
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.utils.showAlertDialog
import com.galrotra.galrotra.utils.showNetworkRequiredDialog
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.galrotra.utils.handleVerticalSpecificBehaviorAsync
import com.galrotra.galrotra.utils.isBackcountry
import com.galrotra.galrotra.utils.isOffroad
import com.galrotra.galrotra.utils.isInBackStack
import com.galrotra.galrotra.utils.is3dAllowed
import com.galrotra.galrotra.weather.ComposeWeatherForecastFragment
import com.galrotra.galrotra.weather.WeatherForecastFragment
import com.galrotra.galrotra.weather.WeatherViewModel
import com.galrotra.galrotra.webview.GenericWebviewerFragment
import com.galrotra.supergraph.type.MembershipLevel
import com.galrotra.supergraph.type.MembershipTerm
import io.branch.referral.Branch
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber

/**
 * Holds no state of its own beyond constructor references: the activity, a lazy map getter, and
 * the view models, repositories and feature-access flags the routing branches consult. Members
 * marked internal are read by the top-level helpers this class calls with itself as the first
 * argument (saveDeepLinkUserFilter, resolveReceivedShare, showGuideBookFromDeepLink and others).
 * mapView is a function rather than a map because the map may not exist yet when a link arrives,
 * so each use re-reads it and may get null.
 */
class DeepLinkMainComponent(
    internal val mainActivity: MainActivity,
    private val mapView: () -> ONXGenericMap?,
    internal val mainActivityViewModel: MainActivityViewModel,
    private val send: SendAnalyticsEventUseCase,
    private val mapLegendViewModel: MapLegendV2ViewModel,
    private val mapModeFilterViewModel: MapModeFilterViewModel,
    private val routeBuilderViewModel: RouteBuilderViewModel,
    private val referralViewModel: ReferralViewModel,
    private val weatherViewModel: WeatherViewModel,
    internal val viewerRepository: ViewerRepository,
    private val markupEventManager: MarkupEventManager,
    private val splitSDKProvider: SplitSDKProvider,
    private val mapViewModel: MapViewModel,
    private val basemapRepository: BasemapRepository,
    internal val basemapImageryViewModel: BasemapImageryViewModel,
    private val basemapSelectionViewModel: BasemapSelectionViewModel,
    private val bottomNavigationViewModel: BottomNavigationViewModel,
    internal val sharingViewModel: SharingViewModel,
    private val userInfo: UserInfo,
    internal val productFilterRepository: ProductFilterRepository,
    private val trailheadsV2FeatureAccess: TrailheadsV2FeatureAccess,
    private val bcPeaksWaterfallsV1FeatureAccess: BcPeaksWaterfallsV1FeatureAccess,
    internal val offroadBasemapsLayersFeatureAccess: OffroadBasemapsLayersFeatureAccess,
    private val mainDispatcher: CoroutineDispatcher,
    private val connectivityViewModel: ConnectivityViewModel
) {



    // Dispatches one deep link. Apart from the early return for bottom-navigation destinations,
    // every destination reaches the when block; destinations without a branch, MY_LAYERS among
    // them, fall into the empty else. Most branches read optional values from
    // destination.parameters and do nothing when a required key is absent.
    fun handleDeepLink(destination: DeepLinkingConstants.Destination, intent: Intent) {
        // The app-opened event is sent before any routing, so it is recorded even for destinations
        // that end up doing nothing.
        sendAppOpenedEvent(intent)

        // MY_LAYERS shows the layers fragment here and then continues; it has no branch of its own
        // in the when below, so nothing else happens for it.
        if (destination == DeepLinkingConstants.Destination.MY_LAYERS) {
            mainActivity.showFragmentSlide(MapLayersFragment.newInstance())
        }

        // Bottom-navigation destinations only need the bottom navigation fragment set up, so the
        // method stops here and the when block is never reached for them.
        if (destination.isBottomNavDestination()) {
            mainActivity.setUpBottomNavigationFragment()
            return
        }

        // Branch order does not matter inside the when, but every branch runs on the caller's
        // thread unless it explicitly launches a coroutine on lifecycleScope, viewModelScope or
        // appCoroutineScope.
        when (destination) {
            DeepLinkingConstants.Destination.ACTIVITIES -> {
                mapModeFilterViewModel.handleActivitiesDeepLink()
                mainActivity.setMapModeFilterFragment()
            }
            DeepLinkingConstants.Destination.ADD_PHOTO -> {
                bottomNavigationViewModel.handleAddPhotoDeeplink()
            }

            DeepLinkingConstants.Destination.ADD_WAYPOINT -> {
                // setCreateWaypointFragment is called from a coroutine on the activity's lifecycle
                // scope, so the work is cancelled if the activity is destroyed first.
                mainActivity.lifecycleScope.launch {
                    mainActivity.setCreateWaypointFragment(
                        origin = AnalyticsEvent.MarkupCrudOrigin.DEEPLINK
                    )
                }
            }


            DeepLinkingConstants.Destination.BASEMAP -> {
                basemapSelectionViewModel.presentBasemapExperience()
            }
            DeepLinkingConstants.Destination.PROFILE -> {
                // The sub_destination parameter selects the profile screen: "photo" opens photo
                // editing and "add_email" may show the add-email prompt. Any other value, or no
                // value at all (via the elvis), opens the plain profile workflow.
                destination.parameters?.get(DeepLinkingConstants.Parameter.SUB_DESTINATION)?.let { subDestination ->
                    when (subDestination) {
                        "photo" -> {
                            mainActivity.startUserProfileWorkflow(EditProfileIntentKey.EDIT_PROFILE_PHOTO)
                        }
                        "add_email" -> {
                            showAddEmailDialog()
                        }
                        else -> {
                            mainActivity.startUserProfileWorkflow()
                        }
                    }
                } ?: mainActivity.startUserProfileWorkflow()
            }

            // Without parameters or a UUID nothing happens. The marketing origin is set on the
            // event manager before the markup detail request, so any event sent while handling
            // that request carries the deep-link origin.
            DeepLinkingConstants.Destination.WAYPOINT -> {
                destination.parameters?.let {
                    it[DeepLinkingConstants.Parameter.UUID]?.let { uuid ->
                        markupEventManager.setEventOrigin(AnalyticsEvent.MarketingOrigin.DEEPLINK)
                        mainActivityViewModel.requestMarkupDetailForUUID(uuid)
                    }
                }
            }
            DeepLinkingConstants.Destination.RANGED_WAYPOINT -> {
                // Only the hunt vertical handles ranged waypoints, in a coroutine on the
                // activity's lifecycle scope; the other verticals ignore the link.
                handleVerticalSpecificBehavior(
                    onHunt = { mainActivity.lifecycleScope.launch { rangedWaypointWork(this, destination) } },
                    onOffroad = { /* Ranged waypoints not supported in offroad */ },
                    onOutdoors = { /* Ranged waypoints not supported in outdoors */ },
                    onBackcountry = { /* Ranged waypoints not supported in backcountry */ }
                )
            }
            DeepLinkingConstants.Destination.SHARE -> {
                handleShareLink(destination.parameters)
            }
            DeepLinkingConstants.Destination.HELP -> {
                // Support opens only when sub_destination is null or blank; a help link that names
                // a sub-destination does nothing here.
                if (!destination.parameters?.get(DeepLinkingConstants.Parameter.SUB_DESTINATION).isNotNullNorBlank()) {
                    mainActivity.startZendeskSupportActivity()
                }
            }

            DeepLinkingConstants.Destination.TOOLTIPS -> {
                // The optional setup-selection parameter is a comma-separated list, for example
                // "a,b" becomes ["a", "b"]; a missing parameter passes null.
                mainActivity.requestTooltipsWithSetupSelection(destination.parameters?.get(DeepLinkingConstants.Parameter.TOOLTIPS_SETUP_SELECTION)?.split(","), true)
            }
            DeepLinkingConstants.Destination.PICK_YOUR_PLAN -> {
                // Duration and level are dash-separated lists. For example "monthly-" splits into
                // ["monthly", ""]; the blank piece is dropped and "monthly" is uppercased to
                // "MONTHLY" before MembershipTerm.safeValueOf. A missing parameter gives an empty
                // list through orEmpty.
                val duration = destination.parameters?.get(DeepLinkingConstants.Parameter.DURATION)?.split("-").orEmpty().filterNot { it.isBlank() }.map {
                  MembershipTerm.safeValueOf(it.uppercase())
                }
                val levels = destination.parameters?.get(DeepLinkingConstants.Parameter.LEVEL)?.split("-").orEmpty().filterNot { it.isBlank() }.map {
                    MembershipLevel.safeValueOf(it.uppercase())
                }

                // The filter is saved on the IO dispatcher inside the main activity view model's
                // scope. Saving is not awaited before the purchase screen starts below, so the two
                // run independently.
                mainActivityViewModel.viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        saveDeepLinkUserFilter(this@DeepLinkMainComponent, duration, levels)
                    }
                }
                // A missing source parameter gives an empty paywall placement rather than null.
                val runnable = Runnable {
                    val paywallPlacement = destination.parameters?.get(DeepLinkingConstants.Parameter.SOURCE) ?: ""
                    mainActivity.startPurchaseActivity(
                        productGroup = null,
                        analyticsOrigin = "Deep Link",
                        paywallPlacement = paywallPlacement
                    )
                }

                // When offline, the purchase screen is queued on the activity's pending network
                // tasks instead of opening now. The same offline pattern is repeated for PURCHASE,
                // SEARCH, RETRIAL and ELITE_TRIAL.
                if (connectivityViewModel.offline) {
                    mainActivity.pendingNetworkStatusTasks.add(runnable)
                } else {
                    runnable.run()
                }
            }
            DeepLinkingConstants.Destination.PURCHASE -> {
                val runnable = Runnable {
                    val paywallPlacement = destination.parameters?.get(DeepLinkingConstants.Parameter.SOURCE) ?: ""
                    mainActivity.startPurchaseActivity(
                        productGroup = null,
                        analyticsOrigin = "Deep Link",
                        paywallPlacement = paywallPlacement
                    )
                }

                if (connectivityViewModel.offline) {
                    mainActivity.pendingNetworkStatusTasks.add(runnable)
                } else {
                    runnable.run()
                }
            }
            DeepLinkingConstants.Destination.SEARCH -> {
                val type = destination.parameters?.get(DeepLinkingConstants.Parameter.SEARCH_TYPE)
                // Only the search fragment is opened; the search_type value read above is not
                // passed on.
                val runnable = Runnable {
                    mainActivity.setSearchFragment()
                }

                if (connectivityViewModel.offline) {
                    mainActivity.pendingNetworkStatusTasks.add(runnable)
                } else {
                    runnable.run()
                }
            }
            DeepLinkingConstants.Destination.SUBSCRIPTION -> {
                mainActivity.launchExternalUrl("https://support.example/hc/en-us/articles/360045243492-Managing-your-Membership")
            }

            // Both destinations open the side drawer and then start their screen through
            // handleHamburgerDeepLink, which receives no parameters here.
            DeepLinkingConstants.Destination.MAP_SETTINGS, DeepLinkingConstants.Destination.MY_ACCOUNT -> {
                handleHamburgerDeepLink(destination)
            }

            DeepLinkingConstants.Destination.RECENT_IMAGERY -> {
                // This fallback opens the basemap selection card, passing the current 3D terrain
                // value, and switches the recent-imagery layer on. Hunt, outdoors and backcountry
                // run it directly.
                val handleNoRecentImagery = {
                    basemapSelectionViewModel.showBasemapSelectionCard(true, mapViewModel.terrain3d.value)
                    basemapImageryViewModel.updateRecentImageryLayerVisibility(
                        true
                    )
                }
                // Only offroad launches recentImageryWork on the application scope with the main
                // dispatcher, handing it the same fallback lambda.
                handleVerticalSpecificBehavior(
                    onHunt = handleNoRecentImagery,
                    onOffroad = {
                        appCoroutineScope.launch(mainDispatcher) { recentImageryWork(this, handleNoRecentImagery) }
                    },
                    onOutdoors = handleNoRecentImagery,
                    onBackcountry = handleNoRecentImagery
                )
            }
            DeepLinkingConstants.Destination.ELITE_BENEFITS -> {
                handleHamburgerDeepLink(destination, destination.parameters)
            }
            DeepLinkingConstants.Destination.LAYER -> {
                // Layer links only act in the offroad vertical, where layerWork runs on the
                // application scope with the main dispatcher; outdoors passes an empty lambda, so
                // the link is ignored there as well.
                handleVerticalSpecificBehavior(
                    onHunt = { /* No layers for hunt verticals */ },
                    onOffroad = {
                        appCoroutineScope.launch(mainDispatcher) { layerWork(this, destination) }
                    },
                    onOutdoors = {},
                    onBackcountry = {/* Layers not supported in backcountry */}
                )
            }
            // configureBlogUrl receives the post id, which may be null when the parameter is
            // absent.
            DeepLinkingConstants.Destination.BLOG -> {
                val blogPostId = destination.parameters?.get(DeepLinkingConstants.Parameter.BLOG_POST_ID)
                val url = mainActivity.configureBlogUrl(blogPostId)
                mainActivity.launchBlog(url)
            }
            DeepLinkingConstants.Destination.REFERRAL -> {
                // latestReferringParams comes from the Branch SDK. The referee is linked only when
                // that JSON object has at least one key and the first value of the parsed pair is
                // non-blank; in every other case, including a null parse result, the
                // friend-referral screen opens instead.
                val referringParams = Branch.getInstance().latestReferringParams
                val params = referralViewModel.parseReferralParameters(referringParams)
                if (referringParams.length() != 0 && params?.first?.isNotBlank() == true) {
                    referralViewModel.linkRefereeToReferrer(params)
                } else {
                    mainActivity.startFriendReferralActivity()
                }
            }
            DeepLinkingConstants.Destination.RESET_USER_LAYERS -> {
                // Order matters: refresh is suspended on and finishes before the map-mode filter
                // fragment is shown and the reset is handled, so the fragment works with refreshed
                // data.
                mapModeFilterViewModel.viewModelScope.launch {
                    mapModeFilterViewModel.refresh()
                    mainActivity.setMapModeFilterFragment()
                    mapModeFilterViewModel.handleResetMapLayersDeepLink()
                }
            }
            DeepLinkingConstants.Destination.RETRIAL -> {
                // routeRetrial checks connectivity again when it runs, because a queued Runnable
                // may run later under a different network status.
                val runnable = Runnable { routeRetrial() }
                if (connectivityViewModel.offline) {
                    mainActivity.pendingNetworkStatusTasks.add(runnable)
                } else {
                    runnable.run()
                }
            }
            DeepLinkingConstants.Destination.ELITE_TRIAL -> {
                val runnable = Runnable { routeEliteTrial() }
                if (connectivityViewModel.offline) {
                    mainActivity.pendingNetworkStatusTasks.add(runnable)
                } else {
                    runnable.run()
                }
            }

            DeepLinkingConstants.Destination.WEATHER -> {
                // The flag's current value at link time chooses between the Compose and the
                // view-based forecast fragment.
                val showComposeWeatherForecastFragment = weatherViewModel.isComposeWeatherEnabled.value
                mainActivity.showFragment(
                    if (showComposeWeatherForecastFragment) ComposeWeatherForecastFragment.newInstance()
                    else WeatherForecastFragment.newInstance()
                )
            }

            DeepLinkingConstants.Destination.QUERY,
            DeepLinkingConstants.Destination.BIKE_ROUTE,
            DeepLinkingConstants.Destination.HIKE_ROUTE,
            DeepLinkingConstants.Destination.COORDINATE -> {
                // These four destinations share one path: deeplinkQuery positions the camera, and
                // its completion callback selects the place at the resolved point. The
                // trail-reports flag is true only for a non-blank trail_reports parameter, and the
                // share-link id is read straight from the intent's URI rather than from
                // destination.parameters.
                destination.parameters?.let { params ->
                    deeplinkQuery(parameters = params) { richPlaceId, relatedKGIDS, point, mode ->
                        mainActivity.deeplinkQueryTapSelect(point, richPlaceId, relatedKGIDS, mode,
                            isTrailReportsDeepLink = params[DeepLinkingConstants.Parameter.TRAIL_REPORTS_LINK].isNotNullNorBlank(),
                            shareLinkId = intent.data?.getQueryParameter(DeepLinkingConstants.Parameter.SHARE_LINK_ID.key)
                        )
                    }
                }
            }
            DeepLinkingConstants.Destination.TRAILHEAD -> {
                // Without a kg_id parameter nothing happens. firstOrNull takes only the first
                // value of the feature-access flow, and an empty flow counts as no access, so no
                // card is shown.
                destination.parameters?.get(DeepLinkingConstants.Parameter.KG_ID)?.let { trailheadKgId ->
                    appCoroutineScope.launch {
                        val hasTrailheadsV2FeatureAccess = trailheadsV2FeatureAccess.hasFeatureAccess.firstOrNull() ?: false
                        if(hasTrailheadsV2FeatureAccess) {
                            mainActivity.showTrailheadCard(
                                TrailheadKeys(
                                    TrailheadOrigin.DEEPLINK,
                                    trailheadKgId,
                                    shareLinkId = intent.data?.getQueryParameter(DeepLinkingConstants.Parameter.SHARE_LINK_ID.key)
                                )
                            )
                        }
                    }
                }
            }
            DeepLinkingConstants.Destination.WATERFALL -> {
                // Same pattern as the trailhead branch: the card is shown only when the first
                // emitted access value is true, and the share-link id comes from the intent's URI.
                destination.parameters?.get(DeepLinkingConstants.Parameter.KG_ID)?.let { waterfallKgId ->
                    appCoroutineScope.launch {
                        val hasBcWaterfallsV1FeatureAccess = bcPeaksWaterfallsV1FeatureAccess.hasFeatureAccess.firstOrNull() ?: false
                        if (hasBcWaterfallsV1FeatureAccess) {
                            mainActivity.showWaterfallCard(
                                WaterfallKeys(
                                    WaterfallOrigin.DEEPLINK,
                                    waterfallKgId,
                                    shareLinkId = intent.data?.getQueryParameter(DeepLinkingConstants.Parameter.SHARE_LINK_ID.key)
                                )
                            )
                        }
                    }
                }
            }

            DeepLinkingConstants.Destination.GUIDEBOOK -> {
                // The list-viewed event is sent immediately, before the map mode is saved or the
                // guidebook shown.
                send(AnalyticsEvent.DiscoverCardListViewed.DirectLink())
                appCoroutineScope.launch {
                    // A missing or unrecognised mode parameter falls back to SNOW; for example
                    // mode=climb would be converted by MapMode.fromDeepLinkMode instead.
                    val mapMode = MapMode.fromDeepLinkMode(destination.parameters?.get(DeepLinkingConstants.Parameter.MODE))
                        ?: MapMode.SNOW
                    mainActivityViewModel.saveCurrentMapMode(mapMode)

                    // The mode is saved on the application scope's default context first, and only
                    // then does the guidebook UI switch to the main dispatcher, so the guidebook
                    // sees the saved mode.
                    withContext(mainDispatcher) {
                        showGuideBookFromDeepLink(this@DeepLinkMainComponent, intent, destination)
                    }
                }
            }
            DeepLinkingConstants.Destination.MOUNTAIN_PROJECT -> {
                appCoroutineScope.launch {
                    // For Mountain Project links a missing or unknown mode falls back to CLIMB,
                    // and it is saved before the screen is shown.
                    val mapMode = MapMode.fromDeepLinkMode(destination.parameters?.get(DeepLinkingConstants.Parameter.MODE))
                        ?: MapMode.CLIMB

                    mainActivityViewModel.saveCurrentMapMode(mapMode)
                    // Nothing is shown when the destination has no parameters or when
                    // paramsForDeepLink returns null for the given areas, routes and approaches.
                    destination.parameters?.let { params ->
                        MountainProjectViewModel.paramsForDeepLink(
                            areas = params[DeepLinkingConstants.Parameter.AREAS],
                            routes = params[DeepLinkingConstants.Parameter.ROUTES],
                            approaches = params[DeepLinkingConstants.Parameter.APPROACHES]
                        )?.let { params -> mainActivity.showMountainProject(params) }
                    }
                }
            }
            DeepLinkingConstants.Destination.SNOW_MODE -> {
                mainActivity.setFilterTrailsFragment(MapMode.SNOW, AnalyticsEvent.FilterCardOpened.FilterCardOrigin.DEEPLINK)
            }
            // Trail and dirt links both open the trail filter for MapMode.DIRT.
            DeepLinkingConstants.Destination.TRAIL_MODE, DeepLinkingConstants.Destination.DIRT_MODE -> {
                mainActivity.setFilterTrailsFragment(MapMode.DIRT, AnalyticsEvent.FilterCardOpened.FilterCardOrigin.DEEPLINK)
            }
            DeepLinkingConstants.Destination.REVIEW -> {
                handleReviewDeepLink()
            }
            DeepLinkingConstants.Destination.REVIEW_REQUEST -> {
                mainActivity.handleInAppReviewDeepLink()
            }
            DeepLinkingConstants.Destination.RIDES -> {
                mainActivityViewModel.handleRidesDeepLink()
            }
            DeepLinkingConstants.Destination.ALL_CONTENT -> {
                mainActivityViewModel.requestMarkupList(MarkupType.NONE)
            }
            DeepLinkingConstants.Destination.MAP_PREVIEW -> {
                destination.parameters?.let {
                    deeplinkMapPreview(it)
                }
            }
            DeepLinkingConstants.Destination.MAP_LEGEND -> {
                // The legend link acts only in the offroad vertical and only when parameters
                // exist.
                if (isOffroad()) {
                    destination.parameters?.let {
                        mapLegendViewModel.handleDeepLink(it)
                    }
                }
            }
            DeepLinkingConstants.Destination.SPECIES_SELECTOR -> {
                mainActivity.showSpeciesSelection()
            }
            DeepLinkingConstants.Destination.ROUTE_BUILDER -> {
                mainActivity.lifecycleScope.launch {
                    // The route builder fragment is added only when the builder is not already
                    // active, so repeating the link does not stack a second builder.
                    if (!routeBuilderViewModel.state.value.builderActive) {
                        mainActivity.setRouteBuilderFragment()
                    }
                }
            }
            DeepLinkingConstants.Destination.TWO_D_MODE -> {
                // The current basemap marketing string is read before the dimension changes, so
                // the 2D event receives the basemap active at link time.
                mapViewModel.setMap2d(basemapSelectionViewModel.getCurrentBasemapMarketingString())
                basemapSelectionViewModel.selectBasemapDimension(BasemapDimensionId.TWO_D)
            }
            DeepLinkingConstants.Destination.THREE_D_MODE -> {
                // Switching to 3D sends a 3D event with true before the basemap dimension is
                // selected.
                mapViewModel.send3dEvent(true)
                basemapSelectionViewModel.selectBasemapDimension(BasemapDimensionId.THREE_D)
            }
            DeepLinkingConstants.Destination.VIEW_CONTENT -> {
                // A missing url_path opens the web viewer with an empty URL.
                val url = destination.parameters?.get(DeepLinkingConstants.Parameter.URL_PATH) ?: ""

                mainActivity.showFragmentSlide(GenericWebviewerFragment.newInstance(url))
            }
            DeepLinkingConstants.Destination.MY_GARAGE -> {
                // My Garage opens only in the offroad vertical.
                if (isOffroad()) mainActivity.showMyGarageFragment("direct link")
            }
            DeepLinkingConstants.Destination.COMBINED_BASEMAP_LAYERS -> {
                // layer_card chooses the initial panel: "legend" shows the legend, "details"
                // preselects the layer named by layer_id (which may be null), and any other or
                // missing value opens the default panel. showLegendOnly is false in all three
                // cases.
                val handleCombinedBasemapLayers = {
                    val layerCard = destination.parameters?.get(DeepLinkingConstants.Parameter.LAYER_CARD)
                    if (layerCard == "legend") {
                        mainActivityViewModel.requestCombinedBasemapLayersSelection(
                            CombinedBasemapLayersFragment.Companion.InitialConfig(showLegendOnly = false, showLegend = true)
                        )
                    } else if (layerCard == "details") {
                        val id = destination.parameters?.get(DeepLinkingConstants.Parameter.LAYER_ID)
                        mainActivityViewModel.requestCombinedBasemapLayersSelection(
                            CombinedBasemapLayersFragment.Companion.InitialConfig(showLegendOnly = false, selectLayerId = id)
                        )
                    } else {
                        mainActivityViewModel.requestCombinedBasemapLayersSelection(
                            CombinedBasemapLayersFragment.Companion.InitialConfig(showLegendOnly = false)
                        )
                    }
                }
                // Only the outdoors vertical handles combined basemap layers; the other verticals
                // ignore the link.
                handleVerticalSpecificBehavior(
                    onHunt = {},
                    onOffroad = {},
                    onOutdoors = handleCombinedBasemapLayers,
                    onBackcountry = {}
                )
            }
            DeepLinkingConstants.Destination.COMPASS_MODE -> {
                // Compass mode opens only in the hunt vertical, in free mode.
                handleVerticalSpecificBehavior(
                    onHunt = {
                        mainActivityViewModel.presentCompassModeFragment(
                            compassModeParameters = CompassModeParameters("free mode")
                        )
                    },
                    onOffroad = {},
                    onOutdoors = {},
                    onBackcountry = {}
                )
            }
            DeepLinkingConstants.Destination.LEARN -> {
                // Hunt and offroad each open their own learning screen; outdoors and backcountry
                // do nothing.
                handleVerticalSpecificBehavior(
                    onHunt = { mainActivityViewModel.presentHuntLearn() },
                    onOffroad = { mainActivity.showOffroadInAppLearning() },
                    onOutdoors = {},
                    onBackcountry = {}
                )
            }

            else -> {}
        }
    }

    // Each UTM field is null when the intent has no data URI or the query lacks that key, so a
    // link without UTM tags still sends the event with all fields null.
    private fun sendAppOpenedEvent(intent: Intent) {
        send(
            AnalyticsEvent.AppOpenedFromLink(
                utmSource = intent.data?.getQueryParameter("utm_source"),
                utmMedium = intent.data?.getQueryParameter("utm_medium"),
                utmCampaign = intent.data?.getQueryParameter("utm_campaign"),
                utmTerm = intent.data?.getQueryParameter("utm_term"),
                utmContent = intent.data?.getQueryParameter("utm_content")
            )
        )
    }

    // parameters defaults to null and is used only by the ELITE_BENEFITS case.
    private fun handleHamburgerDeepLink(deepLinkDestination: DeepLinkingConstants.Destination, parameters: Map<DeepLinkingConstants.Parameter, String>? = null) {
        // The drawer is opened first, even though a new activity starts right after; mainBinding
        // and the drawer may be null, in which case only the activity starts.
        mainActivity.mainBinding?.sideDrawerLayout?.openDrawer(Gravity.START)
        when(deepLinkDestination) {
            DeepLinkingConstants.Destination.MAP_SETTINGS -> mainActivity.startSettingsActivity("SettingsFragment")
            DeepLinkingConstants.Destination.MY_ACCOUNT -> mainActivity.startUserProfileWorkflow()
            DeepLinkingConstants.Destination.ELITE_BENEFITS -> mainActivity.startBenefitsActivity(parameters = parameters)
            else -> Timber.e("Unsupported")
        }
    }

    // The store URL comes from a string resource formatted with the app's own package name.
    // setPackage limits the ACTION_VIEW intent to the store app's package, and the analytics event
    // is sent before the activity starts.
    private fun handleReviewDeepLink() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(
            mainActivity.getString(
                R.string.play_store_url,
                mainActivity.packageName
            )
        )
        intent.setPackage("com.android.vending")
        send(AnalyticsEvent.PlaystoreReviewDeeplink())
        mainActivity.startActivity(intent)
    }

    private fun routeEliteTrial() {
        // The connectivity check is repeated here because this method may run from the
        // pending-task queue some time after the link arrived.
        if (mainActivity.currentNetworkStatus == NetworkType.NOT_CONNECTED) {
            mainActivity.showNetworkRequiredDialog()
            return
        }
        // The retrial navigator decides which entitlement case applies and calls exactly the
        // matching lambda; each lambda picks the string resources for title and buttons, and free
        // members get no screen.
        mainActivityViewModel.retrialNavigator.navigateForEliteTrial(
            offroadHigherLevelEntitlements = {
                mainActivity.startRetrialActivity(
                    R.string.trial_join_the_bandwagon,
                    R.string.trial_join_now,
                    R.string.trial_no_thanks,
                    true
                )
            },
            offroadSameLevelEntitlements = {
                mainActivity.startAppRetrialActivity(isUpgrade = true)
            },
            backcountryEntitlements = {
                mainActivity.startRetrialActivity(
                    R.string.trial_join_the_bandwagon,
                    R.string.trial_join_now,
                    R.string.trial_no_thanks
                )
            },
            alreadyElite = {
                mainActivity.startRetrialActivity(
                    R.string.trial_elite_top_dog,
                    R.string.trial_take_me_to_the_app
                )
            },
            onFreeMember = {}
        )
    }

    // Same flow as routeEliteTrial, but it uses the navigator's general navigate with its own set
    // of entitlement cases.
    private fun routeRetrial() {
        if (mainActivity.currentNetworkStatus == NetworkType.NOT_CONNECTED) {
            mainActivity.showNetworkRequiredDialog()
            return
        }
        // Only the nonOffroadEntitlements case checks the vertical itself: backcountry shows the
        // already-premium text, and other verticals offer an upgrade.
        mainActivityViewModel.retrialNavigator.navigate(
            stillActivated = {
                mainActivity.startRetrialActivity(
                    R.string.trial_existing,
                    R.string.trial_take_me_to_the_app
                )
            },
            offroadHigherLevelEntitlements = {
                mainActivity.startAppRetrialActivity(isUpgrade = false)
            },
            backcountryEntitlements = {
                mainActivity.startRetrialActivity(
                    R.string.trial_join_the_bandwagon,
                    R.string.trial_join_now,
                    R.string.trial_no_thanks
                )
            },
            nonOffroadEntitlements = {
                if (isBackcountry()) {
                    mainActivity.startRetrialActivity(
                    R.string.trial_already_premium,
                    R.string.trial_take_me_to_the_app
                    )
                } else {
                    mainActivity.startRetrialActivity(
                    R.string.trial_upgrade_to_elite,
                    R.string.trial_i_want_to_upgrade,
                    R.string.trial_i_am_good
                    )

                }
            },
            alreadyElite = {
                mainActivity.startRetrialActivity(
                    R.string.trial_elite_top_dog,
                    R.string.trial_take_me_to_the_app
                )
            },
            onFreeMember = {}
        )
    }

    // Handles incoming share links. Offline shows a network dialog. A share id resolves the share
    // and then shows either the basic-user upsell or the accept dialog. A query-location parameter
    // positions the map instead. Any other input shows a generic share error.
    private fun handleShareLink(parameters: Map<DeepLinkingConstants.Parameter, String>?) {
        with(mainActivity) {
            // The network check comes first, so while offline no share state is read and no dialog
            // is checked.
            if (currentNetworkStatus == NetworkType.NOT_CONNECTED) {
                showAlertDialog(
                    title = R.string.share_content_network_dialog_title,
                    message = R.string.share_markup_receive_network_dialog_message,
                    positiveButton = android.R.string.ok
                )
                return
            }

            // These two guards stop a repeated link from resolving the share again or stacking a
            // second receiver dialog.
            if (sharingViewModel.isDeeplinkShareHandled()) return
            if(supportFragmentManager.isInBackStack(SharingReceiverDialogFragment::class)) return

            // SHARE_ID takes precedence: when it is present, any query-location parameter is
            // ignored.
            val id = parameters?.get(DeepLinkingConstants.Parameter.SHARE_ID)
            if (id != null) {
                lifecycleScope.launch {

                    // The share is resolved off the main thread. runCatching also catches
                    // coroutine cancellation, which is why the failure handler passes every
                    // throwable through CoroutineUtils.rethrowIfCancelled before logging it.
                    val result = runCatching {
                        withContext(Dispatchers.IO) {
                            resolveReceivedShare(this@DeepLinkMainComponent, id, this@with)
                        }
                    }.onFailure { throwable ->
                        CoroutineUtils.rethrowIfCancelled(throwable)
                        Timber.e(throwable)
                    }

                    // The subscription is read after resolution succeeds, and its fetch suspends
                    // on the lifecycle scope.
                    result.onSuccess { shareEntity ->
                        val viewerSubscription = viewerRepository.getSubscription()
                        // The upsell path applies only when all three hold: the share is a
                        // location session, a subscription exists and it is basic. A null
                        // subscription falls through to the accept dialog.
                        if (shareEntity.shareType == ShareType.LOCATION_SESSION && viewerSubscription != null && viewerSubscription.isBasic){
                            handleLocationSharingReceive(shareEntity)
                        } else {
                            showShareAcceptLinkDialogIfNeeded()
                        }
                    }

                    // Failures reach this block after the onFailure logging above; cancellation
                    // has already been rethrown there, so only ordinary failures arrive here.
                    result.exceptionOrNull()?.also {  throwable ->
                        Timber.e(throwable)
                        // Trying to join the same session is reported as a location-sharing
                        // failure event with the share id and the exception message. In offroad it
                        // then navigates to the go-and-track screen rather than showing an error
                        // dialog.
                        if (throwable is SharingException.JoinSameSession) {
                            sendLocationSharingFailedEvent(
                                AnalyticsEvent.ContributorPermission.CONTRIBUTOR,
                                id,
                                null,
                                throwable.message,
                                true
                            )  { event->
                                send(event)
                            }


                            handleVerticalSpecificBehavior(
                                onHunt = {},
                                onOffroad = { navToGoAndTrack() },
                                onOutdoors = {},
                                onBackcountry = {}
                            )
                        } else {

                            // Every other failure gets a title and message chosen by exception
                            // type in getAlertDialogContent.
                            val (title, message) = getAlertDialogContent(this@with, throwable)
                            showAlertDialog(
                                title = title,
                                message = message,
                                positiveButton = android.R.string.ok
                            )
                        }
                    }
                }
            } else if (
                parameters != null &&
                parameters[DeepLinkingConstants.Parameter.SHARE_QUERY_LOCATION] != null) {
                // Share links carrying only a location reuse deeplinkQuery for positioning and
                // then tap-select the resolved point without a rich place id; the other callback
                // arguments are ignored.
                deeplinkQuery(parameters) { richPlaceId, relatedKGIDS, point, mode ->
                    deeplinkQueryTapSelect(point, null)
                }
            } else {
                // Reached when there are no parameters or neither a share id nor a query location;
                // the message is formatted with the app name.
                showAlertDialog(getString(R.string.share_markup_error_dialog_title), getString(R.string.share_markup_receive_error_dialog_message, getString(R.string.app_name)), android.R.string.ok)
            }
        }
    }

    // Shows the basic-user upsell for a received location share in both outcomes. A failed profile
    // fetch is logged, and the dialog is still shown with null name and photo, so it falls back to
    // the default "no name" string.
    private suspend fun handleLocationSharingReceive(shareEntity: ReceivedShareInfo) {
        // runCatching turns a failed profile fetch into a Result rather than letting it escape the
        // caller's coroutine.
        val result = runCatching {
            sharingViewModel.fetchProfileInfo(shareEntity.shareSenderId)
        }

        result.onSuccess {
            LocationSharingBasicUserUpsellDialogFragment.newInstance(
                firstName = it.firstName,
                lastName = it.lastName,
                defaultName = mainActivity.getString(R.string.share_item_no_name),
                photoURL = it.photoURL
            ).show(
                mainActivity.supportFragmentManager, "BasicUserUpsellDialogFragment"
            )
        }

        result.onFailure {
            Log.e(
                message = "failed to fetch sender profile",
                throwable = it,
                tag = "LocationSharing"
            )

            LocationSharingBasicUserUpsellDialogFragment.newInstance(
                firstName = null,
                lastName = null,
                defaultName = mainActivity.getString(R.string.share_item_no_name),
                photoURL = null
            ).show(
                mainActivity.supportFragmentManager, "BasicUserUpsellDialogFragment"
            )
        }
    }

    // Public so other code can show the accept dialog. It does nothing until the sharing view
    // model holds receive-state info, which is why the share path calls it only after resolution
    // succeeds.
    fun showShareAcceptLinkDialogIfNeeded() {
        val state = sharingViewModel.receiveStateInfo.value
        if (state == null) return

        mainActivity.showFragment(
            SharingReceiverDialogFragment.newInstance(true)
        )
    }

    // Maps a share failure to dialog strings: grant-accept errors use their own user message,
    // joining an existing session uses the already-sharing texts, and everything else uses the
    // generic receive error formatted with the app name.
    private fun getAlertDialogContent(activity: MainActivity, it: Throwable): Pair<String, String> {
        val (title, message) = when (it) {
            is GrantsAcceptException -> Pair(
                activity.getString(R.string.share_markup_error_dialog_title),
                it.getUserMessage(activity)
            )

            is SharingException.JoinExistingSession -> Pair(
                activity.getString(R.string.already_sharing_location_title),
                activity.getString(R.string.already_sharing_location_message)
            )

            else -> Pair(
                activity.getString(
                    R.string.share_markup_error_dialog_title
                ),

                activity.getString(
                    R.string.share_markup_receive_error_dialog_message,
                    activity.getString(R.string.app_name)
                )
            )
        }
        return Pair(title, message)
    }

    private fun showAddEmailDialog() {
        // The prompt appears only when the user has no email or a blank one. Accepting opens the
        // add-email profile flow and sends an accepted event; declining only sends a declined
        // event.
        if (userInfo.email.isNullOrBlank().not()) return
        mainActivity.showAlertDialog(
            title = R.string.add_email_prompt_title,
            message = R.string.add_email_prompt_message,
            positiveButton = R.string.add_email_prompt_accept_button,
            positiveButtonOnClick = {
                mainActivity.startUserProfileWorkflow(EditProfileIntentKey.ADD_EMAIL)
                send(AnalyticsEvent.AddEmailPromptAccepted)
            },
            negativeButton = R.string.add_email_prompt_decline_button,
            negativeButtonOnClick = {
                send(AnalyticsEvent.AddEmailPromptDeclined)
            }
        )
    }

    /**
     * Example parameters:
     * map_preview?zoom=11.00&latitude=50.55909&longitude=-85.8986
     * &elevation=10977.5&pitch=60.0&bearing=2.18&3d=1&basemap=topographic
     * */
    private fun deeplinkMapPreview(parameters: Map<DeepLinkingConstants.Parameter, String>) {
        // Validates the preview parameters and then flies the camera to them in two steps once the
        // map is ready. Latitude, longitude, elevation, pitch and bearing are all required: a
        // missing or unparsable value logs an error and returns before the map is touched.
        mainActivity.handleFirstZoom()

        // These locals are vars or late-assigned vals because they are filled inside let lambdas
        // and read later inside the map-ready callback.
        val latitude: Double?
        val longitude: Double?
        var point: ONXPoint
        var finalElevation: ONXZoomLevel? = null
        var finalPitch: Double? = null
        var finalBearing: Double? = null
        var basemapInfo: BasemapInfo? = null
        var is3dMode: Boolean? = null
        // let runs even on null here, so a missing or non-numeric value leaves latitude or
        // longitude null, and the check below then returns.
        parameters[DeepLinkingConstants.Parameter.LATITUDE]?.toDoubleOrNull()
            .let { latitude = it }
        parameters[DeepLinkingConstants.Parameter.LONGITUDE]?.toDoubleOrNull()
            .let { longitude = it }
        if (latitude == null || longitude == null) {
            Timber.e("Map Preview deep link missing lat/lon")
            return
        } else {
            point = ONXPoint(latitude = latitude, longitude = longitude)
        }
        // The elevation string is rounded to a whole level before conversion, for example "11.4"
        // becomes 11. The elvis branch runs only when the parameter is missing or not a number.
        parameters[DeepLinkingConstants.Parameter.ELEVATION]?.toDoubleOrNull()?.roundToInt()
            ?.let { finalElevation = ONXZoomLevel.fromLevel(it) }
            ?: run {
                Timber.e("Map Preview deep link missing elevation")
                return
            }
        // Pitch and bearing are used exactly as parsed, for example pitch=60.0 and bearing=2.18
        // from the documented example.
        parameters[DeepLinkingConstants.Parameter.PITCH]?.toDoubleOrNull()
            ?.let { finalPitch = it } ?: run {
            Timber.e("Map Preview deep link missing pitch")
            return
        }
        parameters[DeepLinkingConstants.Parameter.BEARING]?.toDoubleOrNull()
            ?.let { finalBearing = it } ?: run {
            Timber.e("Map Preview deep link missing bearing")
            return
        }

        // 3d=0 means 2D and 3d=1 means 3D; any other integer, a non-integer or a missing value
        // leaves is3dMode null.
        parameters[DeepLinkingConstants.Parameter.THREE_D]?.toIntOrNull()
            ?.let {
                is3dMode = when (it) {
                    0 -> (false)
                    1 -> (true)
                    else -> null
                }
            }

        // The basemap parameter is read only when a valid 3d flag was given. An unknown basemap
        // name is logged and leaves basemapInfo null, which selects the default basemap later.
        if (is3dMode != null) {
            parameters[DeepLinkingConstants.Parameter.BASEMAP]?.let {
                basemapInfo = BasemapInfo.fromString(it)
                if (basemapInfo == null) {
                    Timber.e("Invalid basemap provided in map_preview deep link: $it")
                }
            }
        }

        // The final camera uses the requested zoom, pitch and bearing.
        val finalCameraPositionAfterAnimation = ONXCameraPosition.Point(
            point = point, zoom = finalElevation!!, pitch = finalPitch, bearing = finalBearing
        )
        // The midpoint sits at the same point but at half the final level rounded down, flat and
        // facing north; for example level 11 gives floor(5.5) = 5 with pitch 0 and bearing 0.
        val animationMidpointCameraPosition = ONXCameraPosition.Point(
            point = point,
            zoom = ONXZoomLevel.fromLevel(floor(finalElevation!!.level / 2.0)),
            pitch = 0.0,
            bearing = 0.0
        )

        // Nothing happens when no map exists yet or its lifecycle is null; otherwise the setup
        // waits until the map is ready.
        mapView()?.mapLifecycle?.doWhenMapReady {
            // Animated 3D terrain switching is turned off before the terrain is set.
            mapViewModel.set3dTerrainAnimation(false)
            // A null 3D flag turns 3D terrain on, so a link without a valid 3d value still
            // previews in 3D.
            is3dMode?.let {
                mapViewModel.set3dTerrain(it)
            } ?: mapViewModel.set3dTerrain(true)

            // The parsed basemap is selected, or BasemapInfo.DEFAULT when none was parsed or the
            // parameter was skipped; true is passed in both calls.
            basemapInfo?.let { basemapRepository.selectBasemapInfo(it, true) } ?: basemapRepository.selectBasemapInfo(
                BasemapInfo.DEFAULT, true
            )

            // The activity is marked as animating before the first camera move and unmarked only
            // in the final move's completion, so that flag spans both legs.
            val callback = {
                // Zoom to the midpoint first, then animate to the final position
                mainActivity.setAnimating3d(true)
                mapViewModel.requestCameraPosition(animationMidpointCameraPosition, false, completion = {
                    mainActivity.mainHandler.postDelayed({
                        // After the midpoint move completes, the activity's main handler waits 500
                        // before the second request, which passes true and 3000 to reach the final
                        // position.
                        mapViewModel.requestCameraPosition(finalCameraPositionAfterAnimation, true, 3000, completion = {
                            mainActivity.setAnimating3d(false)
                            Timber.i("Map Preview deep link complete")
                        })
                    }, 500)
                })
            }

            // The lambda is invoked immediately; it exists only to group the two-step animation.
            callback()
        }
    }

    /**
     * Example parameters:
     * query?trailId=75365bdf-4a7f-5941-9a01-062a0711a914&latitude=
     * 50.55909&longitude=85.8986&mode=climb&zoom=11&pitch=60.0&bearing=2.18&3d=1&basemap=topographic
     * */
    private fun deeplinkQuery(parameters: Map<DeepLinkingConstants.Parameter, String>, onPositionChangeCompleted: (richPlaceId: String?, relatedKGIDS: List<String>, point: ONXPoint, mode: MapMode?) -> Unit) {
        // Resolves a query link to a point, optional place ids and a map mode, then moves the
        // camera and reports through onPositionChangeCompleted. All of this runs in a coroutine on
        // the activity's lifecycle scope, so the caller returns before positioning happens, and
        // nothing is reported when no point can be found.
        mainActivity.lifecycleScope.launch {


            // handleFirstZoom runs before any parameter parsing, and it runs even for links that
            // later return for lack of a point.
            mainActivity.handleFirstZoom()

            // An unrecognised mode string gives null here, and then no map mode is applied after
            // the move.
            val mode = parameters[DeepLinkingConstants.Parameter.MODE]?.let { MapMode.fromDeepLinkMode(it) }

            val latitude: Double? = parameters[DeepLinkingConstants.Parameter.LATITUDE]?.toDoubleOrNull()
            val longitude: Double? = parameters[DeepLinkingConstants.Parameter.LONGITUDE]?.toDoubleOrNull()
            // ID takes precedence over RICH_PLACE_ID as the place id.
            val poiId: String? = parameters[DeepLinkingConstants.Parameter.ID] ?: parameters[DeepLinkingConstants.Parameter.RICH_PLACE_ID]
            // A blank kg_id counts as absent, so the lookup below can supply one.
            val trailheadId: String? = parameters[DeepLinkingConstants.Parameter.KG_ID]?.takeIf { it.isNotBlank() }
            // Without a kg_id, only the outdoors vertical tries to map the POI id to a trailhead
            // id through the view model; the other verticals, or a missing POI id, yield null.
            val finalTrailheadId = trailheadId ?: handleVerticalSpecificBehaviorAsync(
                onHunt = { null },
                onOffroad = { null },
                onOutdoors = { poiId?.let { mainActivityViewModel.getTrailheadIdForNonTrailheadPoi(it) } },
                onBackcountry = { null }
            )

            // Map query dependencies are fetched only for a non-blank trailhead id and use the
            // parsed mode.
            val mapQueryDependencies = if (finalTrailheadId.isNullOrBlank()) {
                null
            } else {
                mainActivityViewModel.getMapQueryDependencies(finalTrailheadId, mode)
            }
            // The resolved rich place id wins over the raw POI id from the link.
            val richPlaceId = mapQueryDependencies?.richPlaceId ?: poiId

            // Explicit coordinates win over the point of the resolved place
            val trailPoint: ONXPoint? = if (latitude != null && longitude != null) {
                ONXPoint(latitude = latitude, longitude = longitude)
            } else if (mapQueryDependencies?.point != null) {
                mapQueryDependencies.point
            } else {
                Timber.e(RuntimeException(), "query deep link missing lat/lon")
                null
            }
            // The coroutine ends here without reporting when neither explicit coordinates nor a
            // resolved point exist.
            if (trailPoint == null) return@launch

            // A missing or unparsable zoom, or one fromLevel rejects, uses ONXZoomLevel.DEEP_LINK;
            // for example zoom=11 is converted by fromLevel(11.0).
            val elevation = parameters[DeepLinkingConstants.Parameter.ZOOM]?.toDoubleOrNull()
                ?.let { ONXZoomLevel.fromLevel(it) ?: ONXZoomLevel.DEEP_LINK }
                ?: ONXZoomLevel.DEEP_LINK


            // Pitch and the 3d flag are honoured only when the viewer's subscription allows 3D; a
            // null subscription counts as not allowed. Bearing and basemap apply regardless.
            val shouldSet3dModeToTerrain = viewerRepository.getSubscription()?.is3dAllowed() == true
            val zoomPitch = if (shouldSet3dModeToTerrain) parameters[DeepLinkingConstants.Parameter.PITCH] else null

            // pitch is a var because a valid 3d flag can fill it with a default when the link gave
            // none.
            var pitch = zoomPitch?.toDoubleOrNull()

            val bearing = parameters[DeepLinkingConstants.Parameter.BEARING]?.toDoubleOrNull()

            var is3dMode: Boolean? = null
            // 3d=0 with no pitch uses CameraPitch.DEFAULT and 3d=1 uses CameraPitch.INITIAL_3D; an
            // explicit pitch is kept in both cases, and other values leave both terrain and pitch
            // untouched.
            if (shouldSet3dModeToTerrain) {
                parameters[DeepLinkingConstants.Parameter.THREE_D]?.toIntOrNull()
                    ?.let {
                        is3dMode = when(it) {
                            0 -> {
                                if(pitch == null) pitch = CameraPitch.DEFAULT.angle
                                false
                            }
                            1 -> {
                                if(pitch == null) pitch = CameraPitch.INITIAL_3D.angle
                                true
                            }
                            else -> null
                        }
                    }
            }

            // Unlike map_preview, the basemap here is read whether or not a 3d flag was given, and
            // an unknown name is simply ignored.
            var basemapInfo: BasemapInfo? = null
            parameters[DeepLinkingConstants.Parameter.BASEMAP]?.let {
                basemapInfo = BasemapInfo.fromString(it)
            }

            // pitch and bearing may be null; the camera request receives them as they are.
            val position = ONXCameraPosition.Point(point = trailPoint, zoom = elevation, pitch = pitch, bearing = bearing)

            // With no map or no map lifecycle, neither the camera move nor the completion callback
            // happens.
            mapView()?.let { map ->
                map.mapLifecycle?.doWhenMapReady {
                    // Terrain and basemap change only when the link supplied valid values;
                    // otherwise the current ones stay.
                    is3dMode?.let {
                        mapViewModel.set3dTerrain(it)
                    }
                    basemapInfo?.let { basemapRepository.selectBasemapInfo(it, true) }
                    
                    // The mode is applied and the caller is notified only after the camera move
                    // completes. The related ids default to an empty list when no dependencies
                    // were resolved.
                    mapViewModel.requestCameraPosition(position, true, 3000, completion = {
                        mode?.let { appCoroutineScope.launch {
                            // applyMapModeDeepLink is launched on the application scope, so it
                            // runs separately from the lifecycle-scoped coroutine and the callback
                            // does not wait for it.
                            applyMapModeDeepLink(mode)
                        } }
                        onPositionChangeCompleted(richPlaceId, mapQueryDependencies?.identifiers ?: emptyList(), trailPoint, mode)
                    })
                }
            }
        }

    }
}

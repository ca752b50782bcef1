/*
 * Hosts the map, the bottom navigation under it and the screens pushed over them into
 * main_fragment_container. onCreate injects the Dagger fields, creates the map view and publishes
 * it through MapRepository, wires taps and sketchers, adds the bottom navigation on a fresh start
 * and subscribes to MainActivityViewModel's requests, which it turns into back-stack fragment
 * transactions. Screens, deep links and the markup, trail and offline-map editors call back into
 * it through the listener interfaces it implements. Its collaborators and the view models in
 * HILT_VIEW_MODELS are built by hand in lazies, which must not be read before onCreate's
 * injection.
 */
package com.galrotra.galrotra

import android.content.Intent
import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.galrotra.galrotra.utils.getLocationPermissionFragment
import androidx.annotation.StringRes
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.trailhead.domain.model.TrailheadKeys
import com.galrotra.backcountry.trailhead.ui.TrailheadFragment
import com.galrotra.backcountry.waterfall.domain.model.WaterfallKeys
import com.galrotra.backcountry.waterfall.ui.WaterfallFragment
import com.galrotra.galrotra.account.profile.EditProfileIntentKey
import com.galrotra.galrotra.account.profile.ProfileActivity
import com.galrotra.galrotra.friendreferral.FriendReferralActivity
import com.galrotra.galrotra.mountainproject.MountainProjectViewModel
import com.galrotra.galrotra.search.SearchFragment
import com.galrotra.galrotra.settings.SettingsFragment
import com.galrotra.galrotra.trials.StartAppTrialActivity
import com.galrotra.galrotra.trials.StartRetrialActivity
import com.galrotra.galrotra.webview.ContactWebActivity
import com.galrotra.galrotra.webview.WebActivity
import com.galrotra.map.MapMode
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.backcountry.destination.domain.feature.BcPeaksWaterfallsV1FeatureAccess
import com.galrotra.backcountry.trailhead.domain.feature.TrailheadsV2FeatureAccess
import com.galrotra.core.network.data.connectivity.AndroidConnectivityUtils
import com.galrotra.core.network.ui.connectivity.ConnectivityViewModel
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import com.galrotra.featureAccess.domain.featureGate.FeatureTreatmentRepository
import com.galrotra.galrotra.account.domain.UserInfo
import com.galrotra.galrotra.basemaps.imagery.BasemapImageryMapper
import com.galrotra.galrotra.basemaps.v2.BasemapRepository
import com.galrotra.galrotra.basemaps.v2.BasemapSelectionViewModel
import com.galrotra.galrotra.basemaps.v2.dao.BasemapImageryPreferencesDaoImpl
import com.galrotra.galrotra.basemaps.v2.imagery.BasemapImageryViewModel
import com.galrotra.galrotra.bottomnavigation.BottomNavigationViewModel
import com.galrotra.galrotra.dagger.modules.appCoroutineScope
import com.galrotra.galrotra.deeplinking.DeepLinkMainComponent
import com.galrotra.galrotra.deeplinking.DeepLinkingConstants
import com.galrotra.galrotra.featureaccess.features.OffroadBasemapsLayersFeatureAccess
import com.galrotra.galrotra.activitydetails.ActivityDetailsFragment
import com.galrotra.galrotra.featurequery.FeatureQueryBasicData
import com.galrotra.galrotra.featurequery.MapQueryFragment
import com.galrotra.galrotra.featurequery.richcontent.richcontent.DiscoverPickedFeatureQuery
import com.galrotra.galrotra.featurequery.richcontent.richcontent.OverviewFragmentArgs
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.supergraph.type.BikeRoute
import com.galrotra.supergraph.type.HikeRoute
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.galrotra.galrotra.friendreferral.ReferralViewModel
import com.galrotra.galrotra.landareas.usecases.IsLandAreasPhase1And2EnabledUseCase
import com.galrotra.galrotra.legend.MapLegendV2ViewModel
import com.galrotra.galrotra.mapmode.MapModeFilterViewModel
import com.galrotra.galrotra.markups.MarkupEventManager
import com.galrotra.galrotra.purchase.data.repository.ProductFilterRepository
import com.galrotra.galrotra.purchase.data.repository.PurchaseExperimentsRepository
import com.galrotra.galrotra.routing.routebuilder.RouteBuilderViewModel
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import com.galrotra.galrotra.sharing.di.SharingModule
import com.galrotra.galrotra.sharing.SharingMainComponent
import com.galrotra.galrotra.sharing.domain.usecases.BuildReceivedShareInfoUseCase
import com.galrotra.galrotra.sharing.domain.usecases.BuildShareLinkRequestBodyUseCase
import com.galrotra.galrotra.sharing.domain.usecases.SharingUseCase
import com.galrotra.galrotra.sharing.offline.data.OfflineSharingManager
import com.galrotra.galrotra.sharing.presentation.CollaborativeFolderDetailsState
import com.galrotra.galrotra.sharing.presentation.help.GetHelpViewModel
import com.galrotra.galrotra.landareas.LandAreaMainComponent
import com.galrotra.landareas.data.repository.LandAreasRepository
import com.galrotra.galrotra.activitydetails.weather.ActivityDetailsWeatherViewModel
import com.galrotra.galrotra.activitydetails.weather.BackcountryWeatherReportViewModel
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.variantconfig.VariantConfigContract
import com.galrotra.galrotra.discover.discovertrails.model.NearbyTrailQueryDependencies
import com.galrotra.galrotra.discover.discovertrails.model.TrailsInteraction
import com.galrotra.galrotra.discover.discovertrails.model.TrailsInteractionListener
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQueryDiscoverOrigin
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.sharing.presentation.SharingViewModel
import com.galrotra.galrotra.sharing.presentation.receiver.SharingReceiverViewModel
import com.galrotra.galrotra.sharing.presentation.receiver.fromlink.ReceiveSharedMarkupViewModel
import com.galrotra.galrotra.sharing.domain.usecases.BuildSharePayloadUseCase
import com.galrotra.galrotra.sharing.domain.usecases.FetchCollectionContentUseCase
import com.galrotra.galrotra.sharing.domain.usecases.FetchLocationSharingSharedUsersUseCase
import com.galrotra.galrotra.sharing.domain.usecases.FetchShareAuthorFromIdUseCase
import com.galrotra.galrotra.sharing.domain.usecases.FetchSharesForContentUseCase
import com.galrotra.galrotra.sharing.domain.usecases.GetCameraPositionForSharePayloadUseCase
import com.galrotra.galrotra.sharing.domain.usecases.GetDeviceIdUseCase
import com.galrotra.galrotra.sharing.domain.usecases.SharingAnalyticsUseCase
import com.galrotra.galrotra.sharing.domain.usecases.storage.DeleteShareableCollectionsUseCase
import com.galrotra.galrotra.sharing.domain.usecases.storage.DeleteShareableContentUseCase
import com.galrotra.galrotra.sharing.domain.usecases.storage.DeleteShareableMarkupsUseCase
import com.galrotra.galrotra.sharing.domain.usecases.storage.DeleteShareableRoutesUseCase
import com.galrotra.galrotra.locationsharing.LocationSharingSessionViewModel
import com.galrotra.galrotra.account.data.DefaultUserRepository
import com.galrotra.galrotra.account.identity.identityClient
import com.galrotra.galrotra.account.usecases.GetUserIDUseCase
import com.galrotra.galrotra.account.usecases.UserInfoAsyncUseCase
import com.galrotra.galrotra.account.usecases.UserInfoUseCase
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.actionbuttons.widget.stratagy.SelectionWidgetStrategy
import com.galrotra.galrotra.content.common.getDisplayTitle
import com.galrotra.galrotra.content.contentlist.ContentListConfiguration
import com.galrotra.galrotra.content.contentlist.ContentListFragment
import com.galrotra.galrotra.content.contentlist.ContentListViewModel
import com.galrotra.galrotra.content.contentlist.filters.ContentDisplayRulesViewModel
import com.galrotra.galrotra.content.contentlist.filters.rules.RulesRepository
import com.galrotra.galrotra.content.contentlist.providers.markups.MarkupUserGeneratedContentProvider
import com.galrotra.galrotra.content.contentlist.providers.routes.RouteUserGeneratedContentProvider
import com.galrotra.galrotra.content.contentlist.selection.ContentSelectionViewModel
import com.galrotra.galrotra.content.contentlist.selection.SelectContentItemsInViewportUseCase
import com.galrotra.galrotra.content.contentlist.uses.markuplist.SelectContentViewModelV2
import com.galrotra.galrotra.content.contentlist.utils.MarkupsWereRefreshedUseCase
import com.galrotra.galrotra.content.domain.useCase.folders.FetchFolderMarkupsUseCase
import com.galrotra.galrotra.content.domain.useCase.markups.FetchFirstSharedAuthorUseCase
import com.galrotra.galrotra.content.domain.useCase.routes.FetchRoutesInFolderUseCase
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.useCase.ObserveFolderAndLandAreaCollectionsUseCase
import com.galrotra.galrotra.content.temproutesolution.TempDatabaseManager
import com.galrotra.galrotra.split.SplitViewModel
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.content.data.repository.displayedmarkups.impl.DisplayedMarkupManager
import com.galrotra.galrotra.content.domain.useCase.markups.FetchPhotoCountForMarkupsUseCase
import com.galrotra.galrotra.content.domain.useCase.markups.FetchMarkupThumbnailUseCase
import com.galrotra.galrotra.content.presentation.markupList.domain.CreateMarkupItemStateListUseCase
import com.galrotra.galrotra.dagger.modules.XgpsApiModule
import com.galrotra.galrotra.data.DatabaseManager
import com.galrotra.galrotra.featureaccess.features.MarkupRefactorFeatureAccessFactory
import com.galrotra.galrotra.loadingIndicator.LoadingIndicatorService
import com.galrotra.galrotra.performance.impl.TracerImpl
import com.galrotra.galrotra.routing.RouteClient
import com.galrotra.galrotra.waypoints.AppWaypointIcons
import com.galrotra.common.location.OnXGpsLocationManagerImpl
import com.galrotra.common.utils.LocationUtilsImpl
import com.galrotra.contentitem.data.di.ContentItemDataModule
import com.galrotra.contentitem.data.repository.UserCreatedContentRepository
import com.galrotra.locationsharing.data.api.LocationSharingApiGraphQLImpl
import com.galrotra.locationsharing.di.LocationSharingModule
import com.galrotra.locationsharing.di.LocationSharingNetworkModule
import com.galrotra.locationsharing.domain.usecases.EndSessionUseCase
import com.galrotra.locationsharing.domain.usecases.LeaveSessionUseCase
import com.galrotra.locationsharing.domain.usecases.LocationUpdatesUseCase
import com.galrotra.locationsharing.domain.usecases.PostLocationUpdateUseCase
import com.galrotra.locationsharing.domain.usecases.SessionCountUseCase
import com.galrotra.locationsharing.domain.usecases.SubscribeToSessionUseCase
import com.talretro.domain.provider.RGBAColorProvider
import com.talretro.ui.attributes.waypoints.WaypointAttributesImpl
import com.galrotra.galrotra.utils.constants.NetworkType
import com.galrotra.galrotra.weather.WeatherViewModel
import galrotra.featurecontrol.domain.FetchOnOffTreatmentUseCase
import galrotra.featurecontrol.domain.FetchTreatmentWithConfigUseCase
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import timber.log.Timber
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.galrotra.galrotra.markups.details.ViewMarkupDetailsContainerFragment
import com.galrotra.galrotra.routing.ViewRouteDetailsFragment
import com.galrotra.galrotra.mygarage.MyGarageFragment
import com.galrotra.galrotra.trailcameras.TrailCameraDirectionPickerFragment
import com.galrotra.galrotra.trailcameras.TrailCameraPhotoFilterFragment
import com.galrotra.hunt.trailcameras.read.TrailCameraDetailFragment
import com.galrotra.hunt.trailcameras.read.TrailCameraEditFragment
import com.galrotra.hunt.trailcameras.read.TrailCamerasPhotoViewerFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.geometry.ONXGeometry as CommonGeometry
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.bottomnavigation.BottomNavigationFragment
import com.galrotra.galrotra.content.ContentFragment
import com.galrotra.galrotra.databinding.ActivityMainBinding
import com.galrotra.galrotra.discover.DiscoverFragment
import com.galrotra.galrotra.discover.filter.MapModeFragment
import com.galrotra.galrotra.discover.filter.MapModeViewModel
import com.galrotra.galrotra.discover.trails.TrailsFragment
import com.galrotra.galrotra.featurequery.LayerInfo
import com.galrotra.galrotra.featurequery.ProvidesQueryCardInteractionListener
import com.galrotra.galrotra.featurequery.QueryCardInteractionListener
import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.layers.MyLayersFragment
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.map.OnPanListener
import com.galrotra.galrotra.map.OnZoomListener
import com.galrotra.galrotra.map.PanningEvent
import com.galrotra.galrotra.markups.Markup
import com.galrotra.galrotra.markups.MarkupShareSectionFragment
import com.galrotra.galrotra.markups.data.PresentEditMarkupData
import com.galrotra.galrotra.markups.ViewSharedMarkupFragment
import com.galrotra.galrotra.markups.area.Area
import com.galrotra.galrotra.markups.area.AreaManager
import com.galrotra.galrotra.markups.area.CreateAreaFragment
import com.galrotra.galrotra.markups.area.EditAreaFragment
import com.galrotra.galrotra.markups.line.CreateLineFragment
import com.galrotra.galrotra.markups.line.EditLineFragment
import com.galrotra.galrotra.markups.line.Line
import com.galrotra.galrotra.markups.line.LineManager
import com.galrotra.galrotra.markups.MarkupSynchronizer
import com.galrotra.galrotra.markups.sketch.AreaSketchOnMap
import com.galrotra.galrotra.markups.sketch.LineSketchOnMap
import com.galrotra.galrotra.map.ui.LongPressSelectorItem
import com.galrotra.galrotra.markups.sharing.ShareGrantsForMarkupActivity
import com.galrotra.galrotra.markups.waypoints.CreateWaypointFragment
import com.galrotra.galrotra.markups.waypoints.EditWaypointFragment
import com.galrotra.galrotra.markups.waypoints.Waypoint
import androidx.work.WorkManager
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.offline.OfflineMapsViewModel
import com.galrotra.galrotra.offline.create.CreateOfflineMapV2Fragment
import com.galrotra.galrotra.offline.syncing.SyncOfflineMapWorkManager
import com.galrotra.galrotra.offline.create.IncludedLayersDialogFragment
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.purchase.PurchaseActivity
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.tracks.EditTrackFragment
import com.galrotra.galrotra.tracks.Track
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.galrotra.utils.getApiComponent
import com.galrotra.galrotra.utils.showAlertDialog
import com.galrotra.galrotra.weather.BaseWeatherForecastFragment
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.ONXZoomLevel
import com.galrotra.map.OnxMap
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.google.gson.JsonObject
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import androidx.lifecycle.SavedStateHandle
import galrotra.hunt.R as HuntR
import javax.inject.Inject
import androidx.room.Room
import com.galrotra.galrotra.drivingmode.DrivingModeMainComponent
import com.galrotra.galrotra.drivingmode.viewmodels.DrivingModeViewModel
import com.galrotra.galrotra.landscape.MainActivityLandscapeUIComponent
import com.galrotra.galrotra.milestones.MilestoneChecklistViewModel
import com.galrotra.galrotra.milestones.data.MilestoneChecklistRepository
import com.galrotra.galrotra.milestones.data.room.MilestoneChecklistDatabase
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull

/**
 * The launcher activity: the map, the bottom navigation under it and the screens opened over
 * them, with the objects its members injector sets. It hosts the screens, so it is their
 * interaction listener; its view models come from the graph's injecting factory.
 */
class MainActivity : BaseActivity(), GeneratedComponentManager<Any>,
    BaseWeatherForecastFragment.ProvidesWeatherForecastFragmentInteractionListener,
    ProvidesQueryCardInteractionListener,
    TrailsFragment.TrailsInteractionProvider,
    DiscoverFragment.DiscoverFragmentInteractionListener,
    ContentFragment.ProvidesInteractionListener,
    CreateWaypointFragment.ProvidesInteractionListener,
    EditWaypointFragment.ProvidesInteractionListener,
    ViewSharedMarkupFragment.ProvidesInteractionListener,
    MarkupShareSectionFragment.ProvidesInteractionListener,
    CreateAreaFragment.OnCreateAreaFragmentInteractionListener,
    EditAreaFragment.InteractionListener, EditAreaFragment.OnAreaSketcherInteractionListener,
    CreateLineFragment.OnCreateLineFragmentInteractionListener,
    EditLineFragment.InteractionListener, EditLineFragment.OnLineSketcherInteractionListener,
    EditTrackFragment.InteractionListener,
    CreateWaypointFragment.HasMapViewHelper, EditWaypointFragment.HasMapViewHelper,
    CreateOfflineMapV2Fragment.OnCreateOfflineMapV2FragmentInteractionListener,
    IncludedLayersDialogFragment.OnIncludedLayersDialogFragmentInteractionListener,
    TrailsInteractionListener {

    /**
     * These lateinit fields are filled by the API component's inject call in onCreate. Reading one
     * earlier throws UninitializedPropertyAccessException, and many lazies below read them, so no
     * lazy may be forced before that call.
     */
    @Inject lateinit var xgpsV1: XgpsAPI
    @Inject lateinit var synchronizer: Synchronizer
    @Inject lateinit var viewerRepository: ViewerRepository
    @Inject lateinit var employeeSettings: EmployeeSettings
    @Inject lateinit var splitSDKProvider: SplitSDKProvider
    @Inject lateinit var preferencesDatasource: PreferencesDatasource
    @Inject lateinit var mapRepository: MapRepository

    /** The main layout's views, once the activity is created. */
    var mainBinding: ActivityMainBinding? = null
        /**
         * Assigned in onCreate right after inflation and never reset to null in this class;
         * onDestroy reads it to find the map view again.
         */
        private set

    /**
     * The Hilt view models from the activity's Hilt component ([MainActivityHiltComponent]), as Hilt's
     * factory makes them; the graph's from the graph's injecting factory; any other from the
     * activity's saved state factory, to which Hilt's factory hands them on.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        // Both delegates are made once, with the launch intent's extras as default arguments. The
        // lazy keeps them for the activity's life, so a later setIntent from onNewIntent does not
        // change those defaults.
        val injecting = injectingViewModelFactory.create(this, intent?.extras)
        val plain = SavedStateViewModelFactory(application, this, intent?.extras)
        // Hilt's activity factory first decides which classes belong to the activity's generated
        // component (see generatedComponent). Only the classes it hands on reach this delegate.
        DefaultViewModelFactories.getActivityFactory(this, object : ViewModelProvider.Factory {
            // Routing rule for classes Hilt hands on: a class the graph's factory reports it
            // builds is made there, and any other class goes to SavedStateViewModelFactory, which
            // can fill a SavedStateHandle or call a no-argument constructor.
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                if (injectingViewModelFactory.builds(modelClass)) injecting.create(modelClass, extras) else plain.create(modelClass, extras)
        })
    }

    /**
     * ViewModelProvider(this) uses defaultViewModelProviderFactory, so each of these goes through
     * the routing above. The instance lives in the activity's ViewModelStore, so a recreated
     * activity gets the same view model back.
     */
    internal val mainActivityViewModel by lazy { ViewModelProvider(this)[MainActivityViewModel::class.java] }
    internal val mapViewModel by lazy { ViewModelProvider(this)[MapViewModel::class.java] }
    private val toolbarViewModel by lazy { ViewModelProvider(this)[ToolbarViewModel::class.java] }

    /**
     * These sets are filled through trailsInteractionListener's register and unregister methods
     * and read by the pan and zoom collectors in observeRequests. Being sets, a listener
     * registered twice is held once.
     */
    private val panListeners = mutableSetOf<OnPanListener>()
    private val zoomListeners = mutableSetOf<OnZoomListener>()

    /** The map shown, once the activity is created. */
    val mapView: OnxMap? get() = mapRepository.map

    /** The system's photo picker: a picked photo opens a photo waypoint's editor; none leaves the map. */
    private val photoPicker = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { photo ->
        photo?.let { setCreateWaypointFragment(AnalyticsEvent.MarkupCrudOrigin.TOOLS_ADD_PHOTO, photo = it) }
    }

    /**
     * The order matters here: injection first, then the binding and the map, then the listeners
     * and subscriptions that use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes directly after super and before anything reads an @Inject field.
        // mapRepository is used a few lines below, and the lazies forced later in this method read
        // the injected fields too.
        application.getApiComponent().inject(this)
        // Inflates the layout and makes it the content view in one step. The binding is kept in
        // mainBinding for onDestroy and for outside callers.
        val binding = ActivityMainBinding.inflate(layoutInflater).also { setContentView(it.root) }
        mainBinding = binding
        // The map view is created in code rather than in the layout, then published through
        // mapRepository.map so that mapView and every other reader of the repository sees it.
        // onDestroy undoes both the lifecycle call and the publication.
        val map = ONXMapboxView(this, null)
        binding.mainMapContainer.addView(map)
        mapRepository.map = map
        // Passes the saved state on to the map's own lifecycle; onDestroy forwards the matching
        // destroy.
        map.mapLifecycle.onCreate(savedInstanceState)
        listenForMapTaps(map)
        // The sketchers get lambdas rather than values, so each use reads the current map and the
        // current unit preference. Setting the listener again on every onCreate replaces the one a
        // previous instance of the activity set on these shared managers.
        LineManager.setInteractionListener(LineSketchOnMap({ mapView }) { preferencesDatasource.userUnitFormatPreference })
        AreaManager.setInteractionListener(AreaSketchOnMap({ mapView }) { preferencesDatasource.userUnitFormatPreference })
        // The bottom navigation is added only on a fresh start. After recreation the fragment
        // manager restores it, and adding it again would put a second one under the same tag.
        // commitNow makes it findable by tag at once, which bottomNavigationFragment relies on.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(binding.mainBottomNavigationContainer.id, BottomNavigationFragment(), BOTTOM_NAVIGATION_TAG)
                .commitNow()
        }
        // Subscribes to screen requests, pan and zoom events, camera position requests and
        // add-photo requests; observeRequests describes each.
        observeRequests()
        // Forcing the lazy builds the sharing component, which takes the sharing and location
        // sharing view models through hiltViewModel() and so through Hilt's factory.
        sharingMainComponent.onCreate()
        // The driving mode component is made and set up here but kept in no field. It gets the map
        // as a lambda, so it always reads the map currently published.
        DrivingModeMainComponent({ mapView }, this, mapViewModel, ViewModelProvider(this)[DrivingModeViewModel::class.java])
            .setupDrivingModeObservers()
        // The action bar (the activity's theme) shows the screens' options menus and the title they set
        toolbarViewModel.title.observe(this) { supportActionBar?.title = it ?: applicationInfo.loadLabel(packageManager) }
        // Same pattern for the landscape layout: it is constructed for its setup and not stored.
        // Each bare hiltViewModel() call takes its type from the constructor parameter it fills.
        MainActivityLandscapeUIComponent(
            hiltViewModel(), ViewModelProvider(this)[BottomNavigationViewModel::class.java], this, mainActivityViewModel,
            mapViewModel, send, ViewModelProvider(this)[ToolbarViewModel::class.java],
            ViewModelProvider(this)[WeatherViewModel::class.java], hiltViewModel(),
        )
        // When connectivity returns, the queued tasks run once. The list is copied and cleared
        // before any task runs, so a task that queues itself again waits for the next available
        // status instead of looping. While the status is unavailable, tasks just accumulate.
        mainActivityViewModel.connectivityRepository.currentNetworkStatus.observe(this) { status ->
            if (status.isAvailable()) pendingNetworkStatusTasks.toList().also { pendingNetworkStatusTasks.clear() }.forEach { it.run() }
        }
        // Feeds the repository from the system's connectivity callbacks, collected in
        // lifecycleScope, so collection stops when the activity is destroyed.
        mainActivityViewModel.connectivityRepository.collectFrom(connectivityUtils, lifecycleScope)
        // Offline Maps' Sync: the maps' sync with the server, through WorkManager
        ViewModelProvider(this)[OfflineMapsViewModel::class.java].onSyncOfflineMapsEvent.observe(this) { event ->
            event.contentIfNotHandled ?: return@observe
            // Past the single-use check above, which makes a redelivered event return early, each
            // sync event builds a fresh sync manager with its own OkHttpClient and API datasource.
            // Nothing is reused between events.
            val workManager = SyncOfflineMapWorkManager(
                application, WorkManager.getInstance(application), viewerRepository, basemapRepository, splitSDKProvider,
                APIDatasource(application, OkHttpClient()),
            )
            // Enqueuing runs on the IO dispatcher. Being launched in lifecycleScope, a launch that
            // has not finished when the activity is destroyed is cancelled.
            lifecycleScope.launch(Dispatchers.IO) { workManager.enqueueSyncOfflineMapsFromServer() }
        }
    }

    // The map follows the device's location while the activity shows, once the user allows it.
    override fun onStart() {
        // Updates start only inside the permission callback, so they do not start without a
        // permission fragment or a map. Each start pairs with the pause in onStop.
        super.onStart()
        getLocationPermissionFragment()?.doWithLocationPermissions { mapView?.locationPlugin?.startLocationUpdates() }
    }

    override fun onStop() {
        // Paused before super.onStop, while the activity is still started, so the map stops
        // following the device whenever the activity is not visible.
        mapView?.locationPlugin?.pauseLocationUpdates()
        super.onStop()
    }

    /**
     * Only the first creation handles the launch intent. After recreation (a non-null
     * savedInstanceState) the link has already been handled, and handling it again would reopen
     * its screen.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // After onStart: the bottom navigation's view, whose tab a link may open, is made then.
        if (savedInstanceState == null) handleDeepLink(intent)
    }

    /**
     * A new link that reaches the already running activity arrives here instead of in onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent comes first so that later reads of intent, such as
        // setUpBottomNavigationFragment's, see this link rather than the launch one.
        setIntent(intent)
        handleDeepLink(intent)
    }

    /** Opens the screen a link ([Intent.ACTION_VIEW]) names; a link that names none leaves the main screen. */
    private fun handleDeepLink(intent: Intent?) {
        // Only VIEW intents with a data URI are links. The launcher's intent and intents without
        // data return quietly.
        if (intent?.action != Intent.ACTION_VIEW) return
        val uri = intent.data ?: return
        // A URI the destination table does not recognise gives null. It is logged at warning level
        // and dropped, and the current screen stays as it is.
        val destination = DeepLinkingConstants.Destination.fromUri(uri)
        if (destination == null) {
            Timber.w("No destination in deep link %s", uri)
            return
        }
        // The component gets the whole intent, not just the destination, so it can read the link's
        // other parameters itself.
        deepLinkMainComponent.handleDeepLink(destination, intent)
    }

    /** What asks for a connection, to run once the device is connected again. */
    val pendingNetworkStatusTasks = mutableListOf<Runnable>()

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread whichever thread
     * posts it.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /** How the device is connected; connected until the connectivity repository tells otherwise. */
    val currentNetworkStatus: NetworkType
        get() = mainActivityViewModel.connectivityRepository.currentNetworkStatus.value ?: NetworkType.WIFI

    /** Whether a link's camera animation into 3D runs. */
    var isAnimating3d = false
        /**
         * Only the activity writes this, through setAnimating3d; other classes can read it but not
         * assign it.
         */
        private set

    /**
     * The public write path for isAnimating3d, whose property setter is private.
     */
    fun setAnimating3d(animating: Boolean) {
        isAnimating3d = animating
    }

    /** Whether a link has placed the camera already, so the launch's first zoom leaves it. */
    var isFirstZoomHandled = false
        /**
         * A one-way latch: handleFirstZoom sets it and nothing in this class clears it. It stays
         * true for this activity instance, and a recreated activity starts at false again.
         */
        private set

    /**
     * Marks the latch above; calling it more than once changes nothing.
     */
    fun handleFirstZoom() {
        isFirstZoomHandled = true
    }

    /** Whether shared locations are received, as the location sharing flags say. */
    val isLocationSharingReceiveEnabledUseCase: suspend () -> Boolean = {
        splitSDKProvider.fetchIsLocationSharingMvpReceiveEnabled() || splitSDKProvider.fetchIsLocationSharingBetaReceiveEnabled()
    }

    /** Opens the bottom navigation's tab that the link being handled names. */
    fun setUpBottomNavigationFragment() {
        // Reads the activity's current intent, so after onNewIntent's setIntent it follows the
        // latest link. A missing data URI or an unrecognised destination returns without opening
        // anything.
        val destination = intent?.data?.let(DeepLinkingConstants.Destination::fromUri) ?: return
        // The variant config maps destinations to tab ids. A destination with no tab, or a bottom
        // navigation not added yet, opens nothing.
        VariantConfigContract.config.bottomNavigationTabs.toMap()[destination]?.let { bottomNavigationFragment?.openTab(it) }
    }

    /**
     * Mirrors onCreate: the map's lifecycle gets its destroy, and the repository's reference is
     * cleared, before the activity's own teardown.
     */
    override fun onDestroy() {
        // Finds the map as the container's first child, where onCreate added it. If the first
        // child is not an OnxMap, the cast gives null and no destroy is sent.
        val map = mainBinding?.mainMapContainer?.getChildAt(0) as? OnxMap
        map?.mapLifecycle?.onDestroy()
        // The repository is cleared only while it still holds this activity's map, so a map
        // published by another instance of the activity is left in place.
        if (mapRepository.map === map) mapRepository.map = null
        super.onDestroy()
    }

    /**
     * Every subscription here is tied to lifecycleScope or to this activity as LiveData owner, so
     * all of them end when the activity is destroyed.
     */
    private fun observeRequests() {
        // peekContent reads the request without consuming it, so the type can be matched first.
        // Each branch then calls contentIfNotHandled, which gives null for an event already
        // handled, so a LiveData redelivery after recreation opens nothing a second time.
        mainActivityViewModel.requests.observe(this) { event ->
            // Only the requests whose screens are in the build are taken; the others stay for
            // whoever else reads them (the trail camera create, compass mode, map mode filter,
            // rides and elite deal screens are in no file of the build).
            when (val request = event.peekContent()) {
                is MainActivityViewModel.Request.TrailCameraDetail ->
                    event.contentIfNotHandled?.let { showFragment(TrailCameraDetailFragment.newInstance(request.parameters)) }
                is MainActivityViewModel.Request.TrailCameraPhotosViewer ->
                    event.contentIfNotHandled?.let { showFragment(TrailCamerasPhotoViewerFragment.newInstance(request.parameters)) }
                is MainActivityViewModel.Request.MyGarage -> event.contentIfNotHandled?.let { showFragment(MyGarageFragment()) }
                is MainActivityViewModel.Request.TrailheadCard -> event.contentIfNotHandled?.let { showFragment(TrailheadFragment.newInstance(request.keys)) }
                is MainActivityViewModel.Request.WaterfallCard -> event.contentIfNotHandled?.let { showFragment(WaterfallFragment.newInstance(request.keys)) }
                is MainActivityViewModel.Request.TrailCameraEdit -> event.contentIfNotHandled?.let {
                    // Null parameters mean close. Popping by the edit screen's class name removes
                    // it together with every screen opened above it.
                    request.parameters?.let { showFragment(TrailCameraEditFragment.newInstance(it)) } ?: closeScreen(TrailCameraEditFragment::class.java)
                }
                is MainActivityViewModel.Request.TrailCameraPhotosFilter -> event.contentIfNotHandled?.let {
                    // The request's show flag chooses between pushing a new filter screen and
                    // popping the open one by its class name.
                    if (request.show) showFragment(TrailCameraPhotoFilterFragment.newInstance()) else closeScreen(TrailCameraPhotoFilterFragment::class.java)
                }
                is MainActivityViewModel.Request.HideTrailCameraDirectionSelect ->
                    event.contentIfNotHandled?.let { closeScreen(TrailCameraDirectionPickerFragment::class.java) }
                is MainActivityViewModel.Request.MarkupDetailForUUID ->
                    event.contentIfNotHandled?.let { showMarkup(request.uuid, AnalyticsEvent.MarkupCrudOrigin.DEEPLINK) }
                is MainActivityViewModel.Request.MarkupDetail ->
                    event.contentIfNotHandled?.let { showMarkup(request.markup.uuid, AnalyticsEvent.MarkupCrudOrigin.MY_CONTENT_EDIT) }
                is MainActivityViewModel.Request.EditMarkup -> event.contentIfNotHandled?.let { editMarkup(request.data) }
                is MainActivityViewModel.Request.RouteDetail ->
                    event.contentIfNotHandled?.let { showFragment(ViewRouteDetailsFragment.newInstance(request.routeId, false, null)) }
                is MainActivityViewModel.Request.MarkupList ->
                    event.contentIfNotHandled?.let { bottomNavigationFragment?.openTab(R.id.bottom_nav_content) }
                is MainActivityViewModel.Request.SelectContent -> event.contentIfNotHandled?.let {
                    // The list's title comes from the markup type's display-title string. The list
                    // opens restricted to that one type and already in selection mode.
                    val title = getString(request.markupType.getDisplayTitle())
                    showFragment(ContentListFragment.newInstance(ContentListConfiguration(listOf(request.markupType), title, startInSelectionMode = true)))
                }
                is MainActivityViewModel.Request.PurchaseScreen -> event.contentIfNotHandled?.let { startPurchase() }
                is MainActivityViewModel.Request.MapQuery -> event.contentIfNotHandled?.let {
                    // A deep-link zoom is always given here, so showOnMap never skips the camera
                    // move. The move is requested before the card is chosen.
                    showOnMap(request.point, ONXZoomLevel.DEEP_LINK)
                    // If the card returned is the one already in the container (mapQueryCard
                    // reusing an open query card), it is not replaced with itself; any other card
                    // is pushed onto the back stack.
                    mapQueryCard(request).takeIf { it !== supportFragmentManager.findFragmentById(R.id.main_fragment_container) }?.let(::showFragment)
                }
                is MainActivityViewModel.Request.GoToWaypoint -> event.contentIfNotHandled?.let {
                    // Centres on the waypoint's top latitude and left longitude at deep-link zoom.
                    // This request opens no screen, only moves the camera.
                    showOnMap(ONXPoint(request.waypoint.topLatitude, request.waypoint.leftLongitude), ONXZoomLevel.DEEP_LINK)
                }
                else -> Unit
            }
        }
        // Pan events are collected only while STARTED: repeatOnLifecycle cancels the collection on
        // stop and starts a new one on the next start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mapRepository.panningEvent.collect { event ->
                    mapViewModel.onPanningEvent(event)
                    // Iterates over a copy, so a listener may unregister itself during its
                    // callback without a ConcurrentModificationException.
                    panListeners.toList().forEach {
                        when (event.type) {
                            PanningEvent.Type.STARTED -> it.onPanningStarted()
                            // A pan event here carries no distances, so every listener's onPanned
                            // receives zero for all four values.
                            PanningEvent.Type.PANNED -> it.onPanned(0f, 0f, 0f, 0f)
                            PanningEvent.Type.FINISHED -> it.onPanningFinished()
                        }
                    }
                }
            }
        }
        // The map moves where the screens ask, each request once: a recreated activity skips the
        // one its view model already holds, done before
        val done = mapViewModel.cameraPositionRequest.value
        // Compared by identity: only the object present when the subscription started is skipped,
        // and a new request object passes even if it equals that one. This collector has no
        // repeatOnLifecycle, so requests are applied while stopped too. A request that arrives
        // with no map is dropped, not retried.
        lifecycleScope.launch {
            mapViewModel.cameraPositionRequest.filterNotNull().filter { it !== done }.collect { request ->
                mapView?.cameraPlugin?.setCameraPosition(request.position, request.animate, request.animationDuration, request.completion)
            }
        }
        // Each zoom request tells every registered zoom listener that zooming finished; the
        // request's value itself is not passed on.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mapRepository.zoomRequested.collect { zoomListeners.toList().forEach { it.onZoomFinished() } }
            }
        }
        // The Tools tab's Add photo and the add_photo link ask for a photo: the photo picker takes the request
        val bottomNavigationViewModel = ViewModelProvider(this)[BottomNavigationViewModel::class.java]
        // Collected only while STARTED, and only true values act.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                bottomNavigationViewModel.addPhotoRequested.filter { it }.collect {
                    // The request is reported taken to the view model before the picker is
                    // launched. ImageOnly limits the picker to images, and the photoPicker
                    // callback handles the result.
                    bottomNavigationViewModel.onAddPhotoRequestTaken()
                    photoPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                }
            }
        }
    }

    /**
     * Taps on the map: while a line or an area is drawn its sketcher takes the tap, at the tap's
     * screen point; else a tap asks for the map query card at its point. A long press does what
     * the variant's long press items give: with one, its action at once.
     */
    private fun listenForMapTaps(map: OnxMap) {
        // Every branch returns true, so the map treats each tap as consumed.
        map.mapViewer.setOnMapClickListener { point ->
            val screen by lazy { map.geometryEnginePlugin.toScreenCoordinateFromOnxPoint(point) }
            when {
                // The first enabled sketcher wins: line before area, then a plain query. The
                // screen point is lazy and is computed only in the sketcher branches. The line tap
                // runs directly, while the area tap is a suspend call launched in lifecycleScope.
                map.lineSketcherPlugin.isLineSketcherEnabled() -> map.lineSketcherPlugin.onLineSketcherSingleTap(screen.x, screen.y)
                map.areaSketcherPlugin.isAreaSketcherEnabled() ->
                    lifecycleScope.launch { map.areaSketcherPlugin.onAreaSketcherSingleTap(screen.x, screen.y) }
                else -> deeplinkQueryTapSelect(point, null)
            }
            true
        }
        // singleOrNull gives null when the variant has no long-press items or more than one. Such
        // a press is then not consumed (false), and nothing is shown here.
        map.mapViewer.setOnMapLongClickListener { point ->
            when (VariantConfigContract.config.mapLongPressActionsMenu.singleOrNull()) {
                // With exactly the create-waypoint item, a waypoint editor opens at the pressed
                // point, and setCreateWaypointFragment also asks the camera to move there.
                LongPressSelectorItem.CreateWaypoint -> setCreateWaypointFragment(AnalyticsEvent.MarkupCrudOrigin.MAP_LONG_PRESS, point)
                null -> return@setOnMapLongClickListener false
            }
            // A handled long press is consumed.
            true
        }
    }

    /**
     * The card of what [request] names: a place's route card (the route of the map mode, on its
     * trail reports where the link asks), else the map query card of the point, which the map
     * repository selects: the card open already takes the new point.
     */
    private fun mapQueryCard(request: MainActivityViewModel.Request.MapQuery): Fragment {
        // Chooses between the plain query card and a rich place's details screen, and also
        // prepares the state that card reads.
        val point = request.point
        val open = supportFragmentManager.findFragmentById(R.id.main_fragment_container) as? MapQueryFragment
        // Without a rich place id, the open query card is reused when there is one, else a new one
        // is made. Either way the repository selects a feature built at the point.
        // Point.fromLngLat takes longitude first, unlike the latitude-first geometry types here.
        val richPlaceId = request.richPlaceId ?: return (open ?: MapQueryFragment()).also {
            mapRepository.selectFeature(RequestedFeature(Feature.fromGeometry(Point.fromLngLat(point.longitude, point.latitude)), null, null, true))
        }
        // The route type comes from the request's mode, or else the repository's current mode. MTB
        // gives BikeRoute's type name and DIRT gives HikeRoute's; any other mode, or none, gives a
        // null typename.
        val typename = when (request.mode ?: mainActivityViewModel.richContentRepository.currentModeOrNull) {
            MapMode.MTB -> BikeRoute.type.name
            MapMode.DIRT -> HikeRoute.type.name
            else -> null
        }
        // For example, a link naming a place in MTB mode builds a query source with BikeRoute's
        // type name, the link's related ids and the place id.
        val source = DiscoverPickedFeatureQuery(point, request.relatedKGIDS, richPlaceId, typename)
        // The overview arguments are pushed before the details fragment is returned, so they are
        // already in the repository when the caller shows the fragment. CommonGeometry.ONXPoint
        // takes latitude before longitude.
        mainActivityViewModel.richContentRepository.pushOverviewScreen(
            OverviewFragmentArgs(FeatureQueryBasicData(CommonGeometry.ONXPoint(point.latitude, point.longitude)), featureQuerySource = source),
        )
        // A new details fragment every time, so the caller's identity check never matches it and
        // it is always pushed.
        return ActivityDetailsFragment.newInstance(request.isTrailReportsDeepLink)
    }

    /** The bottom navigation, once the activity is created. */
    val bottomNavigationFragment: BottomNavigationFragment?
        get() = supportFragmentManager.findFragmentByTag(BOTTOM_NAVIGATION_TAG) as? BottomNavigationFragment

    /** Opens [fragment] over the map and the bottom navigation; back closes it. */
    fun showFragment(fragment: Fragment) {
        // replace takes the container's current fragment off screen, while addToBackStack keeps it
        // for back. The entry is named by the fragment's class, which closeScreen(Class) pops by.
        // commit is asynchronous, so findFragmentById right after this still sees the previous
        // fragment.
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_fragment_container, fragment)
            .addToBackStack(fragment.javaClass.name)
            .commit()
    }

    /** [showFragment], sliding in from the side. */
    fun showFragmentSlide(fragment: Fragment) {
        // The same transaction as showFragment, with the slide animations used both for the push
        // and for the back press.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
            .replace(R.id.main_fragment_container, fragment)
            .addToBackStack(fragment.javaClass.name)
            .commit()
    }

    /** Closes the screen opened last over the map. */
    private fun closeScreen() {
        // Pops one back-stack entry, asynchronously. With an empty back stack nothing is popped.
        supportFragmentManager.popBackStack()
    }

    /** Closes the screen of [screen] opened over the map, with those opened over it. */
    private fun closeScreen(screen: Class<out Fragment>) {
        // Pops back to the most recent entry with this class name, inclusive, so screens opened
        // over it go too. If no entry has that name, nothing is popped.
        supportFragmentManager.popBackStack(screen.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /** Moves the camera onto [point] unless the map shows it already. */
    private fun showOnMap(point: ONXPoint, zoom: ONXZoomLevel? = null) {
        // With a zoom, the camera always moves. Without one, it moves only when the point is
        // outside the view. A missing map counts as not containing the point, so the request is
        // still made and the view model holds it.
        if (mapView?.projectionPlugin?.containsPoint(point) != true || zoom != null) {
            mapViewModel.requestCameraPosition(ONXCameraPosition.Point(point, zoom), animate = true)
        }
    }

    private fun startPurchase(productId: String? = null) {
        // A product id, when given, goes in as the forced SKU extra. Without one, the purchase
        // screen opens with no forced product.
        startActivity(Intent(this, PurchaseActivity::class.java).apply { productId?.let { putExtra("ForcePurchaseSKUKey", it) } })
    }

    private fun delete(markup: Markup) {
        // Deletion goes through the synchronizer, and then the top screen, the editor that asked
        // for it, is popped.
        synchronizer.deleteMarkup(markup)
        closeScreen()
    }

    /** An editor's share section asks to share [markup]: who it is shared with, on its own screen. */
    private fun share(markup: Markup) = startActivity(Intent(this, ShareGrantsForMarkupActivity::class.java).putExtra("MarkupUUIDKey", markup.uuid))

    /**
     * The markup [uuid] as its menu's rule gives it: the viewer's own asks for its editor, from
     * [origin]; one shared with the viewer, or one not on this device, shows its details.
     */
    private fun showMarkup(uuid: String, origin: AnalyticsEvent.MarkupCrudOrigin) {
        // Looked up in the local database on each call. A markup missing locally, or one shared
        // with the viewer ungated, gets the read-only details screen, which is told whether the
        // markup exists locally. Any other markup goes back through the request loop as an edit
        // request.
        val markup = DatabaseManager().fetchMarkupForUUID(uuid)
        if (markup == null || markup.isFromShareUngated(viewerRepository.viewer)) showFragment(ViewMarkupDetailsContainerFragment.newInstance(uuid, markup != null))
        else mainActivityViewModel.requestEditMarkup(PresentEditMarkupData(uuid, markup.type, origin))
    }

    /** The editor of the markup [data] names; a line or an area is started in its manager, on the map's sketcher, as the create screens start one. */
    private fun editMarkup(data: PresentEditMarkupData) {
        // A uuid not found locally, or a markup of another type, matches no branch and opens
        // nothing. For a line or an area, the manager starts right after the commit is scheduled,
        // before the editor's view exists.
        when (val markup = DatabaseManager().fetchMarkupForUUID(data.markupId)) {
            is Waypoint -> showFragment(EditWaypointFragment.newInstance(markup, data.presentAddPhotoFragment))
            is Line -> showFragment(EditLineFragment.newInstance()).also { LineManager.start(markup) }
            is Area -> showFragment(EditAreaFragment.newInstance()).also { AreaManager.startEditing(markup) }
            is Track -> showFragment(EditTrackFragment.newInstance(markup.uuid))
        }
    }

    /** Shows [markup], shared with the user, in its view-only screen. */
    fun onViewSharedMarkup(markup: com.galrotra.markups.data.entity.Markup) = showFragment(ViewSharedMarkupFragment.newInstance(markup))

    // What the deep links ask of the main activity: each opens the screen the build has for it, or
    // asks for it through MainActivityViewModel's requests where only the activity's request observer
    // opens it.

    /** The blog's page of the post [blogPostId], or the blog's first page. */
    fun configureBlogUrl(blogPostId: String?): String =
        BLOG_URL + blogPostId?.takeIf { it.isNotBlank() }.orEmpty()

    /**
     * Opens the URL inside the app's web screen, unlike launchExternalUrl. configureBlogUrl
     * appends a non-blank post id directly to the base; a null or blank id gives the base alone.
     */
    fun launchBlog(url: String) =
        startActivity(Intent(this, WebActivity::class.java).putExtra(WebActivity.URL_KEY, url))

    /** Opens [url] in the app the device has for it. */
    fun launchExternalUrl(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    /** Asks for the review of the app on its store page. */
    fun handleInAppReviewDeepLink() =
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.play_store_url, packageName))))

    /** Queries the map at [point], for the place [richPlaceId] a link names (with its other ids [relatedKGIDS]). */
    fun deeplinkQueryTapSelect(
        point: ONXPoint,
        richPlaceId: String?,
        relatedKGIDS: List<String> = emptyList(),
        mode: MapMode? = null,
        isTrailReportsDeepLink: Boolean = false,
        shareLinkId: String? = null,
    ) = mainActivityViewModel.requestScreen(MainActivityViewModel.Request.MapQuery(point, richPlaceId, relatedKGIDS, mode, isTrailReportsDeepLink, shareLinkId))

    /** The guided tour's tooltips, for the setup choices [setupSelection]. */
    fun requestTooltipsWithSetupSelection(setupSelection: List<String>?, fromDeepLink: Boolean) =
        mainActivityViewModel.requestScreen(MainActivityViewModel.Request.Tooltips(setupSelection, fromDeepLink))

    /** A new waypoint at [point] (the map centres on it, under the editor's preview), or at the map's centre; with [photo], a photo waypoint. */
    fun setCreateWaypointFragment(origin: AnalyticsEvent.MarkupCrudOrigin, point: ONXPoint? = null, photo: Uri? = null) {
        // The camera is asked to move only for an explicit point; with no point the map stays
        // where it is.
        point?.let { mapViewModel.requestCameraPosition(ONXCameraPosition.Point(it)) }
        // The editor's point is the given point, else the camera's current centre. With neither a
        // point nor a map, no editor opens.
        val center = point ?: mapView?.cameraPlugin?.center ?: return
        showFragment(CreateWaypointFragment.newInstance(ONXGeometry.ONXPoint(center.latitude, center.longitude), photo))
    }

    /** The filter card of [mapMode] (its activities and layers), opened from [origin]. */
    fun setFilterTrailsFragment(mapMode: MapMode, origin: AnalyticsEvent.FilterCardOpened.FilterCardOrigin) {
        // The mode is saved and the analytics event sent before the filter screen's transaction is
        // committed.
        mainActivityViewModel.saveCurrentMapMode(mapMode)
        // send only writes the event to the debug log.
        send(AnalyticsEvent.FilterCardOpened(origin))
        setFilterTrailsFragment()
    }

    /**
     * Posted as a request rather than opened here; what opens depends on whichever observer of the
     * requests handles MapModeFilter.
     */
    fun setMapModeFilterFragment() = mainActivityViewModel.requestScreen(MainActivityViewModel.Request.MapModeFilter)

    /**
     * Search is pushed directly onto the back stack, without a request.
     */
    fun setSearchFragment() = showFragment(SearchFragment())

    /**
     * The deep-link parameters travel inside the request to whichever observer handles it.
     */
    fun showMountainProject(params: MountainProjectViewModel.DeepLinkParams) =
        mainActivityViewModel.requestScreen(MainActivityViewModel.Request.MountainProject(params))

    /**
     * The origin travels in the request, but the activity's own observer opens My Garage without
     * reading it.
     */
    fun showMyGarageFragment(origin: String) = mainActivityViewModel.requestScreen(MainActivityViewModel.Request.MyGarage(origin))

    /**
     * Posted as a request, like the map mode filter; this activity opens no screen for it itself.
     */
    fun showOffroadInAppLearning() = mainActivityViewModel.requestScreen(MainActivityViewModel.Request.OffroadInAppLearning)

    /**
     * Posted as a request; this activity opens no screen for it itself.
     */
    fun showSpeciesSelection() = mainActivityViewModel.requestScreen(MainActivityViewModel.Request.SpeciesSelection)

    // The links ask for these from the app's coroutine scope, off the main thread
    fun showTrailheadCard(keys: TrailheadKeys) = runOnUiThread { mainActivityViewModel.requestScreen(MainActivityViewModel.Request.TrailheadCard(keys)) }

    /**
     * runOnUiThread runs the request at once when already on the main thread, and otherwise posts
     * it to the main thread.
     */
    fun showWaterfallCard(keys: WaterfallKeys) = runOnUiThread { mainActivityViewModel.requestScreen(MainActivityViewModel.Request.WaterfallCard(keys)) }

    /**
     * Guide book navigation has its own view model method rather than a Request type.
     */
    fun showGuideBook(navigation: GuideBookNavigation) = mainActivityViewModel.requestGuideBook(navigation)

    /** The app's trial again, as an upgrade ([isUpgrade]) or as the same membership. */
    fun startAppRetrialActivity(isUpgrade: Boolean) =
        startActivity(Intent(this, StartAppTrialActivity::class.java).putExtra(IS_UPGRADE_KEY, isUpgrade))

    /** The trial screen with its message, its button and (when given) its decline button. */
    fun startRetrialActivity(
        @StringRes message: Int,
        @StringRes positiveButton: Int,
        @StringRes negativeButton: Int? = null,
        isUpgrade: Boolean = false,
    ) = startActivity(
        Intent(this, StartRetrialActivity::class.java)
            .putExtra(RETRIAL_MESSAGE_KEY, message)
            .putExtra(RETRIAL_POSITIVE_KEY, positiveButton)
            .putExtra(RETRIAL_NEGATIVE_KEY, negativeButton)
            .putExtra(IS_UPGRADE_KEY, isUpgrade)
    )

    /** The membership's benefits, on the purchase screen. */
    fun startBenefitsActivity(parameters: Map<DeepLinkingConstants.Parameter, String>?) =
        startPurchaseActivity(null, "Deep Link", parameters?.get(DeepLinkingConstants.Parameter.SOURCE).orEmpty())

    /**
     * Starts the referral screen with no extras.
     */
    fun startFriendReferralActivity() = startActivity(Intent(this, FriendReferralActivity::class.java))

    /** The purchase screen, opened from [analyticsOrigin] at the paywall [paywallPlacement]. */
    fun startPurchaseActivity(productGroup: String?, analyticsOrigin: String, paywallPlacement: String) =
        startActivity(
            Intent(this, PurchaseActivity::class.java)
                .putExtra(PRODUCT_GROUP_KEY, productGroup)
                .putExtra(ANALYTICS_ORIGIN_KEY, analyticsOrigin)
                .putExtra(PAYWALL_PLACEMENT_KEY, paywallPlacement)
        )

    /** The settings screen [screen] names. */
    fun startSettingsActivity(screen: String) = showFragment(SettingsFragment())

    /** The user's profile, opened on [key] where a link names one. */
    fun startUserProfileWorkflow(key: EditProfileIntentKey? = null) =
        startActivity(Intent(this, ProfileActivity::class.java).putExtra(EDIT_PROFILE_KEY, key?.name))

    /** The support pages. */
    fun startZendeskSupportActivity() = startActivity(Intent(this, ContactWebActivity::class.java))

    /** Asks the main activity for the route builder, opened from [origin] with [destinationPoint] as its end. */
    fun setRouteBuilderFragment(origin: AnalyticsEvent.MarkupCrudOrigin? = null, destinationPoint: ONXPoint? = null) =
        mainActivityViewModel.requestRouteBuilder(origin, destinationPoint)

    // The activity's part of the app's Hilt graph (the app's generated Hilt components are not in
    // the build): its fragments', views' and view models' components.
    private val hiltComponent by lazy {
        // Each listed class maps to a creator that ignores the SavedStateHandle it is offered and
        // builds from hiltViewModels with empty extras. None of these view models therefore gets
        // saved state from this path.
        MainActivityHiltComponent(this, send, HILT_VIEW_MODELS.associateWith { modelClass ->
            { _: SavedStateHandle -> hiltViewModels.create(modelClass, CreationExtras.Empty) }
        })
    }

    /**
     * The object Hilt's activity factory in defaultViewModelProviderFactory looks up. The lazy
     * builds the component on the first such request.
     */
    override fun generatedComponent(): Any = hiltComponent

    // What the app's Hilt graph would give the deep links (it is not in the build): the
    // Dagger graph's objects where it has them, the others made here from them. Analytics events
    // go to the log (the analytics service is not part of the app).
    private val send = object : SendAnalyticsEventUseCase {
        // Every event is only written to the debug log through its toString; nothing else is done
        // with it.
        override fun invoke(event: AnalyticsEvent) = Timber.d("Analytics event %s", event)
    }

    /**
     * Built once and shared by every feature-access object below, so all of them read gates
     * through one feature control repository.
     */
    private val featureTreatments by lazy {
        val featureControl = (application as ONXApplication).featureControlRepository
        // The use case is built over the same feature control repository the treatment repository
        // waits on.
        FeatureTreatmentRepository(featureControl, FetchTreatmentWithConfigUseCase(featureControl))
    }

    /**
     * Uses applicationContext, so the repository holds no reference to this activity.
     */
    private val localFeatureOverrides by lazy { LocalFeatureOverridesRepository(applicationContext) }

    /**
     * Reads mainActivityViewModel and injected fields, so it must not be forced before onCreate's
     * injection. It is given appCoroutineScope rather than lifecycleScope.
     */
    internal val basemapRepository by lazy {
        BasemapRepository(
            preferencesDatasource, BasemapImageryPreferencesDaoImpl(preferencesDatasource, Dispatchers.IO),
            mainActivityViewModel.richContentRepository, send, appCoroutineScope,
        )
    }

    /**
     * The sharing API gets its own OkHttpClient here; the other lazies in this class create theirs
     * separately.
     */
    private val sharingRepository by lazy { SharingRepository(xgpsV1, SharingModule.provideSharingApi(OkHttpClient(), application)) }

    // The share receiver's and the location sharing session's objects, made here as the app's
    // Hilt graph would give them: the user from the app's identity client (or the viewer), the
    // user-created content store and My Content's markups, the location sharing service on the
    // app's supergraph client.
    internal val connectivityUtils by lazy {
        // This instance serves the connectivity repository in onCreate, location sharing, the
        // weather report and the content list's consumers.
        AndroidConnectivityUtils(this, getSystemService(ConnectivityManager::class.java), Dispatchers.IO, appCoroutineScope)
    }

    /**
     * The user comes from the application's identity client, with the viewer repository as the
     * other source.
     */
    internal val userRepository by lazy { DefaultUserRepository(application.identityClient(), viewerRepository) }

    internal val markupRepository by lazy {
        // The database opened here backs both the new store and the legacy repository.
        val database = ContentItemDataModule().providesUserCreatedContentDatabase(application)
        val store = UserCreatedContentRepository(database)
        val legacy = com.galrotra.galrotra.content.data.repository.MarkupRepository(database, DatabaseManager(), AppWaypointIcons(), userRepository, xgpsV1)
        // The store fills five of the wrapper's parameters. Building the wrapper forces tracer and
        // waypointAttributes, whose lazies do not read markupRepository, so there is no cycle.
        WrapperMarkupRepository(
            application, legacy, store, DisplayedMarkupManager(legacy), LoadingIndicatorService(), userRepository,
            tracer,
            Dispatchers.IO, store, store, store, store, waypointAttributes,
            MarkupRefactorFeatureAccessFactory(featureTreatments, localFeatureOverrides, Dispatchers.IO),
        )
    }

    /**
     * Reads splitSDKProvider and employeeSettings, which are injected, and userRepository.
     */
    internal val tracer by lazy { TracerImpl(splitSDKProvider, employeeSettings, UserInfoAsyncUseCase(userRepository), appCoroutineScope, Dispatchers.IO) }

    internal val waypointAttributes by lazy {
        // Colours are resolved with the activity's getColor, so theme-dependent colour resources
        // follow this activity's theme.
        val colors = object : RGBAColorProvider {
            // For example, a colour resource id becomes its ARGB int, wrapped in RGBAColor.
            override fun getRGBAColor(colorResId: Int) = RGBAColor(getColor(colorResId))
        }
        // Gets a fresh AppWaypointIcons, as the legacy markup repository does.
        WaypointAttributesImpl(application, colors, AppWaypointIcons())
    }

    /**
     * The providers are called on new module instances. The preferences are passed as a lambda, so
     * the file is opened only when the repository first asks for it.
     */
    private val locationSharingRepository by lazy {
        LocationSharingModule().provideLocationSharingRepository(
            LocationSharingApiGraphQLImpl(XgpsApiModule.provideRichContentClientV1(OkHttpClient(), application)),
            LocationSharingNetworkModule.provideLocationSharingApiHttp(
                LocationSharingNetworkModule.provideRetrofit(OkHttpClient(), LocationSharingNetworkModule.provideBaseUrl(application))
            ),
            LocationSharingModule().provideLocationSharingSessionRetryPolicy(LocationSharingModule().provideRetryPolicyConfig()),
            { getSharedPreferences(LOCATION_SHARING_PREFERENCES, MODE_PRIVATE) }, connectivityUtils, Dispatchers.IO,
        )
    }

    /**
     * Shared by the basemap selection, milestone checklist and deep link component, so all three
     * see one access object.
     */
    private val offroadBasemapsLayersFeatureAccess by lazy {
        OffroadBasemapsLayersFeatureAccess(featureTreatments, localFeatureOverrides, Dispatchers.IO)
    }

    /**
     * Each initializer registers one class, and the factory matches by the class requested, so
     * asking it for an unregistered class throws. Keep this list and HILT_VIEW_MODELS in step: a
     * listed class without an initializer here fails at creation.
     */
    private val hiltViewModels by lazy {
        viewModelFactory {
            // Uses the main view model's connectivity repository, so this view model and the
            // activity see the same status.
            initializer { ConnectivityViewModel(mainActivityViewModel.connectivityRepository) }
            initializer {
                // On/off treatments come from the application's feature control repository.
                val featureControl = (application as ONXApplication).featureControlRepository
                SharingViewModel(sharingRepository, IsLandAreasPhase1And2EnabledUseCase(FetchOnOffTreatmentUseCase(featureControl)), sharingUseCase, markupRepository)
            }
            // Reads only the viewer.
            initializer { SharingReceiverViewModel(viewerRepository) }
            // The deletion use cases each get their own RouteClient; the markup deletion and the
            // collection deletion both go through the synchronizer.
            initializer {
                ReceiveSharedMarkupViewModel(
                    sharingRepository, FetchShareAuthorFromIdUseCase(markupRepository),
                    sharingAnalyticsUseCase,
                    DeleteShareableContentUseCase(
                        DeleteShareableCollectionsUseCase(markupRepository, RouteClient(), synchronizer),
                        DeleteShareableMarkupsUseCase(markupRepository, synchronizer), DeleteShareableRoutesUseCase(RouteClient()),
                    ),
                    GetCameraPositionForSharePayloadUseCase(),
                    CreateMarkupItemStateListUseCase(FetchMarkupThumbnailUseCase(markupRepository, waypointAttributes)),
                )
            }
            initializer {
                // The same location manager instance goes to the view model, through a lambda, and
                // to LocationUpdatesUseCase, so both use one source of location updates.
                val locationManager = OnXGpsLocationManagerImpl(application, 1f, 250L, Dispatchers.IO, LocationUtilsImpl())
                // Sharing, location sharing, user and connectivity objects are the activity's
                // shared lazies, not new instances.
                LocationSharingSessionViewModel(
                    sharingRepository, locationSharingRepository, { locationManager },
                    SubscribeToSessionUseCase(locationSharingRepository), EndSessionUseCase(locationSharingRepository),
                    LeaveSessionUseCase(locationSharingRepository), PostLocationUpdateUseCase(locationSharingRepository),
                    LocationUpdatesUseCase(locationManager), BuildSharePayloadUseCase(),
                    FetchLocationSharingSharedUsersUseCase(sharingRepository, Dispatchers.IO), GetDeviceIdUseCase(Dispatchers.IO),
                    SessionCountUseCase(preferencesDatasource), userRepository, connectivityUtils,
                    FetchSharesForContentUseCase(sharingRepository), send, splitSDKProvider,
                )
            }
            // A separate DAO over the same preferences as basemapRepository's own DAO.
            initializer { BasemapImageryViewModel(BasemapImageryPreferencesDaoImpl(preferencesDatasource, Dispatchers.IO), mainActivityViewModel.richContentRepository) }
            // Building this forces basemapRepository and the offroad feature access.
            initializer {
                val featureControl = (application as ONXApplication).featureControlRepository
                // Constructs its own connectivity utils instance instead of using
                // connectivityUtils.
                BasemapSelectionViewModel(
                    AndroidConnectivityUtils(this@MainActivity, getSystemService(ConnectivityManager::class.java), Dispatchers.IO, appCoroutineScope),
                    basemapRepository, mapRepository, viewerRepository,
                    PurchaseExperimentsRepository(FetchOnOffTreatmentUseCase(featureControl), appCoroutineScope),
                    preferencesDatasource, send, BasemapImageryMapper(viewerRepository), offroadBasemapsLayersFeatureAccess,
                )
            }
            initializer {
                // Room opens the database only on its first query. The builder runs once for each
                // creation of this view model, that is, once per activity ViewModelStore.
                val milestones = Room.databaseBuilder(application, MilestoneChecklistDatabase::class.java, "milestone_checklist").build()
                // The repository gets the DAO, the injected preferences and split provider, and
                // the shared offroad feature access.
                MilestoneChecklistViewModel(
                    MilestoneChecklistRepository(preferencesDatasource, splitSDKProvider, milestones.milestoneChecklistDao(), offroadBasemapsLayersFeatureAccess),
                    viewerRepository,
                )
            }
            // Even a view model with no dependencies needs an initializer, because the factory
            // knows only registered classes.
            initializer { MapLegendV2ViewModel() }
            initializer { MapModeFilterViewModel() }
            // Reads the main view model's rich content repository, so it shares state with the map
            // query and overview screens.
            initializer { MapModeViewModel(mainActivityViewModel.richContentRepository, viewerRepository, appCoroutineScope) }
            initializer { RouteBuilderViewModel() }
            initializer { ReferralViewModel() }
            // Forces offlineSharingManager, which is shared with the sharing component.
            initializer { GetHelpViewModel(offlineSharingManager) }
            // Unit preferences are read through the injected preferences datasource.
            initializer { BackcountryWeatherReportViewModel(connectivityUtils, UserUnitsUseCase(preferencesDatasource)) }
            initializer { ActivityDetailsWeatherViewModel(mainActivityViewModel.richContentRepository) }
            // The content list's (ContentListFragment's)
            initializer {
                // collections and authors are each created once and shared by the markup provider
                // and the route provider.
                val collections = ObserveFolderAndLandAreaCollectionsUseCase(markupRepository)
                val authors = FetchFirstSharedAuthorUseCase(markupRepository, getUserIDUseCase)
                // Markups and routes come from two providers, both on the IO dispatcher.
                ContentListViewModel(
                    MarkupUserGeneratedContentProvider(
                        MarkupsWereRefreshedUseCase(synchronizer), markupRepository, authors, FetchFolderMarkupsUseCase(markupRepository),
                        collections, Dispatchers.IO,
                    ),
                    RouteUserGeneratedContentProvider(
                        RouteClient(), authors, FetchRoutesInFolderUseCase(RouteClient(), TempDatabaseManager(DatabaseManager())), collections, Dispatchers.IO,
                    ),
                )
            }
            initializer {
                // Gets a new empty SavedStateHandle, so it starts without saved arguments on every
                // creation.
                SelectContentViewModelV2(
                    SavedStateHandle(), markupRepository, RouteClient(), RulesRepository(), send, synchronizer, BuildSharePayloadUseCase(),
                    SelectionWidgetStrategy(), getUserIDUseCase,
                )
            }
            // Depends only on its viewport selection use case.
            initializer { ContentSelectionViewModel(SelectContentItemsInViewportUseCase()) }
            initializer { ContentDisplayRulesViewModel() }
            // Reads the injected split SDK provider.
            initializer { SplitViewModel(splitSDKProvider) }
        }
    }

    /**
     * Reified, so the type comes from the call site: the expected parameter type in the
     * constructor calls above. It uses the same provider as ViewModelProvider(this), so instances
     * are shared with those calls.
     */
    private inline fun <reified T : ViewModel> hiltViewModel(): T = ViewModelProvider(this)[T::class.java]

    /**
     * Shared by the content list, the content selection, sharing analytics and offline sharing.
     */
    private val getUserIDUseCase by lazy { GetUserIDUseCase(UserInfoUseCase(application.identityClient(), viewerRepository)) }

    /**
     * Shared by the share receiver, the sharing use case and the sharing component, so their
     * events come from one use case.
     */
    private val sharingAnalyticsUseCase by lazy {
        SharingAnalyticsUseCase(
            FetchPhotoCountForMarkupsUseCase(markupRepository), getUserIDUseCase,
            send, FetchCollectionContentUseCase(markupRepository), Dispatchers.IO,
        )
    }

    /**
     * Forces sharingAnalyticsUseCase, sharingRepository and locationSharingRepository on first
     * use.
     */
    private val sharingUseCase by lazy {
        SharingUseCase(
            sharingAnalyticsUseCase, sharingRepository,
            BuildReceivedShareInfoUseCase(xgpsV1, RouteClient(), LandAreasRepository(), Dispatchers.IO),
            BuildShareLinkRequestBodyUseCase(), Dispatchers.IO, locationSharingRepository,
        )
    }

    /**
     * Runs on appCoroutineScope rather than lifecycleScope.
     */
    private val offlineSharingManager by lazy { OfflineSharingManager(application, appCoroutineScope, getUserIDUseCase) }

    /**
     * First forced in onCreate. It gets the map as a lambda, so it reads whichever map is
     * currently published.
     */
    private val sharingMainComponent by lazy {
        SharingMainComponent(
            mapViewGetter = { mapView }, mainActivity = this, sharingViewModel = hiltViewModel(),
            locationSharingSessionViewModel = hiltViewModel(), offlineSharingManager = offlineSharingManager,
            sharingAnalyticsUseCase = sharingAnalyticsUseCase, send = send,
        )
    }

    /** The land areas, as the sharing and content screens open them. */
    val landAreaMainComponent by lazy { LandAreaMainComponent(this) }

    /** Opens [fragment] over the map with the animations given; back closes it. */
    fun showAlternateContent(fragment: Fragment, enter: Int, exit: Int, popEnter: Int, popExit: Int) {
        // The same push as showFragment, with caller-chosen animations for the push and for the
        // back press.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(enter, exit, popEnter, popExit)
            .replace(R.id.main_fragment_container, fragment)
            .addToBackStack(fragment.javaClass.name)
            .commit()
    }

    /** The collaborative folder's details [state]: its title and message, with a retry where it has one. */
    fun showModalDialog(state: CollaborativeFolderDetailsState) {
        // Without a retry action only OK shows. With one, a retry button runs the action with this
        // activity as its argument.
        val retry = state.retryAction
        // The title and message are resolved against this activity before the dialog is built.
        showAlertDialog(
            state.title.value(this), state.message.value(this), android.R.string.ok,
            negativeButton = retry?.let { R.string.sharing_retry },
            negativeButtonOnClick = retry?.let { { it(this) } },
        )
    }

    /** My Content's list of markups of [type] (every kind for NONE). */
    fun showMarkupListFragment(type: MarkupType) = mainActivityViewModel.requestMarkupList(type)

    /** The folder [folderId]: the folder details screen is in no file, so My Content opens, where the folder is listed. */
    fun showFolderDetailFragment(folderId: String) {
        bottomNavigationFragment?.openTab(R.id.bottom_nav_content)
    }

    /** The trails' camera moves and queries on the map shown, as the trail screens ask for them. */
    private fun trailsInteraction() = TrailsInteraction(mapView, mapViewModel, { startPurchase() }) { point, _, identifiers, richPlaceId, _, _, _, _, _ ->
        point?.let { deeplinkQueryTapSelect(it, richPlaceId, identifiers.orEmpty()) }
    }

    /**
     * Each call builds a new TrailsInteraction over the current mapView, so a map published later
     * is picked up. Its query lambda keeps only the point, the identifiers and the place id, and a
     * null point does nothing.
     */
    override fun zoomNearbyTrail(queryDependencies: NearbyTrailQueryDependencies) = trailsInteraction().zoomNearbyTrail(queryDependencies)

    /**
     * Delegates like zoomNearbyTrail, with a fresh interaction per call.
     */
    override fun zoomAndQueryNearbyTrail(queryDependencies: NearbyTrailQueryDependencies, origin: FeatureQueryDiscoverOrigin) =
        trailsInteraction().zoomAndQueryNearbyTrail(queryDependencies, origin)

    /**
     * Delegates the private property zoom and query to a fresh interaction.
     */
    override fun zoomAndQueryPrivateProperty(pointToQuery: ONXPoint, boundingArea: ONXEnvelope, performQuery: Boolean) =
        trailsInteraction().zoomAndQueryPrivateProperty(pointToQuery, boundingArea, performQuery)

    /**
     * The purchase action given to the interaction opens the purchase screen with no forced
     * product.
     */
    override fun buyNow(buttonText: String) = trailsInteraction().buyNow(buttonText)

    private val deepLinkMainComponent by lazy {
        // Built on first use. userInfo is taken from the viewer at that moment and not refreshed
        // afterwards. Every feature access here shares featureTreatments and
        // localFeatureOverrides.
        DeepLinkMainComponent(
            mainActivity = this,
            mapView = { mapView },
            mainActivityViewModel = mainActivityViewModel,
            send = send,
            mapLegendViewModel = hiltViewModel(),
            mapModeFilterViewModel = hiltViewModel(),
            routeBuilderViewModel = hiltViewModel(),
            referralViewModel = hiltViewModel(),
            weatherViewModel = ViewModelProvider(this)[WeatherViewModel::class.java],
            viewerRepository = viewerRepository,
            markupEventManager = MarkupEventManager(send),
            splitSDKProvider = splitSDKProvider,
            mapViewModel = mapViewModel,
            basemapRepository = basemapRepository,
            basemapImageryViewModel = hiltViewModel(),
            basemapSelectionViewModel = hiltViewModel(),
            bottomNavigationViewModel = ViewModelProvider(this)[BottomNavigationViewModel::class.java],
            sharingViewModel = hiltViewModel(),
            userInfo = UserInfo.fromViewer(viewerRepository.getViewer()),
            productFilterRepository = ProductFilterRepository(Dispatchers.IO),
            trailheadsV2FeatureAccess = TrailheadsV2FeatureAccess(featureTreatments, localFeatureOverrides, Dispatchers.IO),
            bcPeaksWaterfallsV1FeatureAccess = BcPeaksWaterfallsV1FeatureAccess(featureTreatments, localFeatureOverrides, Dispatchers.IO),
            offroadBasemapsLayersFeatureAccess = offroadBasemapsLayersFeatureAccess,
            mainDispatcher = Dispatchers.Main,
            connectivityViewModel = hiltViewModel(),
        )
    }

    /**
     * The weather screen asks only that the point be visible.
     */
    override fun provideWeatherForecastFragmentInteractionListener() =
        object : BaseWeatherForecastFragment.WeatherForecastFragmentInteractionListener {
            // No zoom is given, so the camera moves only when the point is off screen.
            override fun maybeZoomToInclude(point: CommonGeometry.ONXPoint) = showOnMap(ONXPoint(point.latitude, point.longitude))
        }

    /**
     * Listener for the map query card's actions.
     */
    override fun provideQueryCardInteractionListener() = object : QueryCardInteractionListener {
        // The camera request is made before the offline map screen is pushed.
        override fun onSaveOffline(centerPoint: CommonGeometry.ONXPoint, source: String) {
            showOnMap(ONXPoint(centerPoint.latitude, centerPoint.longitude))
            showFragment(CreateOfflineMapV2Fragment.newInstance())
        }

        // The report error screen (ReportErrorActivity) is not in this app.
        override fun onReportError(layerInfoList: ArrayList<LayerInfo>, queryPoint: CommonGeometry.ONXPoint) = Unit
    }

    /**
     * The trails screen's callbacks into the activity.
     */
    override val trailsInteractionListener = object : TrailsFragment.TrailsInteractionListener {
        // Unlike the interaction's own purchase action, this one forces the given product id.
        override fun buyNow(productId: String) = startPurchase(productId)

        // Always moves, since a deep-link zoom is given, and then queries at the point with no
        // place id.
        override fun zoomAndQueryNearbyTrail(point: ONXGeometry.ONXPoint, originatingEnvelope: ONXGeometry.ONXEnvelope?) {
            showOnMap(ONXPoint(point.latitude, point.longitude), ONXZoomLevel.DEEP_LINK)
            deeplinkQueryTapSelect(ONXPoint(point.latitude, point.longitude), null)
        }

        // Returns two nulls when there is no map. The camera's centre is copied into the screens'
        // geometry type.
        override fun getMapCenterAndZoomLevel(): Pair<ONXGeometry.ONXPoint?, ONXZoomLevel?> {
            // Without a map, neither a centre nor a zoom level is reported.
            val camera = mapView?.cameraPlugin ?: return null to null
            return ONXGeometry.ONXPoint(camera.center.latitude, camera.center.longitude) to camera.zoomLevel
        }

        // The map views in the build render no trails, so there are none to list.
        override fun getRenderedTrails(maxSize: Int, shouldSortByDistance: Boolean, callback: (List<JsonObject>) -> Unit) =
            callback(emptyList())

        // These fill the sets that the pan and zoom collectors in observeRequests read.
        override fun registerOnPanListener(listener: OnPanListener) { panListeners += listener }
        override fun unregisterOnPanListener(listener: OnPanListener) { panListeners -= listener }
        override fun registerOnZoomListener(listener: OnZoomListener) { zoomListeners += listener }
        override fun unregisterOnZoomListener(listener: OnZoomListener) { zoomListeners -= listener }
    }

    /**
     * Pushes the map mode screen directly, without a request.
     */
    override fun setFilterTrailsFragment() = showFragment(MapModeFragment.newInstance())

    /**
     * My Content's callbacks into the activity.
     */
    override fun provideContentFragmentInteractionListener() = object : ContentFragment.InteractionListener {
        // The ellipsis menu and a click both go through showMarkup, so the same rules pick the
        // editor or the details screen.
        override fun showMarkupEllipsisMenu(markup: Markup) = showMarkup(markup.uuid, AnalyticsEvent.MarkupCrudOrigin.MY_CONTENT_EDIT)
        // A single markup goes through the list version.
        override fun turnMarkupOnOrOff(markup: Markup, turnOn: Boolean) = turnMarkupsOnOrOff(listOf(markup), turnOn)
        // Each markup's selected flag is written to the database one markup at a time.
        override fun turnMarkupsOnOrOff(markups: List<Markup>, turnOn: Boolean) =
            markups.forEach { it.selected = turnOn; it.updateDB() }
        // Deletes through the synchronizer without closing any screen, unlike delete.
        override fun bulkDeleteMarkups(markups: List<Markup>) = markups.forEach(synchronizer::deleteMarkup)
        // Shown as a dialog with only an OK button.
        override fun displaySyncContentExpiredMessage() {
            // The message string comes from the hunt module's resources.
            showAlertDialog(null, getString(HuntR.string.content_sync_expired), android.R.string.ok)
        }
        // Same path as the ellipsis menu.
        override fun onMarkupClicked(markup: Markup) = showMarkup(markup.uuid, AnalyticsEvent.MarkupCrudOrigin.MY_CONTENT_EDIT)
    }

    // The editor saves the waypoint itself; a photo waypoint's editor stays until the photo is
    // attached after the save, which then asks for its callout.
    override fun provideCreateWaypointFragmentInteractionListener() = object : CreateWaypointFragment.InteractionListener {
        // Pops the top screen, the create editor.
        override fun cancel() = closeScreen()
        // A photo waypoint keeps its editor open; a waypoint with any other icon closes it at
        // once.
        override fun save(waypoint: Waypoint) {
            if (waypoint.icon != AppConstants.PHOTO_WAYPOINT) closeScreen()
        }
        // Pops the create editor by name, with anything above it, and then asks for the saved
        // waypoint's details request.
        override fun showCallout(waypoint: Waypoint) = runOnUiThread {
            closeScreen(CreateWaypointFragment::class.java)
            mainActivityViewModel.requestMarkupDetailForUUID(waypoint.uuid)
        }
    }

    // The editor saves and deletes the waypoint itself, then tells this.
    override fun provideEditWaypointFragmentInteractionListener() = object : EditWaypointFragment.InteractionListener {
        // Saving, deleting and invalid input each pop the top screen.
        override fun save(waypoint: Waypoint) = closeScreen()
        // Hides and shows the whole waypoint layer, not only this waypoint. The ?: Unit keeps the
        // result Unit when there is no map.
        override fun temporarilyHide(waypoint: Waypoint) = mapView?.waypointPlugin?.hideWaypointLayer() ?: Unit
        override fun delete(waypoint: Waypoint) = closeScreen()
        // Restores the layer hidden by temporarilyHide.
        override fun restore(waypoint: Waypoint) = mapView?.waypointPlugin?.showWaypointLayer() ?: Unit
        override fun handleInvalidInput() = closeScreen()
        // Ignores the call-to-action and opens the share grants screen.
        override fun maybeShare(markup: Markup, shareCTA: AppConstants.ShareCTA) = share(markup)
    }

    /**
     * Callbacks from the shared markup screen.
     */
    override fun provideViewSharedMarkupFragmentInteractionListener() = object : ViewSharedMarkupFragment.InteractionListener {
        // The screen deletes the markup and closes itself.
        override fun delete(markup: Markup) = Unit
        // Invalid input pops the top screen.
        override fun handleInvalidInput() = closeScreen()
    }

    /**
     * Callbacks from the share section.
     */
    override fun provideMarkupShareSectionFragmentInteractionListener() = object : MarkupShareSectionFragment.InteractionListener {
        // Removing the share section pops the top screen.
        override fun removeShareSection() = closeScreen()
        // Opens the same share grants screen as share.
        override fun shareMarkup(markup: Markup) = startActivity(Intent(this@MainActivity, ShareGrantsForMarkupActivity::class.java).putExtra("MarkupUUIDKey", markup.uuid))
    }

    /**
     * Does nothing when there is no map.
     */
    override fun onAreaUndo() {
        mapView?.areaSketcherPlugin?.undoAreaSketch()
    }

    /**
     * Saves only when the editor reports a save and the manager holds a markup. The manager is
     * stopped either way before the editor is popped.
     */
    override fun onExitAreaMode(isSaved: Boolean, event: AnalyticsEvent?) {
        // The save goes through the synchronizer with the injected API.
        AreaManager.currentMarkup?.takeIf { isSaved }?.let { MarkupSynchronizer.saveArea(it, xgpsAPI = xgpsV1) }
        AreaManager.stop()
        // The editor is popped last.
        closeScreen()
    }

    /**
     * The cancel dialog is wanted only while the area sketcher is on; with no map the answer is
     * false.
     */
    override fun showAreaCancelDialog(): Boolean = mapView?.areaSketcherPlugin?.isAreaSketcherEnabled() == true

    /**
     * Goes through the shared delete path: the synchronizer first, then the top screen is popped.
     */
    override fun onDeleteArea(area: Area) = delete(area)

    /**
     * Opens the share grants screen.
     */
    override fun onShareMarkup(markup: Markup) = share(markup)

    /** Draws the area being edited in its colours, style and weight. */
    override fun updatePolygonSymbolForAreaSketcher() {
        // With no area being edited, or no map, nothing is drawn.
        val area = AreaManager.currentMarkup ?: return
        mapView?.areaSketcherPlugin?.run {
            setAreaSketcherLineColor(area.color)
            setAreaSketcherFillColor(area.fillColor)
            setAreaSketcherLineStyle(area.style.geoJsonString)
            setAreaSketcherLineWeight(area.weight.geoJsonString)
        }
    }

    /**
     * Does nothing when there is no map.
     */
    override fun onLineUndo() {
        mapView?.lineSketcherPlugin?.undoLineSketch()
    }

    /**
     * Same order as for areas: save only if saved and present, always stop, then pop the editor.
     */
    override fun onExitLineMode(saved: Boolean, lineEvent: AnalyticsEvent?) {
        LineManager.currentMarkup?.takeIf { saved }?.let { MarkupSynchronizer.saveLine(it, xgpsAPI = xgpsV1) }
        LineManager.stop()
        closeScreen()
    }

    /**
     * The cancel dialog is wanted only while the line sketcher is on.
     */
    override fun showLineCancelDialog(): Boolean = mapView?.lineSketcherPlugin?.isLineSketcherEnabled() == true

    /**
     * Goes through the shared delete path.
     */
    override fun onDeleteLine(line: Line) = delete(line)

    /** Draws the line being edited in its colour, style and weight. */
    override fun updatePolygonSymbolForLineSketcher() {
        // With no line being edited, or no map, nothing is drawn. Unlike an area, a line sets no
        // fill colour.
        val line = LineManager.currentMarkup ?: return
        mapView?.lineSketcherPlugin?.run {
            setLineSketcherLineColor(line.color)
            setLineSketcherLineStyle(line.style.geoJsonString)
            setLineSketcherLineWeight(line.weight.geoJsonString)
        }
    }

    /**
     * A track update writes the row and then asks the synchronizer to sync markups.
     */
    override fun onUpdateTrack(track: Track) {
        // The row is written before the sync is requested.
        track.updateDB()
        synchronizer.updateMarkupSync()
    }

    /**
     * A symbol change only writes the row; no sync is requested.
     */
    override fun onUpdateTrackSymbol(track: Track) = track.updateDB()

    /**
     * Goes through the shared delete path.
     */
    override fun onDeleteTrack(track: Track) = delete(track)

    /** The map's point at a screen position, in the screens' geometry. */
    private fun pointAt(x: Float, y: Float) =
        mapView?.geometryEnginePlugin?.toONXPointFromScreenXY(x, y)?.let { ONXGeometry.ONXPoint(it.latitude, it.longitude) }

    /**
     * The create editor's helper: its points are taken from the map currently shown.
     */
    override fun getCreateWaypointMapViewHelper() = object : CreateWaypointFragment.MapViewHelper {
        // Null when there is no map.
        override fun toONXPointAtCenterOfScreen() = mapView?.cameraPlugin?.center?.let { ONXGeometry.ONXPoint(it.latitude, it.longitude) }
        // Screen coordinates become a map point, or null without a map.
        override fun toONXPointFromScreenXY(x: Float, y: Float) = pointAt(x, y)
        // Touches are forwarded only when the map is a View; otherwise they are dropped.
        override fun dispatchTouchEvent(event: MotionEvent?) {
            event?.let { (mapView as? View)?.dispatchTouchEvent(it) }
        }
    }

    /**
     * The edit editor's helper, which works like the create editor's.
     */
    override fun getEditWaypointMapViewHelper() = object : EditWaypointFragment.MapViewHelper {
        override fun dispatchTouchEvent(motionEvent: MotionEvent) {
            (mapView as? View)?.dispatchTouchEvent(motionEvent)
        }
        // The waypoint's centre and anchor are converted the same way.
        override fun toONXPointFromScreenXY(waypointCenterX: Float, anchorY: Float) = pointAt(waypointCenterX, anchorY)
    }

    // The create screen closes itself (a back press) and tells this as its view goes.
    override fun onCloseCreateOfflineMap(entered: Boolean) = toolbarViewModel.resetToolbar()

    /**
     * Pushes My Layers directly onto the back stack.
     */
    override fun onVisitToMyLayers() = showFragment(MyLayersFragment())

    /**
     * Constants shared by the activity's methods and lazies.
     */
    companion object {
        // Used both when adding the bottom navigation and in bottomNavigationFragment's lookup, so
        // the two must stay equal.
        private const val BOTTOM_NAVIGATION_TAG = "bottom_navigation"

        /** The location sharing session's own preferences (the session it follows). */
        private const val LOCATION_SHARING_PREFERENCES = "location_sharing"

        /** The view models the app's Hilt graph would give, made by [hiltViewModels]. */
        private val HILT_VIEW_MODELS = setOf(
            ConnectivityViewModel::class.java, SharingViewModel::class.java, SharingReceiverViewModel::class.java,
            ReceiveSharedMarkupViewModel::class.java, LocationSharingSessionViewModel::class.java,
            BasemapImageryViewModel::class.java, BasemapSelectionViewModel::class.java,
            MapLegendV2ViewModel::class.java, MapModeFilterViewModel::class.java, MapModeViewModel::class.java, RouteBuilderViewModel::class.java,
            ReferralViewModel::class.java, GetHelpViewModel::class.java, MilestoneChecklistViewModel::class.java,
            BackcountryWeatherReportViewModel::class.java, ActivityDetailsWeatherViewModel::class.java,
            ContentListViewModel::class.java, SelectContentViewModelV2::class.java, ContentSelectionViewModel::class.java,
            ContentDisplayRulesViewModel::class.java, SplitViewModel::class.java,
        )
    }
}

/**
 * The base that configureBlogUrl appends a post id to. It ends in a slash, so the id becomes the
 * last path segment.
 */
private const val BLOG_URL = "https://webmap.mapmaker.example/blog/"
/**
 * Intent extra names for the trial screens. A receiving screen finds a value only under exactly
 * the same name.
 */
private const val IS_UPGRADE_KEY = "IsUpgradeKey"
private const val RETRIAL_MESSAGE_KEY = "RetrialMessageKey"
private const val RETRIAL_POSITIVE_KEY = "RetrialPositiveKey"
private const val RETRIAL_NEGATIVE_KEY = "RetrialNegativeKey"
/**
 * The purchase screen's three extras. A null product group is stored as an explicit null extra.
 */
private const val PRODUCT_GROUP_KEY = "ProductGroupKey"
private const val ANALYTICS_ORIGIN_KEY = "AnalyticsOriginKey"
private const val PAYWALL_PLACEMENT_KEY = "PaywallPlacementKey"
/**
 * Carries the profile key's enum name, or null when no key is given.
 */
private const val EDIT_PROFILE_KEY = "EditProfileKey"

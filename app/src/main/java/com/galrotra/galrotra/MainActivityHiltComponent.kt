package com.galrotra.galrotra

import android.view.View
import com.galrotra.backcountry.common.analytics.BackcountryQueryCardAnalyticsManagerImpl
import com.galrotra.backcountry.trailhead.data.api.TrailheadApiGraphQL
import com.galrotra.backcountry.trailhead.data.repo.TrailheadRepositoryImpl
import com.galrotra.backcountry.trailhead.di.TrailheadComponentManager
import com.galrotra.backcountry.trailhead.di.TrailheadEntryPoint
import com.galrotra.backcountry.trailhead.ui.TrailheadFragment
import com.galrotra.backcountry.trailhead.ui.TrailheadFragment_GeneratedInjector
import com.galrotra.backcountry.trailhead.ui.TrailheadViewModel
import com.galrotra.backcountry.trailhead.ui.analytics.TrailheadAnalyticsViewModel
import com.galrotra.backcountry.trailhead.ui.overview.TrailheadOverviewViewModel
import com.galrotra.backcountry.trailhead.ui.routes.TrailheadAllRoutesViewModel
import com.galrotra.backcountry.waterfall.data.repo.WaterfallRepository
import com.galrotra.backcountry.waterfall.ui.WaterfallFragment
import com.galrotra.backcountry.waterfall.ui.WaterfallFragment_GeneratedInjector
import com.galrotra.backcountry.waterfall.ui.overview.WaterfallOverviewViewModel
import com.galrotra.core.network.ConstrainedBandwidthInterceptor
import com.galrotra.core.network.ConstrainedBandwidthPolicy
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.hiketrails.FavoriteHikeRouteViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.hiketrails.queries.HikeRouteFavoriteQueriesOperations
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.FavoriteQueryCaller
import com.galrotra.galrotra.dagger.modules.GraphQLModule
import com.galrotra.galrotra.featurequery.FeatureQueryRepository
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.markups.MarkupEventManager
import com.galrotra.galrotra.retrofit.graphql.ApolloGraphQLClient
import com.galrotra.galrotra.routing.onxnavigation.NavigateToHereUseCase
import com.galrotra.galrotra.useraction.UserActionRepository
import com.galrotra.galrotra.useraction.di.UserActionModule
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.work.WorkManager
import com.galrotra.core.storage.fs.FileUtils
import com.galrotra.galrotra.account.identity.identityClient
import com.galrotra.galrotra.account.subscription.StateRepository
import com.galrotra.galrotra.account.usecases.UserInfoAsyncUseCase
import com.galrotra.galrotra.dagger.modules.OfflineMapsModule
import com.galrotra.galrotra.layers.lms.LmsClient
import com.galrotra.galrotra.layers.lms.LmsSplitProviderImpl
import com.galrotra.galrotra.layers.lms.sync.LmsSyncWorkManager
import com.galrotra.galrotra.location.DeviceLocationProvider
import com.galrotra.galrotra.map.mapboxnext.ONXMapHttpService
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView_GeneratedInjector
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView_MembersInjector
import com.galrotra.galrotra.map.mapboxnext.MapboxFilterExpressions
import com.galrotra.galrotra.map.mapboxnext.MbGalrotraRuntimePluginManager
import com.galrotra.galrotra.map.MapImplementationManager
import com.galrotra.galrotra.map.features.FeatureQueryListMapper
import com.galrotra.galrotra.routing.RouteClient
import com.galrotra.galrotra.telemetry.TelemetryClient
import com.galrotra.flipper.plugin.monitor.Monitor
import com.galrotra.landareas.data.repository.LandAreasRepository
import com.galrotra.galrotra.map.onyx.OnyxGalrotraRuntimePluginManager
import com.galrotra.galrotra.offline.DefaultOfflineMapRepository
import com.galrotra.galrotra.offline.storage.DefaultTileRepository
import com.galrotra.galrotra.offline.storage.TileDatabaseSQLiteOpenHelper
import com.galrotra.galrotra.offline.syncing.SyncOfflineMapV2WorkManager
import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.map.onyx.OnxOnyxView_GeneratedInjector
import com.galrotra.map.onyx.OnxOnyxView_MembersInjector
import com.galrotra.offlinemaps.di.OfflineMapModule
import galrotra.layermanagementservice.data.helpers.FilterMapper
import galrotra.layermanagementservice.data.repository.LMSRepositoryImpl
import galrotra.layermanagementservice.data.room.LMSDatabaseProvider
import galrotra.layermanagementservice.data.usecases.PublicLandsFilterMapper
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.account.SignInFragment
import com.galrotra.galrotra.account.SignInFragment_GeneratedInjector
import com.galrotra.galrotra.account.SignInFragment_MembersInjector
import com.galrotra.galrotra.account.profile.ui.EditProfileBottomSheetFragment
import com.galrotra.galrotra.account.profile.ui.EditProfileBottomSheetFragment_GeneratedInjector
import com.galrotra.galrotra.activityfilters.ActivityFilterFragment
import com.galrotra.galrotra.activityfilters.ActivityFilterFragment_GeneratedInjector
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.basemaplayers.ui.BasemapAndLayersFragment
import com.galrotra.galrotra.basemaplayers.ui.BasemapAndLayersFragment_GeneratedInjector
import com.galrotra.galrotra.dagger.modules.XgpsApiModule
import com.galrotra.galrotra.dagger.modules.appCoroutineScope
import com.galrotra.galrotra.content.contentlist.ContentListFragment
import com.galrotra.galrotra.content.contentlist.uses.markuplist.ContentListFragment_GeneratedInjector
import com.galrotra.galrotra.content.presentation.myContentCollection.content.analytics.MyContentAnalyticsManager
import com.galrotra.galrotra.featurequery.ComposeWeatherFragment
import com.galrotra.galrotra.featurequery.ComposeWeatherFragment_GeneratedInjector
import com.galrotra.galrotra.featurequery.WeatherFragment
import com.galrotra.galrotra.featurequery.WeatherFragment_GeneratedInjector
import com.galrotra.galrotra.featurequery.comments.CommentsFragment
import com.galrotra.galrotra.featurequery.comments.CommentsFragment_GeneratedInjector
import com.galrotra.galrotra.map.nomap.NoMapRuntimePluginManager
import com.galrotra.galrotra.mygarage.MyGarageFragment
import com.galrotra.galrotra.mygarage.MyGarageFragment_GeneratedInjector
import com.galrotra.galrotra.mygarage.MyGarageRepository
import com.galrotra.galrotra.mygarage.MyGarageViewModel
import com.galrotra.galrotra.mygarage.domain.DeleteMyGarageRideUseCase
import com.galrotra.galrotra.mygarage.domain.FetchMyGarageRidesUseCase
import com.galrotra.galrotra.onboarding.OnboardingParentFragment
import com.galrotra.galrotra.onboarding.OnboardingParentFragment_GeneratedInjector
import com.galrotra.galrotra.onboarding.OnboardingParentFragment_MembersInjector
import com.galrotra.galrotra.spot.SpotFragment
import com.galrotra.galrotra.spot.SpotFragment_GeneratedInjector
import com.galrotra.galrotra.trailcameras.TrailCameraDirectionPickerFragment
import com.galrotra.galrotra.trailcameras.TrailCameraDirectionPickerFragment_GeneratedInjector
import com.galrotra.galrotra.trailcameras.TrailCameraDirectionPickerViewModel
import com.galrotra.galrotra.trailcameras.TrailCameraPhotoOrderViewModel
import com.galrotra.galrotra.trailcameras.TrailCamerasRepositoryModule
import com.galrotra.hunt.trailcameras.TrailCameraPhotoTransformer
import com.galrotra.hunt.trailcameras.TrailCameraTransformer
import com.galrotra.hunt.trailcameras.TrailCamerasDataSource
import com.galrotra.hunt.trailcameras.create.TrailCameraCreateTransformer
import com.galrotra.hunt.trailcameras.di.TrailCameraModule
import com.galrotra.hunt.trailcameras.graphql.TrailCamerasGraphQLClient
import com.galrotra.hunt.trailcameras.photos.TrailCameraPhotosRepository
import com.galrotra.hunt.trailcameras.read.TrailCameraDetailFragment
import com.galrotra.hunt.trailcameras.read.TrailCameraDetailFragment_GeneratedInjector
import com.galrotra.hunt.trailcameras.read.TrailCameraDetailViewModel
import com.galrotra.hunt.trailcameras.read.TrailCameraEditAnalyticsTransformer
import com.galrotra.hunt.trailcameras.read.TrailCameraEditFragment
import com.galrotra.hunt.trailcameras.read.TrailCameraEditFragment_GeneratedInjector
import com.galrotra.hunt.trailcameras.read.TrailCameraEditMetadataTransformer
import com.galrotra.hunt.trailcameras.read.TrailCameraEditViewModel
import com.galrotra.hunt.trailcameras.read.TrailCamerasFragment
import com.galrotra.hunt.trailcameras.read.TrailCamerasFragment_GeneratedInjector
import com.galrotra.hunt.trailcameras.read.TrailCamerasPhotoViewerFragment
import com.galrotra.hunt.trailcameras.read.TrailCamerasPhotoViewerFragment_GeneratedInjector
import com.galrotra.hunt.trailcameras.read.TrailCamerasPhotosViewModel
import com.galrotra.hunt.trailcameras.read.TrailCamerasViewModel
import com.galrotra.map.nomap.NoMapView
import com.galrotra.map.nomap.NoMapView_GeneratedInjector
import com.galrotra.map.nomap.NoMapView_MembersInjector
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient

/**
 * [MainActivity]'s part of the app's Hilt graph, written by hand as Hilt would generate it (the
 * activity's component, with its fragment, view and view model components): the Hilt fragments of
 * the build get their injected fields, the map views their plugins, and the Hilt view models
 * (`by viewModels()` in a Hilt fragment, `hiltViewModel()` in a navigation entry, the activity's
 * own) are made from their owner's SavedStateHandle and the Dagger graph's objects. [viewModels]
 * are those the activity makes; the trail cameras' and the garage's are made here.
 */
internal class MainActivityHiltComponent(
    private val activity: MainActivity,
    private val send: SendAnalyticsEventUseCase,
    viewModels: Map<Class<out ViewModel>, (SavedStateHandle) -> ViewModel>,
) : ActivityComponent, GeneratedComponent, DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint {

    private val application get() = activity.application

    // The trail cameras' objects, on the app's supergraph client and their own database
    private val trailCamerasDataSource by lazy {
        TrailCamerasDataSource(
            TrailCamerasGraphQLClient(XgpsApiModule.provideRichContentClientV1(OkHttpClient(), application)),
            TrailCameraTransformer(), TrailCameraPhotoTransformer(), TrailCameraCreateTransformer(application),
            TrailCameraEditMetadataTransformer(application), Dispatchers.IO,
        )
    }

    private val trailCamerasRepository by lazy {
        TrailCamerasRepositoryModule.providesRepository(
            Dispatchers.IO, trailCamerasDataSource, appCoroutineScope, TrailCameraModule.providesDatabase(application),
        )
    }

    // The garage's rides, on the app's supergraph client
    private val myGarageRepository by lazy { MyGarageRepository(XgpsApiModule.provideRichContentClientV1(OkHttpClient(), application)) }

    // The backcountry cards' objects: the app-scoped supergraph client (with its normalized
    // cache, which the waterfall card reads), the trailhead card's entry point and the user actions
    private val supergraphClient by lazy {
        val interceptors = object : ConstrainedBandwidthInterceptor.Factory {
            override fun create(defaultPolicy: ConstrainedBandwidthPolicy) =
                ConstrainedBandwidthInterceptor(MutableStateFlow(true), activity.connectivityUtils, defaultPolicy)
        }
        GraphQLModule.provideBaseApolloClient(OkHttpClient(), APIDatasource(application, OkHttpClient()), interceptors, application)
    }

    private val trailheadComponents = TrailheadComponentManager {
        object : TrailheadEntryPoint {
            override val trailheadRepository = TrailheadRepositoryImpl(TrailheadApiGraphQL(supergraphClient), Dispatchers.IO)
            override val backcountryQueryCardAnalyticsManager =
                BackcountryQueryCardAnalyticsManagerImpl(activity.basemapRepository, activity.mapRepository, activity.connectivityUtils, send)
        }
    }

    private val userActions by lazy {
        UserActionRepository(UserActionModule.provideUserActionRetrofit(OkHttpClient(), APIDatasource(application, OkHttpClient()), application))
    }

    private val trailCameraPhotosRepository by lazy {
        TrailCameraPhotosRepository(OkHttpClient(), trailCamerasDataSource, appCoroutineScope, application)
    }

    private val viewModels: Map<Class<out ViewModel>, (SavedStateHandle) -> ViewModel> = viewModels + mapOf(
        MyGarageViewModel::class.java to { _ ->
            val connectivity = activity.mainActivityViewModel.connectivityRepository
            MyGarageViewModel(
                activity.viewerRepository, FetchMyGarageRidesUseCase(connectivity, myGarageRepository),
                DeleteMyGarageRideUseCase(connectivity, myGarageRepository), connectivity,
            )
        },
        TrailheadViewModel::class.java to { handle -> TrailheadViewModel(trailheadComponents, handle, activity.mapRepository) },
        TrailheadOverviewViewModel::class.java to { handle ->
            TrailheadOverviewViewModel(
                MarkupEventManager(send), NavigateToHereUseCase(), activity.connectivityUtils, activity.mainActivityViewModel.richContentRepository,
                userActions, activity.mapRepository, activity.viewerRepository, UserUnitsUseCase(activity.preferencesDatasource),
                trailheadComponents, FeatureQueryRepository(), handle,
            )
        },
        TrailheadAnalyticsViewModel::class.java to { _ -> TrailheadAnalyticsViewModel(trailheadComponents, userActions) },
        TrailheadAllRoutesViewModel::class.java to { handle ->
            TrailheadAllRoutesViewModel(
                activity.mainActivityViewModel.richContentRepository, activity.connectivityUtils,
                UserUnitsUseCase(activity.preferencesDatasource), trailheadComponents, handle,
            )
        },
        FavoriteHikeRouteViewModel::class.java to { _ ->
            FavoriteHikeRouteViewModel(
                send, activity.mainActivityViewModel.connectivityRepository,
                FavoriteQueryCaller(Dispatchers.IO, ApolloGraphQLClient(supergraphClient), HikeRouteFavoriteQueriesOperations()),
            )
        },
        WaterfallOverviewViewModel::class.java to { handle ->
            WaterfallOverviewViewModel(
                WaterfallRepository(supergraphClient), activity.connectivityUtils, Dispatchers.Default, activity.mapRepository,
                activity.mainActivityViewModel.richContentRepository, activity.viewerRepository, FeatureQueryRepository(), handle,
            )
        },
        TrailCamerasViewModel::class.java to { _ ->
            TrailCamerasViewModel(trailCamerasRepository, trailCameraPhotosRepository, activity.mainActivityViewModel.connectivityRepository, send)
        },
        TrailCameraEditViewModel::class.java to { handle ->
            TrailCameraEditViewModel(handle, application, trailCamerasRepository, send, TrailCameraEditAnalyticsTransformer(application))
        },
        TrailCameraDetailViewModel::class.java to { handle ->
            TrailCameraDetailViewModel(handle, trailCamerasRepository, trailCameraPhotosRepository, send)
        },
        TrailCameraDirectionPickerViewModel::class.java to { handle -> TrailCameraDirectionPickerViewModel(handle, trailCamerasRepository, send) },
        TrailCamerasPhotosViewModel::class.java to { _ -> TrailCamerasPhotosViewModel(trailCamerasRepository, trailCameraPhotosRepository, send) },
        TrailCameraPhotoOrderViewModel::class.java to { _ ->
            TrailCameraPhotoOrderViewModel(trailCameraPhotosRepository, send, trailCamerasRepository, activity.viewerRepository, activity.splitSDKProvider)
        },
    )

    override fun getViewModelKeys(): Map<Class<*>, Boolean> = viewModels.keys.associateWith { true }

    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = object : ViewModelComponentBuilder {
        private lateinit var handle: SavedStateHandle

        override fun savedStateHandle(handle: SavedStateHandle) = apply { this.handle = handle }

        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle) = this

        override fun build(): ViewModelComponent = ViewModelC(handle)
    }

    private inner class ViewModelC(private val handle: SavedStateHandle) :
        ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
            viewModels.mapValues { (_, make) -> Provider { make(handle) } }

        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
    }

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, viewModelComponentBuilder)

    override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
        override fun fragment(fragment: Fragment) = this

        override fun build(): FragmentComponent = FragmentC()
    }

    /** The Hilt fragments' component: the fields each injects, from the activity's objects. */
    private inner class FragmentC : FragmentComponent, GeneratedComponent, DefaultViewModelFactories.FragmentEntryPoint,
        TrailCamerasFragment_GeneratedInjector, TrailCameraEditFragment_GeneratedInjector,
        TrailCameraDirectionPickerFragment_GeneratedInjector, SignInFragment_GeneratedInjector,
        OnboardingParentFragment_GeneratedInjector, CommentsFragment_GeneratedInjector, WeatherFragment_GeneratedInjector,
        ComposeWeatherFragment_GeneratedInjector, BasemapAndLayersFragment_GeneratedInjector, SpotFragment_GeneratedInjector,
        ActivityFilterFragment_GeneratedInjector, TrailCameraDetailFragment_GeneratedInjector,
        TrailCamerasPhotoViewerFragment_GeneratedInjector, MyGarageFragment_GeneratedInjector,
        EditProfileBottomSheetFragment_GeneratedInjector, ContentListFragment_GeneratedInjector,
        TrailheadFragment_GeneratedInjector, WaterfallFragment_GeneratedInjector {
        override fun getHiltInternalFactoryFactory() = this@MainActivityHiltComponent.getHiltInternalFactoryFactory()

        override fun injectSignInFragment(signInFragment: SignInFragment) =
            SignInFragment_MembersInjector.injectApiDatasource(signInFragment, APIDatasource(application, OkHttpClient()))

        override fun injectOnboardingParentFragment(onboardingParentFragment: OnboardingParentFragment) =
            OnboardingParentFragment_MembersInjector.injectSend(onboardingParentFragment, send)

        override fun injectContentListFragment(contentListFragment: ContentListFragment) {
            contentListFragment.myContentAnalyticsManager = MyContentAnalyticsManager(send)
        }

        override fun injectWeatherFragment(weatherFragment: WeatherFragment) {
            weatherFragment.preferencesDatasource = activity.preferencesDatasource
        }

        // These take nothing but their view models from the graph
        override fun injectTrailCamerasFragment(trailCamerasFragment: TrailCamerasFragment) = Unit
        override fun injectTrailCameraEditFragment(trailCameraEditFragment: TrailCameraEditFragment) = Unit
        override fun injectTrailCameraDirectionPickerFragment(trailCameraDirectionPickerFragment: TrailCameraDirectionPickerFragment) = Unit
        override fun injectCommentsFragment(commentsFragment: CommentsFragment) = Unit
        override fun injectComposeWeatherFragment(composeWeatherFragment: ComposeWeatherFragment) = Unit
        override fun injectBasemapAndLayersFragment(basemapAndLayersFragment: BasemapAndLayersFragment) = Unit
        override fun injectSpotFragment(spotFragment: SpotFragment) = Unit
        override fun injectActivityFilterFragment(activityFilterFragment: ActivityFilterFragment) = Unit
        override fun injectEditProfileBottomSheetFragment(editProfileBottomSheetFragment: EditProfileBottomSheetFragment) = Unit
        override fun injectTrailCameraDetailFragment(trailCameraDetailFragment: TrailCameraDetailFragment) = Unit
        override fun injectMyGarageFragment(myGarageFragment: MyGarageFragment) = Unit
        override fun injectTrailCamerasPhotoViewerFragment(trailCamerasPhotoViewerFragment: TrailCamerasPhotoViewerFragment) = Unit
        override fun injectTrailheadFragment(trailheadFragment: TrailheadFragment) = Unit
        override fun injectWaterfallFragment(waterfallFragment: WaterfallFragment) = Unit
    }

    // The offline maps (the layer management client's tileset check reads them): the offline map
    // database, the tiles and the offline maps API as the offline maps module gives them
    private val offlineMapRepository by lazy {
        val apiDatasource = APIDatasource(application, OkHttpClient())
        DefaultOfflineMapRepository(
            activity.viewerRepository,
            OfflineMapsModule.provideOfflineMapsApi(ONXMapHttpService(OkHttpClient()), OfflineMapsModule.provideApiUrl(application, apiDatasource).toString()),
            tileRepository, OfflineMapsModule.provideTilestoreGrpcChannel(application, apiDatasource), null,
            SyncOfflineMapV2WorkManager(WorkManager.getInstance(application), tileRepository), Dispatchers.IO, appCoroutineScope,
            FileUtils(application), offlineMapDatabase, UserInfoAsyncUseCase(activity.userRepository), activity.splitSDKProvider,
        )
    }

    private val offlineMapDatabase by lazy { OfflineMapModule.provideDatabase(application) }

    private val tileRepository by lazy {
        DefaultTileRepository(TileDatabaseSQLiteOpenHelper(application).writableDatabase, offlineMapDatabase, WorkManager.getInstance(application), Dispatchers.IO)
    }

    // The layer management client, on the local layer store; its syncs go through WorkManager
    private val lmsClient by lazy {
        LmsClient(
            activity.viewerRepository, LMSRepositoryImpl(LMSDatabaseProvider(application)), StateRepository(application),
            activity.splitSDKProvider, activity.preferencesDatasource, LmsSyncWorkManager(WorkManager.getInstance(application)),
            LmsSplitProviderImpl(activity.employeeSettings, activity.preferencesDatasource, offlineMapRepository),
            FilterMapper(PublicLandsFilterMapper()),
        )
    }

    // The map views' component: the no-map view gets the app's no-map plugins; the Onyx view its
    // stylesheet at the offline maps module's style URL, the app's identity client, the device's
    // location, the layer management client and the app's Onyx plugins; the Mapbox view, the app's
    // map, the same and the activity's repositories, with the app's Mapbox plugins
    override fun viewComponentBuilder(): ViewComponentBuilder = object : ViewComponentBuilder {
        override fun view(view: View): ViewComponentBuilder = this

        override fun build(): ViewComponent = object : ViewComponent, NoMapView_GeneratedInjector, OnxOnyxView_GeneratedInjector,
            ONXMapboxView_GeneratedInjector {
            override fun injectNoMapView(noMapView: NoMapView) =
                NoMapView_MembersInjector.injectRuntimePluginManager(noMapView, NoMapRuntimePluginManager())

            override fun injectOnxOnyxView(onxOnyxView: OnxOnyxView) {
                val apiUrl = OfflineMapsModule.provideApiUrl(application, APIDatasource(application, OkHttpClient()))
                OnxOnyxView_MembersInjector.injectStyleUrl(onxOnyxView, OfflineMapsModule.provideStyleUrl(apiUrl))
                OnxOnyxView_MembersInjector.injectMainDispatcher(onxOnyxView, Dispatchers.Main)
                OnxOnyxView_MembersInjector.injectRuntimePluginManager(
                    onxOnyxView, OnyxGalrotraRuntimePluginManager(lmsClient, Dispatchers.Main, Dispatchers.Default),
                )
                OnxOnyxView_MembersInjector.injectMapHttpService(onxOnyxView, ONXMapHttpService(OkHttpClient()))
                OnxOnyxView_MembersInjector.injectConnectivityUtils(onxOnyxView, activity.connectivityUtils)
                OnxOnyxView_MembersInjector.injectIdentityClient(onxOnyxView, application.identityClient())
                OnxOnyxView_MembersInjector.injectLmsClient(onxOnyxView, lmsClient)
                OnxOnyxView_MembersInjector.injectOnxLocationProvider(onxOnyxView, DeviceLocationProvider(activity))
            }

            override fun injectONXMapboxView(view: ONXMapboxView) {
                val viewModel = activity.mainActivityViewModel
                val apiUrl = OfflineMapsModule.provideApiUrl(application, APIDatasource(application, OkHttpClient()))
                ONXMapboxView_MembersInjector.injectMapImplementationManager(view, MapImplementationManager())
                ONXMapboxView_MembersInjector.injectViewerRepository(view, activity.viewerRepository)
                ONXMapboxView_MembersInjector.injectLmsClient(view, lmsClient)
                ONXMapboxView_MembersInjector.injectOfflineMapRepository(view, offlineMapRepository)
                ONXMapboxView_MembersInjector.injectBasemapRepository(view, activity.basemapRepository)
                ONXMapboxView_MembersInjector.injectMapRepository(view, activity.mapRepository)
                ONXMapboxView_MembersInjector.injectMarkupRepository(view, activity.markupRepository)
                ONXMapboxView_MembersInjector.injectMarkupEventManager(view, MarkupEventManager(send))
                ONXMapboxView_MembersInjector.injectFeatureQueryListMapper(view, FeatureQueryListMapper(activity))
                ONXMapboxView_MembersInjector.injectSend(view, send)
                ONXMapboxView_MembersInjector.injectSplitClient(view, activity.splitSDKProvider)
                ONXMapboxView_MembersInjector.injectWaypointAttributes(view, activity.waypointAttributes)
                ONXMapboxView_MembersInjector.injectOnxLocationProvider(view, DeviceLocationProvider(activity))
                ONXMapboxView_MembersInjector.injectRouteClient(view, RouteClient())
                ONXMapboxView_MembersInjector.injectRichContentRepository(view, viewModel.richContentRepository)
                ONXMapboxView_MembersInjector.injectRuntimePluginManager(
                    view, MbGalrotraRuntimePluginManager(lmsClient, viewModel.richContentRepository, Dispatchers.Main, Dispatchers.Default, Dispatchers.IO),
                )
                ONXMapboxView_MembersInjector.injectTelemetryClient(view, TelemetryClient())
                ONXMapboxView_MembersInjector.injectMonitor(view, object : Monitor {})
                ONXMapboxView_MembersInjector.injectTracer(view, activity.tracer)
                ONXMapboxView_MembersInjector.injectLandAreaRepository(view, LandAreasRepository())
                ONXMapboxView_MembersInjector.injectIdentityClient(view, application.identityClient())
                ONXMapboxView_MembersInjector.injectHttpService(view, ONXMapHttpService(OkHttpClient()))
                ONXMapboxView_MembersInjector.injectTileRepository(view, tileRepository)
                ONXMapboxView_MembersInjector.injectStyleUrl(view, OfflineMapsModule.provideStyleUrl(apiUrl))
                ONXMapboxView_MembersInjector.injectEmployeeSettings(view, activity.employeeSettings)
                ONXMapboxView_MembersInjector.injectMapboxFilterExpressions(view, MapboxFilterExpressions())
                ONXMapboxView_MembersInjector.injectIoDispatcher(view, Dispatchers.IO)
                ONXMapboxView_MembersInjector.injectDefaultDispatcher(view, Dispatchers.Default)
                ONXMapboxView_MembersInjector.injectMainDispatcher(view, Dispatchers.Main)
                ONXMapboxView_MembersInjector.injectConnectivityRepository(view, viewModel.connectivityRepository)
                ONXMapboxView_MembersInjector.injectConnectivityUtils(view, activity.connectivityUtils)
            }
        }
    }
}

/*
 * Wires the app's object graph with Dagger and hands the pieces to activities, fragments, views,
 * services and other objects on request. The nested factory is the only way in: it takes the
 * Application and runs initialize, which only links providers together, so no repository, HTTP
 * client or view model exists until an inject call or a provider lookup first asks for it.
 * Providers wrapped in DoubleCheck keep one instance per component, which is why every injected
 * screen shares the same ViewerRepository, Synchronizer, MarkupRepository and clients. View model
 * and assisted-factory providers are left unscoped and build a fresh object on each get. Each
 * public inject method forwards to a private helper that sets the target's members, putting the
 * shared view model factory in first wherever the target receives it.
 */
package com.galrotra.galrotra.dagger.components;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.apollographql.apollo.ApolloClient;
import com.cloudinary.android.signed.SignatureProvider;
import com.galrotra.galrotra.BaseActivity;
import com.galrotra.galrotra.BaseActivity_MembersInjector;
import com.galrotra.galrotra.BaseFragment;
import com.galrotra.galrotra.BaseFragment_MembersInjector;
import com.galrotra.galrotra.MainActivity;
import com.galrotra.galrotra.MainActivityViewModel;
import com.galrotra.galrotra.MainActivityViewModel_Factory;
import com.galrotra.galrotra.MainActivity_MembersInjector;
import com.galrotra.galrotra.ONXApplication;
import com.galrotra.galrotra.ONXApplication_MembersInjector;
import com.galrotra.galrotra.account.AccountActivity;
import com.galrotra.galrotra.account.AccountActivity_MembersInjector;
import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.account.ViewerRepository_Factory;
import com.galrotra.galrotra.account.createaccount.CreateAccountFragment;
import com.galrotra.galrotra.account.createaccount.CreateAccountFragment_MembersInjector;
import com.galrotra.galrotra.account.login.LoginFragment;
import com.galrotra.galrotra.account.login.LoginFragment_MembersInjector;
import com.galrotra.galrotra.account.onboard.OnboardFragment;
import com.galrotra.galrotra.account.onboard.OnboardFragment_MembersInjector;
import com.galrotra.galrotra.account.profile.ChangePasswordFragment;
import com.galrotra.galrotra.account.profile.ChangePasswordFragment_MembersInjector;
import com.galrotra.galrotra.account.profile.ConnectedAccountsFragment;
import com.galrotra.galrotra.account.profile.ConnectedAccountsFragment_MembersInjector;
import com.galrotra.galrotra.account.profile.EditProfileFragment;
import com.galrotra.galrotra.account.profile.EditProfileFragment_MembersInjector;
import com.galrotra.galrotra.account.profile.ModifyProfilePictureFragment;
import com.galrotra.galrotra.account.profile.ModifyProfilePictureFragment_MembersInjector;
import com.galrotra.galrotra.account.profile.MyAccountFragment;
import com.galrotra.galrotra.account.profile.MyAccountFragment_MembersInjector;
import com.galrotra.galrotra.account.profile.ProfileActivity;
import com.galrotra.galrotra.account.profile.ProfileActivity_MembersInjector;
import com.galrotra.galrotra.api.APIDatasource;
import com.galrotra.galrotra.api.APIDatasource_Factory;
import com.galrotra.galrotra.bottomnavigation.BottomNavigationFragment;
import com.galrotra.galrotra.bottomnavigation.BottomNavigationFragment_MembersInjector;
import com.galrotra.galrotra.bottomnavigation.BottomNavigationViewModel;
import com.galrotra.galrotra.bottomnavigation.BottomNavigationViewModel_Factory;
import com.galrotra.galrotra.connectivity.ConnectivityRepository;
import com.galrotra.galrotra.connectivity.ConnectivityRepository_Factory;
import com.galrotra.galrotra.content.ContentFragment;
import com.galrotra.galrotra.content.ContentFragment_MembersInjector;
import com.galrotra.galrotra.content.SetContentFilterActivity;
import com.galrotra.galrotra.content.SetContentFilterActivity_MembersInjector;
import com.galrotra.galrotra.customviews.distancescrubber.DistanceScrubberViewModel;
import com.galrotra.galrotra.customviews.distancescrubber.DistanceScrubberViewModel_Factory;
import com.galrotra.galrotra.customviews.markupsharecomponent.MarkupShareComponentViewModel;
import com.galrotra.galrotra.customviews.markupsharecomponent.MarkupShareComponentViewModel_Factory;
import com.galrotra.galrotra.dagger.AssistedSavedStateViewModelFactory;
import com.galrotra.galrotra.dagger.InjectingSavedStateViewModelFactory;
import com.galrotra.galrotra.dagger.InjectingSavedStateViewModelFactory_Factory;
import com.galrotra.galrotra.dagger.modules.AppModule_ProvideApplicationContextFactory;
import com.galrotra.galrotra.dagger.modules.AppModule_ProvideSignatureProviderFactory;
import com.galrotra.galrotra.dagger.modules.OkHttpClientModule_ProvideAuthOkHttpClientFactory;
import com.galrotra.galrotra.dagger.modules.OkHttpClientModule_ProvideFeatureQueryOkHttpClientFactory;
import com.galrotra.galrotra.dagger.modules.OkHttpClientModule_ProvideMapboxOkHttpClientFactory;
import com.galrotra.galrotra.dagger.modules.OkHttpClientModule_ProvidePreAuthOkHttpClientFactory;
import com.galrotra.galrotra.dagger.modules.OkHttpClientModule_ProvideXgpsCacheFactory;
import com.galrotra.galrotra.dagger.modules.XgpsApiModule_ProvidePreAuthXgpsAPIFactory;
import com.galrotra.galrotra.dagger.modules.XgpsApiModule_ProvideRetrofitWeatherVersionlessApiFactory;
import com.galrotra.galrotra.dagger.modules.XgpsApiModule_ProvideRichContentClientV1Factory;
import com.galrotra.galrotra.dagger.modules.XgpsApiModule_ProvideRouteAPIV1Factory;
import com.galrotra.galrotra.dagger.modules.XgpsApiModule_ProvideSearchV2APIFactory;
import com.galrotra.galrotra.dagger.modules.XgpsApiModule_ProvideXgpsAPIFactory;
import com.galrotra.galrotra.dagger.modules.XgpsApiModule_ProvideXgpsAPIV2Factory;
import com.galrotra.galrotra.data.DatabaseManager;
import com.galrotra.galrotra.data.DatabaseManager_Factory;
import com.galrotra.galrotra.discover.DiscoverViewModel;
import com.galrotra.galrotra.discover.DiscoverViewModel_Factory;
import com.galrotra.galrotra.discover.trails.TrailsFragment;
import com.galrotra.galrotra.discover.trails.TrailsFragment_MembersInjector;
import com.galrotra.galrotra.featurequery.MapQueryContainerFragment;
import com.galrotra.galrotra.featurequery.MapQueryContainerFragment_MembersInjector;
import com.galrotra.galrotra.featurequery.MapQueryContainerViewModel;
import com.galrotra.galrotra.featurequery.MapQueryContainerViewModel_Factory;
import com.galrotra.galrotra.featurequery.MapQueryFragment;
import com.galrotra.galrotra.featurequery.MapQueryFragment_MembersInjector;
import com.galrotra.galrotra.featurequery.MapQueryWeatherV3Fragment;
import com.galrotra.galrotra.featurequery.MapQueryWeatherV3Fragment_MembersInjector;
import com.galrotra.galrotra.featurequery.QueryChildFragment;
import com.galrotra.galrotra.featurequery.QueryChildFragment_MembersInjector;
import com.galrotra.galrotra.featurequery.raster.RasterLayerQueryExecutor;
import com.galrotra.galrotra.featurequery.raster.RasterLayerQueryExecutor_MembersInjector;
import com.galrotra.galrotra.featurequery.reporterror.ReportErrorActivityViewModel;
import com.galrotra.galrotra.featurequery.reporterror.ReportErrorActivityViewModel_Factory;
import com.galrotra.galrotra.featurequery.reporterror.ReportErrorCategoryViewModel;
import com.galrotra.galrotra.featurequery.reporterror.ReportErrorCategoryViewModel_Factory;
import com.galrotra.galrotra.featurequery.reporterror.ReportErrorSelectionViewModel;
import com.galrotra.galrotra.featurequery.reporterror.ReportErrorSelectionViewModel_Factory;
import com.galrotra.galrotra.featurequery.reporterror.ReportErrorViewModel;
import com.galrotra.galrotra.featurequery.reporterror.ReportErrorViewModel_Factory;
import com.galrotra.galrotra.featurequery.richcontent.MapQueryViewModel;
import com.galrotra.galrotra.featurequery.richcontent.MapQueryViewModel_AssistedFactory;
import com.galrotra.galrotra.featurequery.richcontent.MapQueryViewModel_AssistedFactory_Factory;
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository;
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository_Factory;
import com.galrotra.galrotra.friendreferral.FriendReferralActivity;
import com.galrotra.galrotra.friendreferral.FriendReferralActivity_MembersInjector;
import com.galrotra.galrotra.layers.LayerLibraryFragment;
import com.galrotra.galrotra.layers.LayerLibraryFragment_MembersInjector;
import com.galrotra.galrotra.layers.LayersParentViewModel;
import com.galrotra.galrotra.layers.LayersParentViewModel_Factory;
import com.galrotra.galrotra.layers.MyLayersFragment;
import com.galrotra.galrotra.layers.MyLayersFragment_MembersInjector;
import com.galrotra.galrotra.logger.LoggerOverlayView;
import com.galrotra.galrotra.logger.LoggerOverlayView_MembersInjector;
import com.galrotra.galrotra.managestates.TemporaryActivityForPremiumUsersWithoutAStateFilledWithRedundantCode;
import com.galrotra.galrotra.managestates.TemporaryActivityForPremiumUsersWithoutAStateFilledWithRedundantCode_MembersInjector;
import com.galrotra.galrotra.map.MapRepository;
import com.galrotra.galrotra.map.MapRepository_Factory;
import com.galrotra.galrotra.map.MapViewModel;
import com.galrotra.galrotra.map.MapViewModel_Factory;
import com.galrotra.galrotra.map.mapbox.ONXMapboxMapViewer;
import com.galrotra.galrotra.map.mapbox.ONXMapboxMapViewer_MembersInjector;
import com.galrotra.galrotra.marketing.firebase.FirebaseAnalyticsProvider;
import com.galrotra.galrotra.marketing.firebase.FirebaseAnalyticsProvider_Factory;
import com.galrotra.galrotra.markups.EditMarkupFragment;
import com.galrotra.galrotra.markups.EditMarkupFragment_MembersInjector;
import com.galrotra.galrotra.markups.MarkupRepository;
import com.galrotra.galrotra.markups.MarkupRepository_Factory;
import com.galrotra.galrotra.markups.MarkupShareSectionFragment;
import com.galrotra.galrotra.markups.MarkupShareSectionFragment_MembersInjector;
import com.galrotra.galrotra.markups.ViewSharedMarkupFragment;
import com.galrotra.galrotra.markups.ViewSharedMarkupFragment_MembersInjector;
import com.galrotra.galrotra.markups.area.CreateEditAreaViewModel;
import com.galrotra.galrotra.markups.area.CreateEditAreaViewModel_AssistedFactory;
import com.galrotra.galrotra.markups.area.CreateEditAreaViewModel_AssistedFactory_Factory;
import com.galrotra.galrotra.markups.details.MarkupDetailsViewModel;
import com.galrotra.galrotra.markups.details.MarkupDetailsViewModel_AssistedFactory;
import com.galrotra.galrotra.markups.details.MarkupDetailsViewModel_AssistedFactory_Factory;
import com.galrotra.galrotra.markups.details.ViewMarkupDetailsViewModel;
import com.galrotra.galrotra.markups.details.ViewMarkupDetailsViewModel_AssistedFactory;
import com.galrotra.galrotra.markups.details.ViewMarkupDetailsViewModel_AssistedFactory_Factory;
import com.galrotra.galrotra.markups.line.CreateEditLineViewModel;
import com.galrotra.galrotra.markups.line.CreateEditLineViewModel_AssistedFactory;
import com.galrotra.galrotra.markups.line.CreateEditLineViewModel_AssistedFactory_Factory;
import com.galrotra.galrotra.markups.photos.PhotoDialogFragment;
import com.galrotra.galrotra.markups.photos.PhotoDialogFragment_MembersInjector;
import com.galrotra.galrotra.markups.photos.PhotoEditorViewModel;
import com.galrotra.galrotra.markups.photos.PhotoEditorViewModel_Factory;
import com.galrotra.galrotra.markups.route.CreateEditRouteViewModel;
import com.galrotra.galrotra.markups.route.CreateEditRouteViewModel_AssistedFactory;
import com.galrotra.galrotra.markups.route.CreateEditRouteViewModel_AssistedFactory_Factory;
import com.galrotra.galrotra.markups.sharing.ReceiveSharedMarkupFragment;
import com.galrotra.galrotra.markups.sharing.ReceiveSharedMarkupFragment_MembersInjector;
import com.galrotra.galrotra.markups.sharing.ShareGrantsForMarkupActivity;
import com.galrotra.galrotra.markups.sharing.ShareGrantsForMarkupActivity_MembersInjector;
import com.galrotra.galrotra.waypoints.AppWaypointIcons;
import com.galrotra.galrotra.markups.waypoints.AppWaypointIcons_Factory;
import com.galrotra.galrotra.markups.waypoints.CreateEditWaypointViewModel;
import com.galrotra.galrotra.markups.waypoints.CreateEditWaypointViewModel_AssistedFactory;
import com.galrotra.galrotra.markups.waypoints.CreateEditWaypointViewModel_AssistedFactory_Factory;
import com.galrotra.galrotra.markups.waypoints.CreateWaypointFragment;
import com.galrotra.galrotra.markups.waypoints.CreateWaypointFragment_MembersInjector;
import com.galrotra.galrotra.markups.waypoints.EditWaypointFragment;
import com.galrotra.galrotra.markups.waypoints.EditWaypointFragment_MembersInjector;
import com.galrotra.galrotra.offline.OfflineMapsRepository;
import com.galrotra.galrotra.offline.OfflineMapsRepository_Factory;
import com.galrotra.galrotra.offline.OfflineMapsV2Fragment;
import com.galrotra.galrotra.offline.OfflineMapsV2Fragment_MembersInjector;
import com.galrotra.galrotra.offline.OfflineMapsV3Fragment;
import com.galrotra.galrotra.offline.OfflineMapsV3Fragment_MembersInjector;
import com.galrotra.galrotra.offline.OfflineMapsV3ViewModel;
import com.galrotra.galrotra.offline.OfflineMapsV3ViewModel_Factory;
import com.galrotra.galrotra.offline.OfflineMapsViewModel;
import com.galrotra.galrotra.offline.OfflineMapsViewModel_Factory;
import com.galrotra.galrotra.offline.create.CreateOfflineMapV2Fragment;
import com.galrotra.galrotra.offline.create.CreateOfflineMapV2Fragment_MembersInjector;
import com.galrotra.galrotra.offline.create.CreateOfflineMapV2ViewModel;
import com.galrotra.galrotra.offline.create.CreateOfflineMapV2ViewModel_AssistedFactory;
import com.galrotra.galrotra.offline.create.CreateOfflineMapV2ViewModel_AssistedFactory_Factory;
import com.galrotra.galrotra.offline.create.CreateOfflineMapViewModel;
import com.galrotra.galrotra.offline.create.CreateOfflineMapViewModel_Factory;
import com.galrotra.galrotra.offline.edit.EditOfflineMapFragment;
import com.galrotra.galrotra.offline.edit.EditOfflineMapFragment_MembersInjector;
import com.galrotra.galrotra.offline.edit.EditOfflineMapV2Fragment;
import com.galrotra.galrotra.offline.edit.EditOfflineMapV2ViewModel;
import com.galrotra.galrotra.offline.edit.EditOfflineMapV2ViewModel_AssistedFactory;
import com.galrotra.galrotra.offline.edit.EditOfflineMapV2ViewModel_AssistedFactory_Factory;
import com.galrotra.galrotra.offline.storage.TilestoreSyncRepository;
import com.galrotra.galrotra.offline.storage.TilestoreSyncRepository_Factory;
import com.galrotra.galrotra.photo.limit.AddPhotoLimitDialogFragment;
import com.galrotra.galrotra.photo.limit.AddPhotoLimitDialogFragment_MembersInjector;
import com.galrotra.galrotra.preferences.PreferencesDatasource;
import com.galrotra.galrotra.preferences.PreferencesDatasource_Factory;
import com.galrotra.galrotra.purchase.PurchaseActivity;
import com.galrotra.galrotra.purchase.PurchaseActivity_MembersInjector;
import com.galrotra.galrotra.purchase.PurchaseHelper;
import com.galrotra.galrotra.purchase.PurchaseHelper_MembersInjector;
import com.galrotra.galrotra.retrofit.PreAuthXgpsAPI;
import com.galrotra.galrotra.retrofit.RouteAPIV1;
import com.galrotra.galrotra.retrofit.SearchV2API;
import com.galrotra.galrotra.retrofit.WeatherVersionlessAPI;
import com.galrotra.galrotra.retrofit.XgpsAPI;
import com.galrotra.galrotra.retrofit.XgpsAPIV2;
import com.galrotra.galrotra.search.SearchFragment;
import com.galrotra.galrotra.search.SearchFragment_MembersInjector;
import com.galrotra.galrotra.search.SearchRepository;
import com.galrotra.galrotra.search.SearchRepository_Factory;
import com.galrotra.galrotra.search.SearchViewModel;
import com.galrotra.galrotra.search.SearchViewModel_Factory;
import com.galrotra.galrotra.settings.EmployeeSettings;
import com.galrotra.galrotra.settings.EmployeeSettingsFragment;
import com.galrotra.galrotra.settings.EmployeeSettingsFragment_MembersInjector;
import com.galrotra.galrotra.settings.EmployeeSettings_Factory;
import com.galrotra.galrotra.settings.SettingsFragment;
import com.galrotra.galrotra.settings.SettingsFragment_MembersInjector;
import com.galrotra.galrotra.split.SplitSDKProvider;
import com.galrotra.galrotra.split.SplitSDKProvider_Factory;
import com.galrotra.galrotra.sync.Synchronizer;
import com.galrotra.galrotra.sync.Synchronizer_Factory;
import com.galrotra.galrotra.toolbar.ToolbarViewModel;
import com.galrotra.galrotra.toolbar.ToolbarViewModel_Factory;
import com.galrotra.galrotra.tools.ToolsFragment;
import com.galrotra.galrotra.tools.ToolsFragment_MembersInjector;
import com.galrotra.galrotra.tracks.EditTrackViewModel;
import com.galrotra.galrotra.tracks.EditTrackViewModel_AssistedFactory;
import com.galrotra.galrotra.tracks.EditTrackViewModel_AssistedFactory_Factory;
import com.galrotra.galrotra.tracks.SaveTrackFragment;
import com.galrotra.galrotra.tracks.SaveTrackFragment_MembersInjector;
import com.galrotra.galrotra.tracks.SaveTrackViewModel;
import com.galrotra.galrotra.tracks.SaveTrackViewModel_Factory;
import com.galrotra.galrotra.tracks.TrackRepository;
import com.galrotra.galrotra.tracks.TrackRepository_Factory;
import com.galrotra.galrotra.tracks.TrackService;
import com.galrotra.galrotra.tracks.TrackService_MembersInjector;
import com.galrotra.galrotra.tracks.TrackViewModel;
import com.galrotra.galrotra.tracks.TrackViewModel_Factory;
import com.galrotra.galrotra.tracks.TrimTrackViewModel;
import com.galrotra.galrotra.tracks.TrimTrackViewModel_AssistedFactory;
import com.galrotra.galrotra.tracks.TrimTrackViewModel_AssistedFactory_Factory;
import com.galrotra.galrotra.trials.StartAppTrialActivity;
import com.galrotra.galrotra.trials.StartAppTrialActivity_MembersInjector;
import com.galrotra.galrotra.trials.StartRetrialActivity;
import com.galrotra.galrotra.trials.StartRetrialActivity_MembersInjector;
import com.galrotra.galrotra.update.AppUpdateDialogFragment;
import com.galrotra.galrotra.update.AppUpdateDialogFragment_MembersInjector;
import com.galrotra.galrotra.weather.WeatherForecastV3Fragment;
import com.galrotra.galrotra.weather.WeatherForecastV3Fragment_MembersInjector;
import com.galrotra.galrotra.weather.WeatherRepository;
import com.galrotra.galrotra.weather.WeatherRepository_Factory;
import com.galrotra.galrotra.weather.WeatherViewModel;
import com.galrotra.galrotra.weather.WeatherViewModel_Factory;
import com.galrotra.galrotra.webview.ContactWebActivity;
import com.galrotra.galrotra.webview.ContactWebActivity_MembersInjector;
import com.galrotra.galrotra.work.ONXWorkerFactory;
import com.galrotra.galrotra.work.ONXWorkerFactory_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import galrotra.xgps.XgpsActivity;
import galrotra.xgps.XgpsActivity_MembersInjector;

/**
 * The raw Provider casts used while filling the two view model maps in initialize would otherwise
 * raise unchecked and rawtypes warnings, because each provider's declared type is narrower than
 * the map's value type.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAPIComponent implements APIComponent {
  // Application context taken from the Application the factory received. Most API and HTTP-client
  // providers take it as an argument, so it is assigned inside the first expression that needs it.
  private Provider<Context> provideApplicationContextProvider;

  // Scoped database access. Its factory takes no arguments here, and MarkupRepository is its only
  // consumer in this graph.
  private Provider<DatabaseManager> databaseManagerProvider;

  // Declared among the early fields but assigned only after the assisted-factory map is built. Any
  // provider that takes it as an argument has to be created later in initialize, or that provider
  // would capture null.
  private Provider<ConnectivityRepository> connectivityRepositoryProvider;

  // Holds the exact Application object passed to the factory. InstanceFactory returns that same
  // object on every get, so it needs no DoubleCheck wrapper.
  private Provider<Application> applicationProvider;

  // Built on the authenticated HTTP client. ViewerRepository depends on it, and ONXWorkerFactory
  // receives it directly.
  private Provider<APIDatasource> aPIDatasourceProvider;

  // The most widely injected dependency in the graph. Because it is scoped, every screen, view,
  // service and worker factory that asks for it gets the same instance.
  private Provider<ViewerRepository> viewerRepositoryProvider;

  // Built from preferences and the viewer repository. It feeds SplitSDKProvider and Synchronizer,
  // and it is also set directly on settings screens, several fragments, the application and two
  // views.
  private Provider<EmployeeSettings> employeeSettingsProvider;

  // Holds a provider of SplitSDKProvider, not an SDK object. It depends on the application
  // context, employee settings and the viewer repository, so those must be built first.
  private Provider<SplitSDKProvider> splitSDKProvider;

  // HTTP cache made from the application context. It is passed only to the authenticated client's
  // module method.
  private Provider<Cache> provideXgpsCacheProvider;

  // The authenticated client shared by XgpsAPI, XgpsAPIV2, RouteAPIV1, the rich-content Apollo
  // client, the weather API, SearchV2API and APIDatasource. One instance per component means they
  // all share its connection pool and cache.
  private Provider<OkHttpClient> provideAuthOkHttpClientProvider;

  // Scoped XgpsAPI. MarkupRepository, Synchronizer and the signature provider are built on it, and
  // several screens and the worker factory also receive it directly.
  private Provider<XgpsAPI> provideXgpsAPIProvider;

  // Scoped waypoint icon set whose factory takes no arguments. It is only consumed by
  // MarkupRepository.
  private Provider<AppWaypointIcons> appWaypointIconsProvider;

  // Scoped preferences source built from the application context. It is one of the earliest
  // dependencies and sits under the viewer repository, the markup repository, the map repository
  // and more.
  private Provider<PreferencesDatasource> preferencesDatasourceProvider;

  // Scoped markup store built on the database, XgpsAPI, waypoint icons, preferences and the split
  // provider. Most markup view models and several screens share this one instance.
  private Provider<MarkupRepository> markupRepositoryProvider;

  // Second authenticated API surface. It is consumed by Synchronizer, StartAppTrialActivity and
  // ONXWorkerFactory.
  private Provider<XgpsAPIV2> provideXgpsAPIV2Provider;

  // Route API built on the authenticated client. Synchronizer is its only consumer.
  private Provider<RouteAPIV1> provideRouteAPIV1Provider;

  // Scoped synchronizer that combines both Xgps API versions, the route API, preferences, viewer
  // repository, employee settings and context. Every screen that takes a Synchronizer shares this
  // instance.
  private Provider<Synchronizer> synchronizerProvider;

  // Assisted factory for MarkupDetailsViewModel. Like every assisted-factory field below, it is
  // unscoped and is only read through the class-keyed map built in initialize.
  private Provider<MarkupDetailsViewModel_AssistedFactory> markupDetailsViewModel_AssistedFactoryProvider;

  private Provider<CreateEditWaypointViewModel_AssistedFactory> createEditWaypointViewModel_AssistedFactoryProvider;

  private Provider<ViewMarkupDetailsViewModel_AssistedFactory> viewMarkupDetailsViewModel_AssistedFactoryProvider;

  private Provider<CreateEditAreaViewModel_AssistedFactory> createEditAreaViewModel_AssistedFactoryProvider;

  private Provider<CreateEditLineViewModel_AssistedFactory> createEditLineViewModel_AssistedFactoryProvider;

  private Provider<CreateEditRouteViewModel_AssistedFactory> createEditRouteViewModel_AssistedFactoryProvider;

  // Track-editing assisted factory needing only the markup repository and synchronizer. The trim
  // factory below has the same inputs.
  private Provider<EditTrackViewModel_AssistedFactory> editTrackViewModel_AssistedFactoryProvider;

  private Provider<TrimTrackViewModel_AssistedFactory> trimTrackViewModel_AssistedFactoryProvider;

  // Scoped map state built from preferences. It is shared by MapQueryViewModel's factory,
  // CreateOfflineMapV2ViewModel's factory, WeatherViewModel and three screens.
  private Provider<MapRepository> mapRepositoryProvider;

  // Apollo GraphQL client for rich content, built on the authenticated HTTP client.
  // RichContentRepository is its only consumer.
  private Provider<ApolloClient> provideRichContentClientV1Provider;

  // Scoped rich-content store. It is shared by MapQueryViewModel's factory, MainActivityViewModel
  // and DiscoverViewModel.
  private Provider<RichContentRepository> richContentRepositoryProvider;

  // Scoped search store built from the Application alone. Six view models read from this one
  // instance.
  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<MapQueryViewModel_AssistedFactory> mapQueryViewModel_AssistedFactoryProvider;

  // Scoped offline-maps store built from the viewer repository. The offline-map view models, the
  // toolbar and the main activity view model all share it.
  private Provider<OfflineMapsRepository> offlineMapsRepositoryProvider;

  private Provider<EditOfflineMapV2ViewModel_AssistedFactory> editOfflineMapV2ViewModel_AssistedFactoryProvider;

  // Scoped tile-store sync repository. It is read by the create-offline-map view models and by
  // ONXWorkerFactory.
  private Provider<TilestoreSyncRepository> tilestoreSyncRepositoryProvider;

  private Provider<CreateOfflineMapV2ViewModel_AssistedFactory> createOfflineMapV2ViewModel_AssistedFactoryProvider;

  // Maps each assisted view model class to its factory. Because MapFactory calls every value
  // provider on each get, one lookup of this map builds all eleven unscoped factories.
  private Provider<Map<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>> mapOfClassOfAndAssistedSavedStateViewModelFactoryOfProvider;

  // Unscoped, like each view model provider below. Every get builds a new LayersParentViewModel,
  // and the map at the end of initialize is the only reader.
  private Provider<LayersParentViewModel> layersParentViewModelProvider;

  private Provider<MarkupShareComponentViewModel> markupShareComponentViewModelProvider;

  private Provider<DistanceScrubberViewModel> distanceScrubberViewModelProvider;

  private Provider<MainActivityViewModel> mainActivityViewModelProvider;

  private Provider<ToolbarViewModel> toolbarViewModelProvider;

  private Provider<MapViewModel> mapViewModelProvider;

  private Provider<MapQueryContainerViewModel> mapQueryContainerViewModelProvider;

  private Provider<OfflineMapsViewModel> offlineMapsViewModelProvider;

  private Provider<OfflineMapsV3ViewModel> offlineMapsV3ViewModelProvider;

  private Provider<PhotoEditorViewModel> photoEditorViewModelProvider;

  private Provider<ReportErrorActivityViewModel> reportErrorActivityViewModelProvider;

  private Provider<ReportErrorCategoryViewModel> reportErrorCategoryViewModelProvider;

  private Provider<ReportErrorSelectionViewModel> reportErrorSelectionViewModelProvider;

  private Provider<ReportErrorViewModel> reportErrorViewModelProvider;

  // Scoped track store built on the viewer repository. It is shared by two track view models,
  // SaveTrackFragment and TrackService.
  private Provider<TrackRepository> trackRepositoryProvider;

  private Provider<SaveTrackViewModel> saveTrackViewModelProvider;

  private Provider<SearchViewModel> searchViewModelProvider;

  private Provider<TrackViewModel> trackViewModelProvider;

  private Provider<DiscoverViewModel> discoverViewModelProvider;

  private Provider<BottomNavigationViewModel> bottomNavigationViewModelProvider;

  // Scoped weather store over the versionless weather API. It feeds WeatherViewModel.
  private Provider<WeatherRepository> weatherRepositoryProvider;

  // Weather API built on the authenticated client. WeatherRepository is its only consumer.
  private Provider<WeatherVersionlessAPI> provideRetrofitWeatherVersionlessApiProvider;

  private Provider<WeatherViewModel> weatherViewModelProvider;

  private Provider<CreateOfflineMapViewModel> createOfflineMapViewModelProvider;

  // Maps each plain view model class to its own provider. Looking up a key yields a Provider, so a
  // view model is only built when that provider's get is called.
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  // Uses SingleCheck instead of DoubleCheck: it caches the factory without locking, so racing
  // first calls could each build one, but later calls return the cached instance.
  private Provider<InjectingSavedStateViewModelFactory> injectingSavedStateViewModelFactoryProvider;

  // Separate HTTP client built from the context alone, with no cache argument. Its only consumer
  // is PreAuthXgpsAPI.
  private Provider<OkHttpClient> providePreAuthOkHttpClientProvider;

  // API used by login, account creation and onboarding screens. It rides the pre-auth client
  // rather than the authenticated one.
  private Provider<PreAuthXgpsAPI> providePreAuthXgpsAPIProvider;

  // Search API on the authenticated client. It is injected only into SearchFragment.
  private Provider<SearchV2API> provideSearchV2APIProvider;

  // Cloudinary signature provider built from XgpsAPI. It is handed only to the application object.
  private Provider<SignatureProvider> provideSignatureProvider;

  // Scoped analytics wrapper whose factory takes no arguments. It is set only on the application.
  private Provider<FirebaseAnalyticsProvider> firebaseAnalyticsProvider;

  // HTTP client built from the context and given only to ONXMapboxMapViewer as its online-mode
  // client.
  private Provider<OkHttpClient> provideMapboxOkHttpClientProvider;

  // HTTP client whose module method takes no arguments here. It goes only to
  // RasterLayerQueryExecutor.
  private Provider<OkHttpClient> provideFeatureQueryOkHttpClientProvider;

  // Private so that the nested Factory is the only way to build a component. Each instance owns
  // its own set of scoped objects, so two components would never share a ViewerRepository.
  private DaggerAPIComponent(Application applicationParam) {

    // Only wires providers together. No module method or constructor behind them runs here, so
    // building the component stays cheap.
    initialize(applicationParam);

  }

  // Returns a fresh stateless factory each time. Callers then pass the Application to create.
  public static APIComponent.Factory factory() {
    return new Factory();
  }

  // Assigns every provider field in dependency order: a factory's create call reads the fields
  // passed to it at that moment, so a field used before its assignment would be captured as null.
  // DoubleCheck wrappers are added around shared objects; view models and assisted factories are
  // left bare so each request gets a new object.
  private void initialize(final Application applicationParam) {
    // No inputs, so it can come first. The wrapper defers the DatabaseManager's construction until
    // first use.
    this.databaseManagerProvider = DoubleCheck.provider(DatabaseManager_Factory.create());
    // Builds five providers in one expression because each is an argument of the next:
    // Application, context, cache, authenticated client, then XgpsAPI. Java evaluates arguments
    // left to right, so when the cache assignment (first argument of the client's create)
    // finishes, provideApplicationContextProvider and applicationProvider already hold values for
    // the second and third arguments. Swapping those arguments would pass null fields.
    this.provideXgpsAPIProvider = DoubleCheck.provider(XgpsApiModule_ProvideXgpsAPIFactory.create(provideAuthOkHttpClientProvider = DoubleCheck.provider(OkHttpClientModule_ProvideAuthOkHttpClientFactory.create(provideXgpsCacheProvider = DoubleCheck.provider(OkHttpClientModule_ProvideXgpsCacheFactory.create(provideApplicationContextProvider = DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(applicationProvider = InstanceFactory.create(applicationParam))))), provideApplicationContextProvider, applicationProvider)), provideApplicationContextProvider));
    this.appWaypointIconsProvider = DoubleCheck.provider(AppWaypointIcons_Factory.create());
    // Preferences must exist before the viewer repository, employee settings, markup repository
    // and map repository, all of which take it as an argument below.
    this.preferencesDatasourceProvider = DoubleCheck.provider(PreferencesDatasource_Factory.create(provideApplicationContextProvider));
    this.aPIDatasourceProvider = DoubleCheck.provider(APIDatasource_Factory.create(provideApplicationContextProvider, provideAuthOkHttpClientProvider));
    // Needs the Application, preferences and APIDatasource. All three were assigned on the
    // preceding lines, which is why this chain is ordered as it is.
    this.viewerRepositoryProvider = DoubleCheck.provider(ViewerRepository_Factory.create(applicationProvider, preferencesDatasourceProvider, aPIDatasourceProvider));
    this.employeeSettingsProvider = DoubleCheck.provider(EmployeeSettings_Factory.create(preferencesDatasourceProvider, viewerRepositoryProvider));
    // Built after employee settings because it takes that provider. Employee settings itself needs
    // the viewer repository just assigned.
    this.splitSDKProvider = DoubleCheck.provider(SplitSDKProvider_Factory.create(provideApplicationContextProvider, employeeSettingsProvider, viewerRepositoryProvider));
    // Has five inputs, and the split provider comes last among them. That forces MarkupRepository
    // after the whole viewer, settings and split chain.
    this.markupRepositoryProvider = DoubleCheck.provider(MarkupRepository_Factory.create(databaseManagerProvider, provideXgpsAPIProvider, appWaypointIconsProvider, preferencesDatasourceProvider, splitSDKProvider));
    // Not wrapped in DoubleCheck: each get of this provider returns a new assisted factory holding
    // the shared markup and viewer repositories.
    this.markupDetailsViewModel_AssistedFactoryProvider = MarkupDetailsViewModel_AssistedFactory_Factory.create(markupRepositoryProvider, viewerRepositoryProvider);
    this.provideXgpsAPIV2Provider = DoubleCheck.provider(XgpsApiModule_ProvideXgpsAPIV2Factory.create(provideAuthOkHttpClientProvider, provideApplicationContextProvider));
    this.provideRouteAPIV1Provider = DoubleCheck.provider(XgpsApiModule_ProvideRouteAPIV1Factory.create(provideAuthOkHttpClientProvider, provideApplicationContextProvider));
    // Takes both API versions plus the route API, so those two providers are created just before
    // it. All seven inputs are scoped, and Synchronizer is scoped too.
    this.synchronizerProvider = DoubleCheck.provider(Synchronizer_Factory.create(provideXgpsAPIProvider, provideXgpsAPIV2Provider, preferencesDatasourceProvider, viewerRepositoryProvider, employeeSettingsProvider, provideRouteAPIV1Provider, provideApplicationContextProvider));
    this.createEditWaypointViewModel_AssistedFactoryProvider = CreateEditWaypointViewModel_AssistedFactory_Factory.create(markupRepositoryProvider, synchronizerProvider, viewerRepositoryProvider, provideApplicationContextProvider);
    this.viewMarkupDetailsViewModel_AssistedFactoryProvider = ViewMarkupDetailsViewModel_AssistedFactory_Factory.create(markupRepositoryProvider, viewerRepositoryProvider, synchronizerProvider, splitSDKProvider);
    this.createEditAreaViewModel_AssistedFactoryProvider = CreateEditAreaViewModel_AssistedFactory_Factory.create(viewerRepositoryProvider, markupRepositoryProvider, synchronizerProvider);
    this.createEditLineViewModel_AssistedFactoryProvider = CreateEditLineViewModel_AssistedFactory_Factory.create(viewerRepositoryProvider, markupRepositoryProvider, synchronizerProvider);
    this.createEditRouteViewModel_AssistedFactoryProvider = CreateEditRouteViewModel_AssistedFactory_Factory.create(viewerRepositoryProvider, markupRepositoryProvider, synchronizerProvider);
    this.editTrackViewModel_AssistedFactoryProvider = EditTrackViewModel_AssistedFactory_Factory.create(markupRepositoryProvider, synchronizerProvider);
    this.trimTrackViewModel_AssistedFactoryProvider = TrimTrackViewModel_AssistedFactory_Factory.create(markupRepositoryProvider, synchronizerProvider);
    this.mapRepositoryProvider = DoubleCheck.provider(MapRepository_Factory.create(preferencesDatasourceProvider));
    // Rich-content Apollo client on the shared authenticated HTTP client. It is scoped so
    // RichContentRepository's single instance sees one client.
    this.provideRichContentClientV1Provider = DoubleCheck.provider(XgpsApiModule_ProvideRichContentClientV1Factory.create(provideAuthOkHttpClientProvider, provideApplicationContextProvider));
    this.richContentRepositoryProvider = DoubleCheck.provider(RichContentRepository_Factory.create(provideRichContentClientV1Provider));
    this.searchRepositoryProvider = DoubleCheck.provider(SearchRepository_Factory.create(applicationProvider));
    this.mapQueryViewModel_AssistedFactoryProvider = MapQueryViewModel_AssistedFactory_Factory.create(mapRepositoryProvider, richContentRepositoryProvider, searchRepositoryProvider);
    // The offline-maps store must precede both offline-map V2 factories and the plain offline view
    // models further down.
    this.offlineMapsRepositoryProvider = DoubleCheck.provider(OfflineMapsRepository_Factory.create(viewerRepositoryProvider));
    this.editOfflineMapV2ViewModel_AssistedFactoryProvider = EditOfflineMapV2ViewModel_AssistedFactory_Factory.create(offlineMapsRepositoryProvider);
    // Scoped, because CreateOfflineMapViewModel and ONXWorkerFactory read it later and must see
    // the same tile-store sync state.
    this.tilestoreSyncRepositoryProvider = DoubleCheck.provider(TilestoreSyncRepository_Factory.create(provideApplicationContextProvider, viewerRepositoryProvider));
    this.createOfflineMapV2ViewModel_AssistedFactoryProvider = CreateOfflineMapV2ViewModel_AssistedFactory_Factory.create(offlineMapsRepositoryProvider, mapRepositoryProvider, tilestoreSyncRepositoryProvider);
    // Registers eleven class-to-factory entries; the builder capacity matches that count. The raw
    // casts widen each typed provider to the map's value type, which the SuppressWarnings on the
    // class covers. A view model class absent from this map cannot be served through its assisted
    // path.
    this.mapOfClassOfAndAssistedSavedStateViewModelFactoryOfProvider = MapFactory.<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>builder(11).put(MarkupDetailsViewModel.class, (Provider) markupDetailsViewModel_AssistedFactoryProvider).put(CreateEditWaypointViewModel.class, (Provider) createEditWaypointViewModel_AssistedFactoryProvider).put(ViewMarkupDetailsViewModel.class, (Provider) viewMarkupDetailsViewModel_AssistedFactoryProvider).put(CreateEditAreaViewModel.class, (Provider) createEditAreaViewModel_AssistedFactoryProvider).put(CreateEditLineViewModel.class, (Provider) createEditLineViewModel_AssistedFactoryProvider).put(CreateEditRouteViewModel.class, (Provider) createEditRouteViewModel_AssistedFactoryProvider).put(EditTrackViewModel.class, (Provider) editTrackViewModel_AssistedFactoryProvider).put(TrimTrackViewModel.class, (Provider) trimTrackViewModel_AssistedFactoryProvider).put(MapQueryViewModel.class, (Provider) mapQueryViewModel_AssistedFactoryProvider).put(EditOfflineMapV2ViewModel.class, (Provider) editOfflineMapV2ViewModel_AssistedFactoryProvider).put(CreateOfflineMapV2ViewModel.class, (Provider) createOfflineMapV2ViewModel_AssistedFactoryProvider).build();
    // Starts the plain view model providers. None is wrapped, so a ViewModel store that asks twice
    // would receive two separate objects.
    this.layersParentViewModelProvider = LayersParentViewModel_Factory.create(applicationProvider, viewerRepositoryProvider);
    // ConnectivityRepository is created here, just before the first view model that depends on it.
    // Its factory has no arguments.
    this.connectivityRepositoryProvider = DoubleCheck.provider(ConnectivityRepository_Factory.create());
    this.markupShareComponentViewModelProvider = MarkupShareComponentViewModel_Factory.create(connectivityRepositoryProvider, viewerRepositoryProvider, markupRepositoryProvider, synchronizerProvider, provideApplicationContextProvider);
    this.distanceScrubberViewModelProvider = DistanceScrubberViewModel_Factory.create(preferencesDatasourceProvider);
    this.mainActivityViewModelProvider = MainActivityViewModel_Factory.create(connectivityRepositoryProvider, offlineMapsRepositoryProvider, searchRepositoryProvider, richContentRepositoryProvider, viewerRepositoryProvider, provideApplicationContextProvider);
    this.toolbarViewModelProvider = ToolbarViewModel_Factory.create(offlineMapsRepositoryProvider);
    this.mapViewModelProvider = MapViewModel_Factory.create(markupRepositoryProvider, splitSDKProvider);
    this.mapQueryContainerViewModelProvider = MapQueryContainerViewModel_Factory.create(searchRepositoryProvider);
    this.offlineMapsViewModelProvider = OfflineMapsViewModel_Factory.create(offlineMapsRepositoryProvider, connectivityRepositoryProvider, provideApplicationContextProvider);
    this.offlineMapsV3ViewModelProvider = OfflineMapsV3ViewModel_Factory.create(offlineMapsRepositoryProvider, connectivityRepositoryProvider, provideApplicationContextProvider);
    this.photoEditorViewModelProvider = PhotoEditorViewModel_Factory.create(connectivityRepositoryProvider);
    // The four report-error view models each take only the shared search repository, so they all
    // read the same search state.
    this.reportErrorActivityViewModelProvider = ReportErrorActivityViewModel_Factory.create(searchRepositoryProvider);
    this.reportErrorCategoryViewModelProvider = ReportErrorCategoryViewModel_Factory.create(searchRepositoryProvider);
    this.reportErrorSelectionViewModelProvider = ReportErrorSelectionViewModel_Factory.create(searchRepositoryProvider);
    this.reportErrorViewModelProvider = ReportErrorViewModel_Factory.create(searchRepositoryProvider);
    // TrackRepository is scoped and created here, before the two track view models that take it.
    this.trackRepositoryProvider = DoubleCheck.provider(TrackRepository_Factory.create(viewerRepositoryProvider));
    this.saveTrackViewModelProvider = SaveTrackViewModel_Factory.create(trackRepositoryProvider, markupRepositoryProvider);
    this.searchViewModelProvider = SearchViewModel_Factory.create(connectivityRepositoryProvider, searchRepositoryProvider, provideApplicationContextProvider);
    this.trackViewModelProvider = TrackViewModel_Factory.create(preferencesDatasourceProvider, trackRepositoryProvider, provideApplicationContextProvider);
    this.discoverViewModelProvider = DiscoverViewModel_Factory.create(richContentRepositoryProvider);
    this.bottomNavigationViewModelProvider = BottomNavigationViewModel_Factory.create(applicationProvider, viewerRepositoryProvider);
    this.provideRetrofitWeatherVersionlessApiProvider = DoubleCheck.provider(XgpsApiModule_ProvideRetrofitWeatherVersionlessApiFactory.create(provideAuthOkHttpClientProvider, provideApplicationContextProvider));
    this.weatherRepositoryProvider = DoubleCheck.provider(WeatherRepository_Factory.create(provideRetrofitWeatherVersionlessApiProvider));
    this.weatherViewModelProvider = WeatherViewModel_Factory.create(weatherRepositoryProvider, mapRepositoryProvider, connectivityRepositoryProvider);
    this.createOfflineMapViewModelProvider = CreateOfflineMapViewModel_Factory.create(tilestoreSyncRepositoryProvider);
    // Registers twenty-one plain view models. Each entry stays a Provider, so looking up one class
    // builds only that view model and none of the others.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(21).put(LayersParentViewModel.class, (Provider) layersParentViewModelProvider).put(MarkupShareComponentViewModel.class, (Provider) markupShareComponentViewModelProvider).put(DistanceScrubberViewModel.class, (Provider) distanceScrubberViewModelProvider).put(MainActivityViewModel.class, (Provider) mainActivityViewModelProvider).put(ToolbarViewModel.class, (Provider) toolbarViewModelProvider).put(MapViewModel.class, (Provider) mapViewModelProvider).put(MapQueryContainerViewModel.class, (Provider) mapQueryContainerViewModelProvider).put(OfflineMapsViewModel.class, (Provider) offlineMapsViewModelProvider).put(OfflineMapsV3ViewModel.class, (Provider) offlineMapsV3ViewModelProvider).put(PhotoEditorViewModel.class, (Provider) photoEditorViewModelProvider).put(ReportErrorActivityViewModel.class, (Provider) reportErrorActivityViewModelProvider).put(ReportErrorCategoryViewModel.class, (Provider) reportErrorCategoryViewModelProvider).put(ReportErrorSelectionViewModel.class, (Provider) reportErrorSelectionViewModelProvider).put(ReportErrorViewModel.class, (Provider) reportErrorViewModelProvider).put(SaveTrackViewModel.class, (Provider) saveTrackViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(TrackViewModel.class, (Provider) trackViewModelProvider).put(DiscoverViewModel.class, (Provider) discoverViewModelProvider).put(BottomNavigationViewModel.class, (Provider) bottomNavigationViewModelProvider).put(WeatherViewModel.class, (Provider) weatherViewModelProvider).put(CreateOfflineMapViewModel.class, (Provider) createOfflineMapViewModelProvider).build();
    // Runs after both maps exist, because the factory captures their providers. Every fragment and
    // activity below receives the instance this wrapper caches.
    this.injectingSavedStateViewModelFactoryProvider = SingleCheck.provider(InjectingSavedStateViewModelFactory_Factory.create(mapOfClassOfAndAssistedSavedStateViewModelFactoryOfProvider, mapOfClassOfAndProviderOfViewModelProvider));
    // Pre-auth client built from context alone. It feeds only the pre-auth API on the next line.
    this.providePreAuthOkHttpClientProvider = DoubleCheck.provider(OkHttpClientModule_ProvidePreAuthOkHttpClientFactory.create(provideApplicationContextProvider));
    this.providePreAuthXgpsAPIProvider = DoubleCheck.provider(XgpsApiModule_ProvidePreAuthXgpsAPIFactory.create(providePreAuthOkHttpClientProvider, provideApplicationContextProvider));
    this.provideSearchV2APIProvider = DoubleCheck.provider(XgpsApiModule_ProvideSearchV2APIFactory.create(provideAuthOkHttpClientProvider, provideApplicationContextProvider));
    // Wraps XgpsAPI, so its first get may also build the authenticated client and cache if they
    // are not yet cached.
    this.provideSignatureProvider = DoubleCheck.provider(AppModule_ProvideSignatureProviderFactory.create(provideXgpsAPIProvider));
    this.firebaseAnalyticsProvider = DoubleCheck.provider(FirebaseAnalyticsProvider_Factory.create());
    // Mapbox and feature-query clients are separate scoped instances, unlike the APIs above that
    // share the authenticated client.
    this.provideMapboxOkHttpClientProvider = DoubleCheck.provider(OkHttpClientModule_ProvideMapboxOkHttpClientFactory.create(provideApplicationContextProvider));
    this.provideFeatureQueryOkHttpClientProvider = DoubleCheck.provider(OkHttpClientModule_ProvideFeatureQueryOkHttpClientFactory.create());
  }

  // Fills the members declared on BaseFragment only. Subclasses with their own inject overloads
  // receive more members.
  @Override
  public void injectBaseFragment(BaseFragment baseFragment) {
    // Forwards to a helper whose name carries a suffix: it has the same parameter as this method,
    // and Java forbids two methods that differ only in return type.
    injectBaseFragment2(baseFragment);
  }

  // Dialog fragment that only receives the viewer repository; it gets no view model factory.
  @Override
  public void inject(AddPhotoLimitDialogFragment addPhotoLimitDialogFragment) {
    injectAddPhotoLimitDialogFragment(addPhotoLimitDialogFragment);
  }

  @Override
  public void inject(AppUpdateDialogFragment appUpdateDialogFragment) {
    injectAppUpdateDialogFragment(appUpdateDialogFragment);
  }

  // QueryChildFragment also receives the shared preferences source, besides the view model
  // factory.
  @Override
  public void inject(QueryChildFragment queryChildFragment) {
    injectQueryChildFragment(queryChildFragment);
  }

  // Receives five shared objects. See the helper for the order in which they are set.
  @Override
  public void inject(BottomNavigationFragment bottomNavigationFragment) {
    injectBottomNavigationFragment(bottomNavigationFragment);
  }

  // Gets only XgpsAPI and no view model factory.
  @Override
  public void inject(ChangePasswordFragment changePasswordFragment) {
    injectChangePasswordFragment(changePasswordFragment);
  }

  @Override
  public void inject(ConnectedAccountsFragment connectedAccountsFragment) {
    injectConnectedAccountsFragment(connectedAccountsFragment);
  }

  @Override
  public void inject(ContentFragment contentFragment) {
    injectContentFragment(contentFragment);
  }

  @Override
  public void inject(CreateAccountFragment createAccountFragment) {
    injectCreateAccountFragment(createAccountFragment);
  }

  // Its view models come through the assisted map, since CreateOfflineMapV2ViewModel is registered
  // there.
  @Override
  public void inject(CreateOfflineMapV2Fragment createOfflineMapV2Fragment) {
    injectCreateOfflineMapV2Fragment(createOfflineMapV2Fragment);
  }

  @Override
  public void inject(CreateWaypointFragment createWaypointFragment) {
    injectCreateWaypointFragment(createWaypointFragment);
  }

  @Override
  public void inject(TrailsFragment trailsFragment) {
    injectTrailsFragment(trailsFragment);
  }

  @Override
  public void inject(EditMarkupFragment editMarkupFragment) {
    injectEditMarkupFragment(editMarkupFragment);
  }

  @Override
  public void inject(EditOfflineMapFragment editOfflineMapFragment) {
    injectEditOfflineMapFragment(editOfflineMapFragment);
  }

  // Receives only the view model factory; nothing else is set on it.
  @Override
  public void inject(EditOfflineMapV2Fragment editOfflineMapV2Fragment) {
    injectEditOfflineMapV2Fragment(editOfflineMapV2Fragment);
  }

  @Override
  public void inject(EditProfileFragment editProfileFragment) {
    injectEditProfileFragment(editProfileFragment);
  }

  // Also fills members set through EditMarkupFragment's injector.
  @Override
  public void inject(EditWaypointFragment editWaypointFragment) {
    injectEditWaypointFragment(editWaypointFragment);
  }

  // Receives employee settings and nothing else.
  @Override
  public void inject(EmployeeSettingsFragment employeeSettingsFragment) {
    injectEmployeeSettingsFragment(employeeSettingsFragment);
  }

  @Override
  public void inject(LayerLibraryFragment layerLibraryFragment) {
    injectLayerLibraryFragment(layerLibraryFragment);
  }

  // Login uses the pre-auth API rather than the authenticated XgpsAPI.
  @Override
  public void inject(LoginFragment loginFragment) {
    injectLoginFragment(loginFragment);
  }

  @Override
  public void inject(MarkupShareSectionFragment markupShareSectionFragment) {
    injectMarkupShareSectionFragment(markupShareSectionFragment);
  }

  @Override
  public void inject(MapQueryContainerFragment mapQueryContainerFragment) {
    injectMapQueryContainerFragment(mapQueryContainerFragment);
  }

  @Override
  public void inject(MapQueryFragment mapQueryFragment) {
    injectMapQueryFragment(mapQueryFragment);
  }

  @Override
  public void inject(MapQueryWeatherV3Fragment mapQueryWeatherV3Fragment) {
    injectMapQueryWeatherV3Fragment(mapQueryWeatherV3Fragment);
  }

  @Override
  public void inject(ModifyProfilePictureFragment modifyProfilePictureFragment) {
    injectModifyProfilePictureFragment(modifyProfilePictureFragment);
  }

  @Override
  public void inject(MyAccountFragment myAccountFragment) {
    injectMyAccountFragment(myAccountFragment);
  }

  @Override
  public void inject(MyLayersFragment myLayersFragment) {
    injectMyLayersFragment(myLayersFragment);
  }

  @Override
  public void inject(OfflineMapsV2Fragment offlineMapsV2Fragment) {
    injectOfflineMapsV2Fragment(offlineMapsV2Fragment);
  }

  @Override
  public void inject(OfflineMapsV3Fragment offlineMapsV3Fragment) {
    injectOfflineMapsV3Fragment(offlineMapsV3Fragment);
  }

  @Override
  public void inject(OnboardFragment onboardFragment) {
    injectOnboardFragment(onboardFragment);
  }

  @Override
  public void inject(PhotoDialogFragment photoDialogFragment) {
    injectPhotoDialogFragment(photoDialogFragment);
  }

  // PurchaseHelper is not a screen, but it gets the same shared viewer repository.
  @Override
  public void inject(PurchaseHelper purchaseHelper) {
    injectPurchaseHelper(purchaseHelper);
  }

  @Override
  public void inject(ReceiveSharedMarkupFragment receiveSharedMarkupFragment) {
    injectReceiveSharedMarkupFragment(receiveSharedMarkupFragment);
  }

  @Override
  public void inject(SaveTrackFragment saveTrackFragment) {
    injectSaveTrackFragment(saveTrackFragment);
  }

  @Override
  public void inject(SearchFragment searchFragment) {
    injectSearchFragment(searchFragment);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    injectSettingsFragment(settingsFragment);
  }

  @Override
  public void inject(ToolsFragment toolsFragment) {
    injectToolsFragment(toolsFragment);
  }

  @Override
  public void inject(ViewSharedMarkupFragment viewSharedMarkupFragment) {
    injectViewSharedMarkupFragment(viewSharedMarkupFragment);
  }

  @Override
  public void inject(WeatherForecastV3Fragment weatherForecastV3Fragment) {
    injectWeatherForecastV3Fragment(weatherForecastV3Fragment);
  }

  // Fills the members declared on BaseActivity only.
  @Override
  public void injectBaseActivity(BaseActivity baseActivity) {
    // Suffixed helper for the same reason as injectBaseFragment2: identical parameter, different
    // return type.
    injectBaseActivity2(baseActivity);
  }

  @Override
  public void inject(AccountActivity accountActivity) {
    injectAccountActivity(accountActivity);
  }

  // ContactWebActivity gets no view model factory, only the viewer repository.
  @Override
  public void inject(ContactWebActivity contactWebActivity) {
    injectContactWebActivity(contactWebActivity);
  }

  @Override
  public void inject(FriendReferralActivity friendReferralActivity) {
    injectFriendReferralActivity(friendReferralActivity);
  }

  // MainActivity receives the most members of any activity here. See its helper for the order.
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(ProfileActivity profileActivity) {
    injectProfileActivity(profileActivity);
  }

  @Override
  public void inject(PurchaseActivity purchaseActivity) {
    injectPurchaseActivity(purchaseActivity);
  }

  @Override
  public void inject(SetContentFilterActivity setContentFilterActivity) {
    injectSetContentFilterActivity(setContentFilterActivity);
  }

  @Override
  public void inject(ShareGrantsForMarkupActivity shareGrantsForMarkupActivity) {
    injectShareGrantsForMarkupActivity(shareGrantsForMarkupActivity);
  }

  @Override
  public void inject(StartAppTrialActivity startAppTrialActivity) {
    injectStartAppTrialActivity(startAppTrialActivity);
  }

  @Override
  public void inject(StartRetrialActivity startRetrialActivity) {
    injectStartRetrialActivity(startRetrialActivity);
  }

  @Override
  public void inject(
      TemporaryActivityForPremiumUsersWithoutAStateFilledWithRedundantCode temporaryActivityForPremiumUsersWithoutAStateFilledWithRedundantCode) {
    injectTemporaryActivityForPremiumUsersWithoutAStateFilledWithRedundantCode(temporaryActivityForPremiumUsersWithoutAStateFilledWithRedundantCode);
  }

  @Override
  public void inject(XgpsActivity xgpsActivity) {
    injectXgpsActivity(xgpsActivity);
  }

  // Fills the application object's members, including the Cloudinary signature provider and
  // analytics wrapper, which no other target receives.
  @Override
  public void inject(ONXApplication app) {
    injectONXApplication(app);
  }

  @Override
  public void inject(LoggerOverlayView loggerOverlayView) {
    injectLoggerOverlayView(loggerOverlayView);
  }

  // Map viewer that needs six shared dependencies, among them the Mapbox HTTP client.
  @Override
  public void inject(ONXMapboxMapViewer onxMapboxMapViewer) {
    injectONXMapboxMapViewer(onxMapboxMapViewer);
  }

  // Worker factory that receives both Xgps API versions, APIDatasource and the tile-store sync
  // repository. Workers it creates can then use them.
  @Override
  public void inject(ONXWorkerFactory onxWorkerFactory) {
    injectONXWorkerFactory(onxWorkerFactory);
  }

  // Only receives the feature-query HTTP client.
  @Override
  public void inject(RasterLayerQueryExecutor rasterLayerQueryExecutor) {
    injectRasterLayerQueryExecutor(rasterLayerQueryExecutor);
  }

  // Service that receives only the track repository. It shares that repository with
  // SaveTrackFragment and the track view models.
  @Override
  public void inject(TrackService trackService) {
    injectTrackService(trackService);
  }

  // Sets the single BaseFragment member and returns the same instance. The return value is ignored
  // by the public caller.
  private BaseFragment injectBaseFragment2(BaseFragment instance) {
    // The first call to this get builds the view model factory and, through it, nothing else until
    // a view model is requested.
    BaseFragment_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  // Each get on a scoped provider either builds the viewer repository on first use or returns the
  // cached one.
  private AddPhotoLimitDialogFragment injectAddPhotoLimitDialogFragment(
      AddPhotoLimitDialogFragment instance) {
    AddPhotoLimitDialogFragment_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    return instance;
  }

  private AppUpdateDialogFragment injectAppUpdateDialogFragment(AppUpdateDialogFragment instance) {
    AppUpdateDialogFragment_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    return instance;
  }

  // Base member first, then the subclass member. Each later helper for a BaseFragment subclass
  // follows this order too.
  private QueryChildFragment injectQueryChildFragment(QueryChildFragment instance) {
    BaseFragment_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    QueryChildFragment_MembersInjector.injectPreferencesDatasource(instance, preferencesDatasourceProvider.get());
    return instance;
  }

  // Each of these four getters may build its object on first call. For example, the split
  // provider's first get also builds employee settings and the viewer repository it depends on.
  private BottomNavigationFragment injectBottomNavigationFragment(
      BottomNavigationFragment instance) {
    BaseFragment_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    BottomNavigationFragment_MembersInjector.injectSplitSDKProvider(instance, splitSDKProvider.get());
    BottomNavigationFragment_MembersInjector.injectEmployeeSettings(instance, employeeSettingsProvider.get());
    BottomNavigationFragment_MembersInjector.injectPreferencesDatasource(instance, preferencesDatasourceProvider.get());
    BottomNavigationFragment_MembersInjector.injectMapRepository(instance, mapRepositoryProvider.get());
    return instance;
  }

  // No base-class member is set here, unlike the BaseFragment subclasses.
  private ChangePasswordFragment injectChangePasswordFragment(ChangePasswordFragment instance) {
    ChangePasswordFragment_MembersInjector.injectXgpsAPI(instance, provideXgpsAPIProvider.get());
    return instance;
  }

  // Three shared objects on top of the view model factory. The synchronizer's first get can build
  // both API versions and the route API.
  private ConnectedAccountsFragment injectConnectedAccountsFragment(
      ConnectedAccountsFragment instance) {
    BaseFragment_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    ConnectedAccountsFragment_MembersInjector.injectXgpsAPI(instance, provideXgpsAPIProvider.get());
    ConnectedAccountsFragment_MembersInjector.injectSynchronizer(instance, synchronizerProvider.get());
    ConnectedAccountsFragment_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    return instance;
  }

  // Its markup repository getter returns the instance shared with the map viewer and the waypoint
  // screens.
  private ContentFragment injectContentFragment(ContentFragment instance) {
    BaseFragment_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    ContentFragment_MembersInjector.injectEmployeeSettings(instance, employeeSettingsProvider.get());
    ContentFragment_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    ContentFragment_MembersInjector.injectSynchronizer(instance, synchronizerProvider.get());
    ContentFragment_MembersInjector.injectMarkupRepository(instance, markupRepositoryProvider.get());
    return instance;
  }

  // Receives both the pre-auth and authenticated APIs, so creating this screen can build both HTTP
  // clients.
  private CreateAccountFragment injectCreateAccountFragment(CreateAccountFragment instance) {
    CreateAccountFragment_MembersInjector.injectPreAuthXgpsAPI(instance, providePreAuthXgpsAPIProvider.get());
    CreateAccountFragment_MembersInjector.injectXgpsAPI(instance, provideXgpsAPIProvider.get());
    CreateAccountFragment_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    CreateAccountFragment_MembersInjector.injectSplitSDKProvider(instance, splitSDKProvider.get());
    return instance;
  }

  // Only the viewer repository on top of the view model factory.
  private CreateOfflineMapV2Fragment injectCreateOfflineMapV2Fragment(
      CreateOfflineMapV2Fragment instance) {
    BaseFragment_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    CreateOfflineMapV2Fragment_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    return instance;
  }

  // Receives the same synchronizer and markup repository that the CreateEditWaypointViewModel
  // factory holds, so screen and view model act on one shared state.
  private CreateWaypointFragment injectCreateWaypointFragment(CreateWaypointFragment instance) {
    BaseFragment_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    CreateWaypointFragment_MembersInjector.injectSynchronizer(instance, synchronizerProvider.get());
    CreateWaypointFragment_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    CreateWaypointFragment_MembersInjector.injectMarkupRepository(instance, markupRepositoryProvider.get());
    return instance;
  }

  // Only the viewer repository on top of the view model factory.
  private TrailsFragment injectTrailsFragment(TrailsFragment instance) {
    BaseFragment_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    TrailsFragment_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    return instance;
  }

  // Sets only XgpsAPI after the base member.
  private EditMarkupFragment injectEditMarkupFragment(EditMarkupFragment instance) {
    BaseFragment_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    EditMarkupFragment_MembersInjector.injectXgpsAPI(instance, provideXgpsAPIProvider.get());
    return instance;
  }

  // Only the viewer repository on top of the view model factory.
  private EditOfflineMapFragment injectEditOfflineMapFragment(EditOfflineMapFragment instance) {
    BaseFragment_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    EditOfflineMapFragment_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    return instance;
  }

  // Nothing beyond the base member is set.
  private EditOfflineMapV2Fragment injectEditOfflineMapV2Fragment(
      EditOfflineMapV2Fragment instance) {
    BaseFragment_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  // XgpsAPI and viewer repository, with no view model factory.
  private EditProfileFragment injectEditProfileFragment(EditProfileFragment instance) {
    EditProfileFragment_MembersInjector.injectXgpsAPI(instance, provideXgpsAPIProvider.get());
    EditProfileFragment_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    return instance;
  }

  // Sets XgpsAPI through EditMarkupFragment's injector, exactly as injectEditMarkupFragment does,
  // then its own synchronizer and markup repository.
  private EditWaypointFragment injectEditWaypointFragment(EditWaypointFragment instance) {
    BaseFragment_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    EditMarkupFragment_MembersInjector.injectXgpsAPI(instance, provideXgpsAPIProvider.get());
    EditWaypointFragment_MembersInjector.injectSynchronizer(instance, synchronizerProvider.get());
    EditWaypointFragment_MembersInjector.injectMarkupRepository(instance, markupRepositoryProvider.get());
    return instance;
  }

  // Only employee settings; no view model factory.
  private EmployeeSettingsFragment injectEmployeeSettingsFragment(
      EmployeeSettingsFragment instance) {
    EmployeeSettingsFragment_MembersInjector.injectEmployeeSettings(instance, employeeSettingsProvider.get());
    return instance;
  }

  // Viewer repository and synchronizer after the base member.
  private LayerLibraryFragment injectLayerLibraryFragment(LayerLibraryFragment instance) {
    BaseFragment_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    LayerLibraryFragment_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    LayerLibraryFragment_MembersInjector.injectSynchronizer(instance, synchronizerProvider.get());
    return instance;
  }

  // Pre-auth API, viewer repository and split provider, with no view model factory.
  private LoginFragment injectLoginFragment(LoginFragment instance) {
    LoginFragment_MembersInjector.injectPreAuthXgpsAPI(instance, providePreAuthXgpsAPIProvider.get());
    LoginFragment_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    LoginFragment_MembersInjector.injectSplitSDKProvider(instance, splitSDKProvider.get());
    return instance;
  }

  // Three shared objects after the base member, including XgpsAPI.
  private MarkupShareSectionFragment injectMarkupShareSectionFragment(
      MarkupShareSectionFragment instance) {
    BaseFragment_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    MarkupShareSectionFragment_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    MarkupShareSectionFragment_MembersInjector.injectSynchronizer(instance, synchronizerProvider.get());
    MarkupShareSectionFragment_MembersInjector.injectXgpsAPI(instance, provideXgpsAPIProvider.get());
    return instance;
  }

  // Only the split provider after the base member. MapQueryFragment below has the same shape.
  private MapQueryContainerFragment injectMapQueryContainerFragment(
      MapQueryContainerFragment instance) {
    BaseFragment_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    MapQueryContainerFragment_MembersInjector.injectSplitSDKProvider(instance, splitSDKProvider.get());
    return instance;
  }

  private MapQueryFragment injectMapQueryFragment(MapQueryFragment instance) {
    BaseFragment_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    MapQueryFragment_MembersInjector.injectSplitSDKProvider(instance, splitSDKProvider.get());
    return instance;
  }

  // Employee settings and preferences after the base member.
  private MapQueryWeatherV3Fragment injectMapQueryWeatherV3Fragment(
      MapQueryWeatherV3Fragment instance) {
    BaseFragment_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    MapQueryWeatherV3Fragment_MembersInjector.injectEmployeeSettings(instance, employeeSettingsProvider.get());
    MapQueryWeatherV3Fragment_MembersInjector.injectPreferencesDatasource(instance, preferencesDatasourceProvider.get());
    return instance;
  }

  // Only the viewer repository. MyAccountFragment below matches it.
  private ModifyProfilePictureFragment injectModifyProfilePictureFragment(
      ModifyProfilePictureFragment instance) {
    ModifyProfilePictureFragment_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    return instance;
  }

  private MyAccountFragment injectMyAccountFragment(MyAccountFragment instance) {
    MyAccountFragment_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    return instance;
  }

  // Viewer repository and synchronizer after the base member.
  private MyLayersFragment injectMyLayersFragment(MyLayersFragment instance) {
    BaseFragment_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    MyLayersFragment_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    MyLayersFragment_MembersInjector.injectSynchronizer(instance, synchronizerProvider.get());
    return instance;
  }

  // The V2 and V3 offline lists get the same members.
  private OfflineMapsV2Fragment injectOfflineMapsV2Fragment(OfflineMapsV2Fragment instance) {
    BaseFragment_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    OfflineMapsV2Fragment_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    return instance;
  }

  private OfflineMapsV3Fragment injectOfflineMapsV3Fragment(OfflineMapsV3Fragment instance) {
    BaseFragment_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    OfflineMapsV3Fragment_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    return instance;
  }

  // Pre-auth API and split provider only, with no viewer repository or view model factory.
  private OnboardFragment injectOnboardFragment(OnboardFragment instance) {
    OnboardFragment_MembersInjector.injectPreAuthXgpsAPI(instance, providePreAuthXgpsAPIProvider.get());
    OnboardFragment_MembersInjector.injectSplitSDKProvider(instance, splitSDKProvider.get());
    return instance;
  }

  // Only the viewer repository, with no view model factory.
  private PhotoDialogFragment injectPhotoDialogFragment(PhotoDialogFragment instance) {
    PhotoDialogFragment_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    return instance;
  }

  // Only the viewer repository.
  private PurchaseHelper injectPurchaseHelper(PurchaseHelper instance) {
    PurchaseHelper_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    return instance;
  }

  // Viewer repository and synchronizer after the base member.
  private ReceiveSharedMarkupFragment injectReceiveSharedMarkupFragment(
      ReceiveSharedMarkupFragment instance) {
    BaseFragment_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    ReceiveSharedMarkupFragment_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    ReceiveSharedMarkupFragment_MembersInjector.injectSynchronizer(instance, synchronizerProvider.get());
    return instance;
  }

  // The track repository set here is the one TrackService also receives.
  private SaveTrackFragment injectSaveTrackFragment(SaveTrackFragment instance) {
    BaseFragment_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    SaveTrackFragment_MembersInjector.injectTrackRepository(instance, trackRepositoryProvider.get());
    return instance;
  }

  // The only target of SearchV2API. Its first get here builds that API on the shared authenticated
  // client.
  private SearchFragment injectSearchFragment(SearchFragment instance) {
    BaseFragment_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    SearchFragment_MembersInjector.injectSearchV2API(instance, provideSearchV2APIProvider.get());
    SearchFragment_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    return instance;
  }

  // Only employee settings, like EmployeeSettingsFragment.
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectEmployeeSettings(instance, employeeSettingsProvider.get());
    return instance;
  }

  // Four shared members after the base member.
  private ToolsFragment injectToolsFragment(ToolsFragment instance) {
    BaseFragment_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    ToolsFragment_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    ToolsFragment_MembersInjector.injectSynchronizer(instance, synchronizerProvider.get());
    ToolsFragment_MembersInjector.injectEmployeeSettings(instance, employeeSettingsProvider.get());
    ToolsFragment_MembersInjector.injectSplitSDKProvider(instance, splitSDKProvider.get());
    return instance;
  }

  // Viewer repository and synchronizer after the base member.
  private ViewSharedMarkupFragment injectViewSharedMarkupFragment(
      ViewSharedMarkupFragment instance) {
    BaseFragment_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    ViewSharedMarkupFragment_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    ViewSharedMarkupFragment_MembersInjector.injectSynchronizer(instance, synchronizerProvider.get());
    return instance;
  }

  // Employee settings and map repository after the base member. The map repository is the same
  // instance WeatherViewModel reads.
  private WeatherForecastV3Fragment injectWeatherForecastV3Fragment(
      WeatherForecastV3Fragment instance) {
    BaseFragment_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    WeatherForecastV3Fragment_MembersInjector.injectEmployeeSettings(instance, employeeSettingsProvider.get());
    WeatherForecastV3Fragment_MembersInjector.injectMapRepository(instance, mapRepositoryProvider.get());
    return instance;
  }

  // Sets the one BaseActivity member.
  private BaseActivity injectBaseActivity2(BaseActivity instance) {
    BaseActivity_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  // Base member first, then the viewer repository. The activity helpers below follow the same
  // order.
  private AccountActivity injectAccountActivity(AccountActivity instance) {
    BaseActivity_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    AccountActivity_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    return instance;
  }

  // Only the viewer repository, with no view model factory.
  private ContactWebActivity injectContactWebActivity(ContactWebActivity instance) {
    ContactWebActivity_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    return instance;
  }

  // Viewer repository after the base member.
  private FriendReferralActivity injectFriendReferralActivity(FriendReferralActivity instance) {
    BaseActivity_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    FriendReferralActivity_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    return instance;
  }

  // Seven shared members after the base member. Injecting MainActivity first would build most of
  // the scoped graph on its getters.
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    MainActivity_MembersInjector.injectXgpsV1(instance, provideXgpsAPIProvider.get());
    MainActivity_MembersInjector.injectSynchronizer(instance, synchronizerProvider.get());
    MainActivity_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    MainActivity_MembersInjector.injectEmployeeSettings(instance, employeeSettingsProvider.get());
    MainActivity_MembersInjector.injectSplitSDKProvider(instance, splitSDKProvider.get());
    MainActivity_MembersInjector.injectPreferencesDatasource(instance, preferencesDatasourceProvider.get());
    MainActivity_MembersInjector.injectMapRepository(instance, mapRepositoryProvider.get());
    return instance;
  }

  // Only XgpsAPI after the base member.
  private ProfileActivity injectProfileActivity(ProfileActivity instance) {
    BaseActivity_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    ProfileActivity_MembersInjector.injectXgpsV1(instance, provideXgpsAPIProvider.get());
    return instance;
  }

  // Synchronizer and viewer repository after the base member.
  private PurchaseActivity injectPurchaseActivity(PurchaseActivity instance) {
    BaseActivity_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    PurchaseActivity_MembersInjector.injectSynchronizer(instance, synchronizerProvider.get());
    PurchaseActivity_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    return instance;
  }

  // Markup repository and viewer repository after the base member.
  private SetContentFilterActivity injectSetContentFilterActivity(
      SetContentFilterActivity instance) {
    BaseActivity_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    SetContentFilterActivity_MembersInjector.injectMarkupRepository(instance, markupRepositoryProvider.get());
    SetContentFilterActivity_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    return instance;
  }

  // XgpsAPI, synchronizer and viewer repository after the base member.
  private ShareGrantsForMarkupActivity injectShareGrantsForMarkupActivity(
      ShareGrantsForMarkupActivity instance) {
    BaseActivity_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    ShareGrantsForMarkupActivity_MembersInjector.injectXgpsV1(instance, provideXgpsAPIProvider.get());
    ShareGrantsForMarkupActivity_MembersInjector.injectSynchronizer(instance, synchronizerProvider.get());
    ShareGrantsForMarkupActivity_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    return instance;
  }

  // The only activity that gets both XgpsAPI and XgpsAPIV2, plus the synchronizer.
  private StartAppTrialActivity injectStartAppTrialActivity(StartAppTrialActivity instance) {
    BaseActivity_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    StartAppTrialActivity_MembersInjector.injectXgpsV1(instance, provideXgpsAPIProvider.get());
    StartAppTrialActivity_MembersInjector.injectXgpsV2(instance, provideXgpsAPIV2Provider.get());
    StartAppTrialActivity_MembersInjector.injectSynchronizer(instance, synchronizerProvider.get());
    return instance;
  }

  // Viewer repository after the base member.
  private StartRetrialActivity injectStartRetrialActivity(StartRetrialActivity instance) {
    BaseActivity_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    StartRetrialActivity_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    return instance;
  }

  // Only XgpsAPI after the base member.
  private TemporaryActivityForPremiumUsersWithoutAStateFilledWithRedundantCode injectTemporaryActivityForPremiumUsersWithoutAStateFilledWithRedundantCode(
      TemporaryActivityForPremiumUsersWithoutAStateFilledWithRedundantCode instance) {
    BaseActivity_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    TemporaryActivityForPremiumUsersWithoutAStateFilledWithRedundantCode_MembersInjector.injectXgpsV1(instance, provideXgpsAPIProvider.get());
    return instance;
  }

  // Synchronizer and viewer repository after the base member.
  private XgpsActivity injectXgpsActivity(XgpsActivity instance) {
    BaseActivity_MembersInjector.injectInjectingViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    XgpsActivity_MembersInjector.injectSynchronizer(instance, synchronizerProvider.get());
    XgpsActivity_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    return instance;
  }

  // No view model factory. Six members, including the signature provider, whose first get also
  // builds XgpsAPI and the authenticated client.
  private ONXApplication injectONXApplication(ONXApplication instance) {
    ONXApplication_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    ONXApplication_MembersInjector.injectEmployeeSettings(instance, employeeSettingsProvider.get());
    ONXApplication_MembersInjector.injectCloudinarySignatureProvider(instance, provideSignatureProvider.get());
    ONXApplication_MembersInjector.injectSplitSDKProvider(instance, splitSDKProvider.get());
    ONXApplication_MembersInjector.injectPreferencesDatasource(instance, preferencesDatasourceProvider.get());
    ONXApplication_MembersInjector.injectFirebaseAnalyticsProvider(instance, firebaseAnalyticsProvider.get());
    return instance;
  }

  // Only employee settings.
  private LoggerOverlayView injectLoggerOverlayView(LoggerOverlayView instance) {
    LoggerOverlayView_MembersInjector.injectEmployeeSettings(instance, employeeSettingsProvider.get());
    return instance;
  }

  // The online-mode client set here is the Mapbox client and not the authenticated one.
  private ONXMapboxMapViewer injectONXMapboxMapViewer(ONXMapboxMapViewer instance) {
    ONXMapboxMapViewer_MembersInjector.injectEmployeeSettings(instance, employeeSettingsProvider.get());
    ONXMapboxMapViewer_MembersInjector.injectSplitSDKProvider(instance, splitSDKProvider.get());
    ONXMapboxMapViewer_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    ONXMapboxMapViewer_MembersInjector.injectPreferencesDatasource(instance, preferencesDatasourceProvider.get());
    ONXMapboxMapViewer_MembersInjector.injectMarkupRepository(instance, markupRepositoryProvider.get());
    ONXMapboxMapViewer_MembersInjector.injectOnlineModeClient(instance, provideMapboxOkHttpClientProvider.get());
    return instance;
  }

  // Five members. Both API versions come from the same authenticated client.
  private ONXWorkerFactory injectONXWorkerFactory(ONXWorkerFactory instance) {
    ONXWorkerFactory_MembersInjector.injectXgpsAPI(instance, provideXgpsAPIProvider.get());
    ONXWorkerFactory_MembersInjector.injectXgpsAPIV2(instance, provideXgpsAPIV2Provider.get());
    ONXWorkerFactory_MembersInjector.injectViewerRepository(instance, viewerRepositoryProvider.get());
    ONXWorkerFactory_MembersInjector.injectApiDatasource(instance, aPIDatasourceProvider.get());
    ONXWorkerFactory_MembersInjector.injectTilestoreSyncRepository(instance, tilestoreSyncRepositoryProvider.get());
    return instance;
  }

  // Only the feature-query client.
  private RasterLayerQueryExecutor injectRasterLayerQueryExecutor(
      RasterLayerQueryExecutor instance) {
    RasterLayerQueryExecutor_MembersInjector.injectFeatureQueryOkHttpClient(instance, provideFeatureQueryOkHttpClientProvider.get());
    return instance;
  }

  // Only the track repository.
  private TrackService injectTrackService(TrackService instance) {
    TrackService_MembersInjector.injectTrackRepository(instance, trackRepositoryProvider.get());
    return instance;
  }

  // Stateless builder for the component. Each create call returns a new, independent graph.
  private static final class Factory implements APIComponent.Factory {
    @Override
    public APIComponent create(Application application) {
      // Rejects a null Application with an exception before any provider is wired.
      Preconditions.checkNotNull(application);
      // Hands the Application to the private constructor, where initialize wraps it as the
      // application provider.
      return new DaggerAPIComponent(application);
    }
  }
}

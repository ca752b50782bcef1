/*
 * Declares the injection entry points for the app. Each method receives an object that already
 * exists, such as an activity, fragment, service, view or helper, and fills its dependencies. The
 * nested Factory builds the whole component from the Application. Callers obtain the component
 * through Factory.create and then call the inject method matching the object's type, so an
 * object's injected fields are only usable after its own inject call.
 */
package com.galrotra.galrotra.dagger.components

import android.app.Application
import com.galrotra.galrotra.BaseActivity
import com.galrotra.galrotra.BaseFragment
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.ONXApplication
import com.galrotra.galrotra.account.AccountActivity
import com.galrotra.galrotra.account.createaccount.CreateAccountFragment
import com.galrotra.galrotra.account.login.LoginFragment
import com.galrotra.galrotra.account.onboard.OnboardFragment
import com.galrotra.galrotra.account.profile.ChangePasswordFragment
import com.galrotra.galrotra.account.profile.ConnectedAccountsFragment
import com.galrotra.galrotra.account.profile.EditProfileFragment
import com.galrotra.galrotra.account.profile.ModifyProfilePictureFragment
import com.galrotra.galrotra.account.profile.MyAccountFragment
import com.galrotra.galrotra.account.profile.ProfileActivity
import com.galrotra.galrotra.bottomnavigation.BottomNavigationFragment
import com.galrotra.galrotra.content.ContentFragment
import com.galrotra.galrotra.content.SetContentFilterActivity
import com.galrotra.galrotra.discover.trails.TrailsFragment
import com.galrotra.galrotra.featurequery.MapQueryContainerFragment
import com.galrotra.galrotra.featurequery.MapQueryFragment
import com.galrotra.galrotra.featurequery.MapQueryWeatherV3Fragment
import com.galrotra.galrotra.featurequery.QueryChildFragment
import com.galrotra.galrotra.featurequery.raster.RasterLayerQueryExecutor
import com.galrotra.galrotra.friendreferral.FriendReferralActivity
import com.galrotra.galrotra.layers.LayerLibraryFragment
import com.galrotra.galrotra.layers.MyLayersFragment
import com.galrotra.galrotra.logger.LoggerOverlayView
import com.galrotra.galrotra.managestates.TemporaryActivityForPremiumUsersWithoutAStateFilledWithRedundantCode
import com.galrotra.galrotra.map.mapbox.ONXMapboxMapViewer
import com.galrotra.galrotra.markups.EditMarkupFragment
import com.galrotra.galrotra.markups.MarkupShareSectionFragment
import com.galrotra.galrotra.markups.ViewSharedMarkupFragment
import com.galrotra.galrotra.markups.photos.PhotoDialogFragment
import com.galrotra.galrotra.markups.sharing.ReceiveSharedMarkupFragment
import com.galrotra.galrotra.markups.sharing.ShareGrantsForMarkupActivity
import com.galrotra.galrotra.markups.waypoints.CreateWaypointFragment
import com.galrotra.galrotra.markups.waypoints.EditWaypointFragment
import com.galrotra.galrotra.offline.OfflineMapsV2Fragment
import com.galrotra.galrotra.offline.OfflineMapsV3Fragment
import com.galrotra.galrotra.offline.create.CreateOfflineMapV2Fragment
import com.galrotra.galrotra.offline.edit.EditOfflineMapFragment
import com.galrotra.galrotra.offline.edit.EditOfflineMapV2Fragment
import com.galrotra.galrotra.photo.limit.AddPhotoLimitDialogFragment
import com.galrotra.galrotra.purchase.PurchaseActivity
import com.galrotra.galrotra.purchase.PurchaseHelper
import com.galrotra.galrotra.search.SearchFragment
import com.galrotra.galrotra.settings.EmployeeSettingsFragment
import com.galrotra.galrotra.settings.SettingsFragment
import com.galrotra.galrotra.tools.ToolsFragment
import com.galrotra.galrotra.tracks.SaveTrackFragment
import com.galrotra.galrotra.tracks.TrackService
import com.galrotra.galrotra.trials.StartAppTrialActivity
import com.galrotra.galrotra.trials.StartRetrialActivity
import com.galrotra.galrotra.update.AppUpdateDialogFragment
import com.galrotra.galrotra.weather.WeatherForecastV3Fragment
import com.galrotra.galrotra.webview.ContactWebActivity
import com.galrotra.galrotra.work.ONXWorkerFactory
import galrotra.xgps.XgpsActivity

/**
 * Most methods share the name inject and differ only by parameter type, so Kotlin picks the
 * overload from the static type at the call site. Passing a value typed as a supertype selects
 * that supertype's method, or fails to compile if none is declared.
 */
interface APIComponent {
    /**
     * Takes the application object itself, so application-level fields can be filled once the
     * Application exists.
     */
    fun inject(application: ONXApplication)
    /**
     * These two carry their own names rather than being inject overloads, so a subclass instance
     * reaches them only by calling them by name, never through overload resolution on inject.
     */
    fun injectBaseActivity(baseActivity: BaseActivity)
    fun injectBaseFragment(baseFragment: BaseFragment)

    fun inject(mainActivity: MainActivity)
    fun inject(bottomNavigationFragment: BottomNavigationFragment)

    // Account
    fun inject(accountActivity: AccountActivity)
    /**
     * Each account screen gets its own overload, so a new account fragment needs a matching method
     * here before it can be injected.
     */
    fun inject(loginFragment: LoginFragment)
    fun inject(onboardFragment: OnboardFragment)
    fun inject(createAccountFragment: CreateAccountFragment)

    // Profile
    fun inject(myAccountFragment: MyAccountFragment)
    fun inject(changePasswordFragment: ChangePasswordFragment)
    fun inject(profileActivity: ProfileActivity)
    fun inject(editProfileFragment: EditProfileFragment)
    fun inject(modifyProfilePictureFragment: ModifyProfilePictureFragment)
    fun inject(connectedAccountsFragment: ConnectedAccountsFragment)

    fun inject(toolsFragment: ToolsFragment)

    // Layers
    fun inject(layerLibraryFragment: LayerLibraryFragment)
    fun inject(myLayerFragment: MyLayersFragment)

    // Tracks
    fun inject(saveTrackFragment: SaveTrackFragment)
    /**
     * Non-UI types such as this service are injected the same way, since the interface only needs
     * an existing instance.
     */
    fun inject(trackService: TrackService)

    // Offline Maps
    fun inject(editOfflineMapFragment: EditOfflineMapFragment)
    /**
     * The V2 and V3 fragments are separate types and therefore need separate overloads, so
     * injecting one does nothing for the other.
     */
    fun inject(offlineMapsV2Fragment: OfflineMapsV2Fragment)
    fun inject(offlineMapsV3Fragment: OfflineMapsV3Fragment)
    fun inject(editOfflineMapV2Fragment: EditOfflineMapV2Fragment)
    fun inject(createOfflineMapV2Fragment: CreateOfflineMapV2Fragment)

    // Map: Content
    fun inject(contentFragment: ContentFragment)

    // Map: Content Filter
    fun inject(setContentFilterActivity: SetContentFilterActivity)

    // Markups (Annotations) and Waypoints
    fun inject(createWaypointFragment: CreateWaypointFragment)
    fun inject(editWaypointFragment: EditWaypointFragment)
    fun inject(receiveSharedMarkupFragment: ReceiveSharedMarkupFragment)
    /**
     * Lowercase parameter names such as share and viewsharedmarkup are only labels, and only the
     * parameter type selects the method.
     */
    fun inject(share: ShareGrantsForMarkupActivity)
    fun inject(viewsharedmarkup: ViewSharedMarkupFragment)
    fun inject(editmarkupfragment: EditMarkupFragment)
    fun inject(markupsharesectionfragment: MarkupShareSectionFragment)
    fun inject(photoDialogFragment: PhotoDialogFragment)

    // Map: Query
    fun inject(childQueryFragment: QueryChildFragment)
    fun inject(parent: MapQueryFragment)
    fun inject(contentQFactory: MapQueryContainerFragment)
    /**
     * RasterLayerQueryExecutor sits among the query screens but is passed in like any other
     * instance to receive its fields.
     */
    fun inject(rasterLayerQueryExecutor: RasterLayerQueryExecutor)
    fun inject(mapQueryWeatherV3Fragment: MapQueryWeatherV3Fragment)

    // Map
    fun inject(imap: ONXMapboxMapViewer)
    /**
     * Views, like fragments, must be handed in as existing instances, because the component never
     * constructs them through these methods.
     */
    fun inject(logger: LoggerOverlayView)

    // Settings
    fun inject(settingsFragments: SettingsFragment)
    fun inject(employeeSettingsFragments: EmployeeSettingsFragment)

    // Billing
    fun inject(purchaseActivity: PurchaseActivity)
    /**
     * PurchaseHelper shares the billing group with PurchaseActivity, but each type is filled by
     * its own call.
     */
    fun inject(purchaseHelper: PurchaseHelper)

    // Search
    fun inject(searchFragment: SearchFragment)

    // Trials
    fun inject(startRetrialActivity: StartRetrialActivity)
    fun inject(startAppTrialActivity: StartAppTrialActivity)

    // App update
    fun inject(appVersionDialogFragment: AppUpdateDialogFragment)

    // Other
    fun inject(contactWebView: ContactWebActivity)
    fun inject(photoLimitDialogFragment: AddPhotoLimitDialogFragment)
    /**
     * The parameter type's long name is used as it stands, so any rename of that class must be
     * mirrored here.
     */
    fun inject(temporaryActivityForPremiumUsersWithoutAStateFilledWithRedundantCode: TemporaryActivityForPremiumUsersWithoutAStateFilledWithRedundantCode)
    /**
     * The worker factory is injected as an instance, so its fields are only set after this call on
     * that object.
     */
    fun inject(onxWorkerFactory: ONXWorkerFactory)

    fun inject(trailsFragment: TrailsFragment)
    fun inject(friendReferralActivity: FriendReferralActivity)

    fun inject(weatherForecastV3Fragment: WeatherForecastV3Fragment)

    /**
     * The parameter name starts with a capital and matches its type name, but Kotlin treats it as
     * an ordinary parameter.
     */
    fun inject(XgpsActivity: XgpsActivity)

    /**
     * Builds the component from the Application. Since create takes no other arguments, any
     * further input must be reachable from that Application or provided inside the component.
     */
    interface Factory {
        fun create(application: Application): APIComponent
    }
}

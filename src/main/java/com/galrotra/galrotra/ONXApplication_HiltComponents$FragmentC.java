/*
 * Declares the fragment-level Hilt component, an empty abstract type whose interfaces supply one
 * injector for each listed fragment or dialog, the default view model factory hook for fragments,
 * and the builder entry point for views that live inside a fragment. It is reached through the
 * activity component's fragment builder entry point, so a fragment draws its dependencies from a
 * scope nested inside its activity's.
 */
package com.galrotra.galrotra;

import com.galrotra.backcountry.peak.ui.PeakFragment_GeneratedInjector;
import com.galrotra.backcountry.trailhead.ui.TrailheadFragment_GeneratedInjector;
import com.galrotra.backcountry.waterfall.ui.WaterfallFragment_GeneratedInjector;
import com.galrotra.hunt.basemaps.LmsBasemapSelectFragment_GeneratedInjector;
import com.galrotra.hunt.layers.LmsMapLayersFragment_GeneratedInjector;
import com.galrotra.hunt.trailcameras.TrailCameraUpdateSDCardFragment_GeneratedInjector;
import com.galrotra.hunt.trailcameras.read.TrailCameraDetailFragment_GeneratedInjector;
import com.galrotra.hunt.trailcameras.read.TrailCameraEditFragment_GeneratedInjector;
import com.galrotra.hunt.trailcameras.read.TrailCameraMoveFragment_GeneratedInjector;
import com.galrotra.hunt.trailcameras.read.TrailCamerasFragment_GeneratedInjector;
import com.galrotra.hunt.trailcameras.read.TrailCamerasPhotoViewerFragment_GeneratedInjector;
import com.galrotra.galrotra.account.SignInFragment_GeneratedInjector;
import com.galrotra.galrotra.account.profile.ui.ChangePasswordBottomSheetFragment_GeneratedInjector;
import com.galrotra.galrotra.account.profile.ui.EditProfileBottomSheetFragment_GeneratedInjector;
import com.galrotra.galrotra.account.profile.ui.ManageMembershipBottomSheetFragment_GeneratedInjector;
import com.galrotra.galrotra.account.profile.ui.MyAccountBottomSheetFragment_GeneratedInjector;
import com.galrotra.galrotra.activitydetails.ActivityDetailsFragment_GeneratedInjector;
import com.galrotra.galrotra.activityfilters.ActivityFilterFragment_GeneratedInjector;
import com.galrotra.galrotra.attribution.AttributionFragment_GeneratedInjector;
import com.galrotra.galrotra.basemaplayers.ui.BasemapAndLayersFragment_GeneratedInjector;
import com.galrotra.galrotra.basemaps.v2.BasemapSelectionFragment_GeneratedInjector;
import com.galrotra.galrotra.basemaps.v2.FeatureUpSellFragment_GeneratedInjector;
import com.galrotra.galrotra.basemaps.v2.imagery.RecentImageryDateListFragment_GeneratedInjector;
import com.galrotra.galrotra.bottomnavigation.BottomNavigationFragment_GeneratedInjector;
import com.galrotra.galrotra.compassmode.CompassModeFragment_GeneratedInjector;
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.FolderDetailV2Fragment_GeneratedInjector;
import com.galrotra.galrotra.content.contentlist.uses.markuplist.ContentListFragment_GeneratedInjector;
import com.galrotra.galrotra.content.presentation.addToFolder.AddToFolderFragment_GeneratedInjector;
import com.galrotra.galrotra.content.presentation.contentFilter.ContentFilterDialog_GeneratedInjector;
import com.galrotra.galrotra.content.presentation.contentcollection.MyContentCollectionFragment_GeneratedInjector;
import com.galrotra.galrotra.content.presentation.editFolder.EditCollectionFragment_GeneratedInjector;
import com.galrotra.galrotra.content.presentation.selectContent.SelectContentFragment_GeneratedInjector;
import com.galrotra.galrotra.content.presentation.sortOptions.SortOptionsDialog_GeneratedInjector;
import com.galrotra.galrotra.discover.discovertrails.DiscoverTrailsFragment_GeneratedInjector;
import com.galrotra.galrotra.discover.discovertrails.NearbyTrailsFragment_GeneratedInjector;
import com.galrotra.galrotra.drivingmode.DrivingModeFragment_GeneratedInjector;
import com.galrotra.galrotra.drivingmode.stats.DrivingModeDeclutteredFragment_GeneratedInjector;
import com.galrotra.galrotra.elitebenefits.EliteBenefitsFragment_GeneratedInjector;
import com.galrotra.galrotra.errorreporting.ErrorReportingFragment_GeneratedInjector;
import com.galrotra.galrotra.featurequery.ComposeWeatherFragment_GeneratedInjector;
import com.galrotra.galrotra.featurequery.MapQueryContainerFragment_GeneratedInjector;
import com.galrotra.galrotra.featurequery.MapQueryFragment_GeneratedInjector;
import com.galrotra.galrotra.featurequery.MapQueryHuntUnitFragment_GeneratedInjector;
import com.galrotra.galrotra.featurequery.MapQueryMarkupsFragment_GeneratedInjector;
import com.galrotra.galrotra.featurequery.OverviewTextFragment_GeneratedInjector;
import com.galrotra.galrotra.featurequery.WeatherFragment_GeneratedInjector;
import com.galrotra.galrotra.featurequery.overview.OverviewElevationFragment_GeneratedInjector;
import com.galrotra.galrotra.featurequery.overview.OverviewFragment_GeneratedInjector;
import com.galrotra.galrotra.featurequery.reporterror.ReportErrorCategoryFragment_GeneratedInjector;
import com.galrotra.galrotra.featurequery.reporterror.ReportErrorFragment_GeneratedInjector;
import com.galrotra.galrotra.featurequery.reporterror.ReportErrorSelectionFragment_GeneratedInjector;
import com.galrotra.galrotra.featurequery.richcontent.areas.RichContentAreaFragment_GeneratedInjector;
import com.galrotra.galrotra.featurequery.richcontent.richcontent.DifficultyRatingFullCardFragment_GeneratedInjector;
import com.galrotra.galrotra.friendreferral.ReferralFragment_GeneratedInjector;
import com.galrotra.galrotra.friendreferral.ReferralHelpFragment_GeneratedInjector;
import com.galrotra.galrotra.landareas.AddToLandAreaFragment_GeneratedInjector;
import com.galrotra.galrotra.landareas.LandAreasFragment_GeneratedInjector;
import com.galrotra.galrotra.layers.lms.LayerManagementDebugFragment_GeneratedInjector;
import com.galrotra.galrotra.layers.sidesheet.SideSheetFragment_GeneratedInjector;
import com.galrotra.galrotra.layers.simple.CombinedBasemapLayersFragment_GeneratedInjector;
import com.galrotra.galrotra.layers.v2.CollectionDetailsFragment_GeneratedInjector;
import com.galrotra.galrotra.layers.v2.LayerDetailsFragment_GeneratedInjector;
import com.galrotra.galrotra.layers.v2.MapLayersFragment_GeneratedInjector;
import com.galrotra.galrotra.layers.v2.compose.layersearch.LayerSearchFragment_GeneratedInjector;
import com.galrotra.galrotra.legend.MapLegendV2Fragment_GeneratedInjector;
import com.galrotra.galrotra.location.LocationPermissionFragment_GeneratedInjector;
import com.galrotra.galrotra.mapmode.MapModeFilterFragment_GeneratedInjector;
import com.galrotra.galrotra.markups.area.CreateEditAreaFragment_GeneratedInjector;
import com.galrotra.galrotra.markups.details.ViewMarkupDetailsContainerFragment_GeneratedInjector;
import com.galrotra.galrotra.markups.details.detailtabs.ViewMarkupDetailsOverviewFragment_GeneratedInjector;
import com.galrotra.galrotra.markups.details.detailtabs.ViewMarkupWindCalendarFragment_GeneratedInjector;
import com.galrotra.galrotra.markups.details.windcalendar.ViewWindComparisonFragment_GeneratedInjector;
import com.galrotra.galrotra.markups.line.CreateEditLineFragment_GeneratedInjector;
import com.galrotra.galrotra.markups.photos.PhotoDialogFragment_GeneratedInjector;
import com.galrotra.galrotra.markups.waypoints.CreateEditWaypointFragment_GeneratedInjector;
import com.galrotra.galrotra.markups.waypoints.WaypointRadiusFragment_GeneratedInjector;
import com.galrotra.galrotra.markups.waypoints.WaypointWindFragment_GeneratedInjector;
import com.galrotra.galrotra.milestones.MilestoneChecklistFragment_GeneratedInjector;
import com.galrotra.galrotra.mountainproject.MountainProjectFragment_GeneratedInjector;
import com.galrotra.galrotra.multiquery.MultiqueryFragment_GeneratedInjector;
import com.galrotra.galrotra.mygarage.MyGarageFragment_GeneratedInjector;
import com.galrotra.galrotra.offline.OfflineMapsV2Fragment_GeneratedInjector;
import com.galrotra.galrotra.offline.create.ui.OfflineMapCreateFragment_GeneratedInjector;
import com.galrotra.galrotra.offline.edit.EditOfflineMapV2Fragment_GeneratedInjector;
import com.galrotra.galrotra.onboarding.OnboardingAutoSubscribeFragment_GeneratedInjector;
import com.galrotra.galrotra.onboarding.OnboardingFullAutosubscribeFragment_GeneratedInjector;
import com.galrotra.galrotra.onboarding.OnboardingLocationRequestFragment_GeneratedInjector;
import com.galrotra.galrotra.onboarding.OnboardingParentFragment_GeneratedInjector;
import com.galrotra.galrotra.onboarding.TrialSoftLandingFragment_GeneratedInjector;
import com.galrotra.galrotra.onboarding.welcome.WelcomeScreenFragment_GeneratedInjector;
import com.galrotra.galrotra.photo.limit.AddPhotoLimitDialogFragment_GeneratedInjector;
import com.galrotra.galrotra.purchase.ui.CompareProductsFragment_GeneratedInjector;
import com.galrotra.galrotra.purchase.ui.PickYourPlanFragment_GeneratedInjector;
import com.galrotra.galrotra.purchase.ui.PromotionalOfferPurchaseBottomSheetFragment_GeneratedInjector;
import com.galrotra.galrotra.purchase.ui.PurchasePremiumFragment_GeneratedInjector;
import com.galrotra.galrotra.purchase.ui.StatusActivatedDialogFragment_GeneratedInjector;
import com.galrotra.galrotra.purchase.upsells.UpsellOverviewFragment_GeneratedInjector;
import com.galrotra.galrotra.routing.ViewRouteDetailsFragment_GeneratedInjector;
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui.OnXNavigationFragment_GeneratedInjector;
import com.galrotra.galrotra.routing.routebuilder.RouteBuilderFragment_GeneratedInjector;
import com.galrotra.galrotra.search.SearchFragment_GeneratedInjector;
import com.galrotra.galrotra.settings.ApiSettingsFragment_GeneratedInjector;
import com.galrotra.galrotra.settings.BetaFeatureSettingsFragment_GeneratedInjector;
import com.galrotra.galrotra.settings.MoreEmployeeSettingsFragment_GeneratedInjector;
import com.galrotra.galrotra.settings.NotificationSettingsFragment_GeneratedInjector;
import com.galrotra.galrotra.settings.SettingsFragment_GeneratedInjector;
import com.galrotra.galrotra.sharing.presentation.collabfolders.CollabFolderInitFragment_GeneratedInjector;
import com.galrotra.galrotra.sharing.presentation.help.SharingHelpFragment_GeneratedInjector;
import com.galrotra.galrotra.sharing.presentation.manageaccess.ManageAccessFragment_GeneratedInjector;
import com.galrotra.galrotra.sharing.presentation.manageaccess.locationsharing.LocationSharingManageAccessFragment_GeneratedInjector;
import com.galrotra.galrotra.sharing.presentation.sender.SharingSenderFragment_GeneratedInjector;
import com.galrotra.galrotra.ski.ui.SkiTourDetailsFragment_GeneratedInjector;
import com.galrotra.galrotra.snotel.SnotelStationFragment_GeneratedInjector;
import com.galrotra.galrotra.spot.SpotFragment_GeneratedInjector;
import com.galrotra.galrotra.tools.ToolsFragment_GeneratedInjector;
import com.galrotra.galrotra.tooltipbubbles.demo.ShowTooltipDemoSettingsFragment_GeneratedInjector;
import com.galrotra.galrotra.tracks.EditTrackFragmentV2_GeneratedInjector;
import com.galrotra.galrotra.tracks.SaveTrackFragmentV2_GeneratedInjector;
import com.galrotra.galrotra.tracks.TrackFragment_GeneratedInjector;
import com.galrotra.galrotra.tracks.TrimTrackFragment_GeneratedInjector;
import com.galrotra.galrotra.trailcameras.TrailCameraDirectionPickerFragment_GeneratedInjector;
import com.galrotra.galrotra.trailcameras.create.TrailCamerasCreateFragment_GeneratedInjector;
import com.galrotra.galrotra.trailreports.TrailReportPhotosFragment_GeneratedInjector;
import com.galrotra.galrotra.trailreports.TrailReportsFragment_GeneratedInjector;
import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportFragment_GeneratedInjector;
import com.galrotra.galrotra.trailreports.addtrailreport.v2.AddTrailReportFragmentV2_GeneratedInjector;
import com.galrotra.galrotra.trailreports.communitymoderation.CommunityModerationFragment_GeneratedInjector;
import com.galrotra.galrotra.update.AppUpdateDialogFragment_GeneratedInjector;
import com.galrotra.galrotra.weather.ComposeWeatherForecastFragment_GeneratedInjector;
import com.galrotra.galrotra.weather.WeatherForecastFragment_GeneratedInjector;
import com.galrotra.galrotra.webview.GenericWebviewerFragment_GeneratedInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The list mixes plain fragments, dialogs and bottom sheets, but this type only needs each listed
 * name to be an injector interface, and every inject method those interfaces declare becomes a
 * method of this component. Removing an entry leaves that fragment with no inject method here.
 * Adding one needs a matching import above, because the list uses simple names. Java forbids
 * naming one interface twice in this clause, and two single-type imports with the same simple name
 * from different packages do not compile, so such a pair needs a fully qualified name.
 */
public abstract class ONXApplication_HiltComponents$FragmentC implements
    PeakFragment_GeneratedInjector,
    TrailheadFragment_GeneratedInjector,
    WaterfallFragment_GeneratedInjector,
    LmsBasemapSelectFragment_GeneratedInjector,
    LmsMapLayersFragment_GeneratedInjector,
    TrailCameraUpdateSDCardFragment_GeneratedInjector,
    TrailCameraDetailFragment_GeneratedInjector,
    TrailCameraEditFragment_GeneratedInjector,
    TrailCameraMoveFragment_GeneratedInjector,
    TrailCamerasFragment_GeneratedInjector,
    TrailCamerasPhotoViewerFragment_GeneratedInjector,
    SignInFragment_GeneratedInjector,
    ChangePasswordBottomSheetFragment_GeneratedInjector,
    EditProfileBottomSheetFragment_GeneratedInjector,
    ManageMembershipBottomSheetFragment_GeneratedInjector,
    MyAccountBottomSheetFragment_GeneratedInjector,
    ActivityDetailsFragment_GeneratedInjector,
    ActivityFilterFragment_GeneratedInjector,
    AttributionFragment_GeneratedInjector,
    BasemapAndLayersFragment_GeneratedInjector,
    BasemapSelectionFragment_GeneratedInjector,
    FeatureUpSellFragment_GeneratedInjector,
    RecentImageryDateListFragment_GeneratedInjector,
    BottomNavigationFragment_GeneratedInjector,
    CompassModeFragment_GeneratedInjector,
    FolderDetailV2Fragment_GeneratedInjector,
    ContentListFragment_GeneratedInjector,
    AddToFolderFragment_GeneratedInjector,
    ContentFilterDialog_GeneratedInjector,
    MyContentCollectionFragment_GeneratedInjector,
    EditCollectionFragment_GeneratedInjector,
    SelectContentFragment_GeneratedInjector,
    SortOptionsDialog_GeneratedInjector,
    DiscoverTrailsFragment_GeneratedInjector,
    NearbyTrailsFragment_GeneratedInjector,
    DrivingModeFragment_GeneratedInjector,
    DrivingModeDeclutteredFragment_GeneratedInjector,
    EliteBenefitsFragment_GeneratedInjector,
    ErrorReportingFragment_GeneratedInjector,
    ComposeWeatherFragment_GeneratedInjector,
    MapQueryContainerFragment_GeneratedInjector,
    MapQueryFragment_GeneratedInjector,
    MapQueryHuntUnitFragment_GeneratedInjector,
    MapQueryMarkupsFragment_GeneratedInjector,
    OverviewTextFragment_GeneratedInjector,
    WeatherFragment_GeneratedInjector,
    OverviewElevationFragment_GeneratedInjector,
    OverviewFragment_GeneratedInjector,
    ReportErrorCategoryFragment_GeneratedInjector,
    ReportErrorFragment_GeneratedInjector,
    ReportErrorSelectionFragment_GeneratedInjector,
    RichContentAreaFragment_GeneratedInjector,
    DifficultyRatingFullCardFragment_GeneratedInjector,
    ReferralFragment_GeneratedInjector,
    ReferralHelpFragment_GeneratedInjector,
    AddToLandAreaFragment_GeneratedInjector,
    LandAreasFragment_GeneratedInjector,
    LayerManagementDebugFragment_GeneratedInjector,
    SideSheetFragment_GeneratedInjector,
    CombinedBasemapLayersFragment_GeneratedInjector,
    CollectionDetailsFragment_GeneratedInjector,
    LayerDetailsFragment_GeneratedInjector,
    MapLayersFragment_GeneratedInjector,
    LayerSearchFragment_GeneratedInjector,
    MapLegendV2Fragment_GeneratedInjector,
    LocationPermissionFragment_GeneratedInjector,
    MapModeFilterFragment_GeneratedInjector,
    CreateEditAreaFragment_GeneratedInjector,
    ViewMarkupDetailsContainerFragment_GeneratedInjector,
    ViewMarkupDetailsOverviewFragment_GeneratedInjector,
    ViewMarkupWindCalendarFragment_GeneratedInjector,
    ViewWindComparisonFragment_GeneratedInjector,
    CreateEditLineFragment_GeneratedInjector,
    PhotoDialogFragment_GeneratedInjector,
    CreateEditWaypointFragment_GeneratedInjector,
    WaypointRadiusFragment_GeneratedInjector,
    WaypointWindFragment_GeneratedInjector,
    MilestoneChecklistFragment_GeneratedInjector,
    MountainProjectFragment_GeneratedInjector,
    MultiqueryFragment_GeneratedInjector,
    MyGarageFragment_GeneratedInjector,
    OfflineMapsV2Fragment_GeneratedInjector,
    OfflineMapCreateFragment_GeneratedInjector,
    EditOfflineMapV2Fragment_GeneratedInjector,
    OnboardingAutoSubscribeFragment_GeneratedInjector,
    OnboardingFullAutosubscribeFragment_GeneratedInjector,
    OnboardingLocationRequestFragment_GeneratedInjector,
    OnboardingParentFragment_GeneratedInjector,
    TrialSoftLandingFragment_GeneratedInjector,
    WelcomeScreenFragment_GeneratedInjector,
    AddPhotoLimitDialogFragment_GeneratedInjector,
    CompareProductsFragment_GeneratedInjector,
    PickYourPlanFragment_GeneratedInjector,
    PromotionalOfferPurchaseBottomSheetFragment_GeneratedInjector,
    PurchasePremiumFragment_GeneratedInjector,
    StatusActivatedDialogFragment_GeneratedInjector,
    UpsellOverviewFragment_GeneratedInjector,
    ViewRouteDetailsFragment_GeneratedInjector,
    OnXNavigationFragment_GeneratedInjector,
    RouteBuilderFragment_GeneratedInjector,
    SearchFragment_GeneratedInjector,
    ApiSettingsFragment_GeneratedInjector,
    BetaFeatureSettingsFragment_GeneratedInjector,
    MoreEmployeeSettingsFragment_GeneratedInjector,
    NotificationSettingsFragment_GeneratedInjector,
    SettingsFragment_GeneratedInjector,
    CollabFolderInitFragment_GeneratedInjector,
    SharingHelpFragment_GeneratedInjector,
    ManageAccessFragment_GeneratedInjector,
    LocationSharingManageAccessFragment_GeneratedInjector,
    SharingSenderFragment_GeneratedInjector,
    SkiTourDetailsFragment_GeneratedInjector,
    SnotelStationFragment_GeneratedInjector,
    SpotFragment_GeneratedInjector,
    ToolsFragment_GeneratedInjector,
    ShowTooltipDemoSettingsFragment_GeneratedInjector,
    EditTrackFragmentV2_GeneratedInjector,
    SaveTrackFragmentV2_GeneratedInjector,
    TrackFragment_GeneratedInjector,
    TrimTrackFragment_GeneratedInjector,
    TrailCameraDirectionPickerFragment_GeneratedInjector,
    TrailCamerasCreateFragment_GeneratedInjector,
    TrailReportPhotosFragment_GeneratedInjector,
    TrailReportsFragment_GeneratedInjector,
    AddTrailReportFragment_GeneratedInjector,
    AddTrailReportFragmentV2_GeneratedInjector,
    CommunityModerationFragment_GeneratedInjector,
    AppUpdateDialogFragment_GeneratedInjector,
    ComposeWeatherForecastFragment_GeneratedInjector,
    WeatherForecastFragment_GeneratedInjector,
    GenericWebviewerFragment_GeneratedInjector,
    FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
    GeneratedComponent {
}

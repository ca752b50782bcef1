/*
 * Runs every listed view binding against its real layout in a Robolectric activity and gathers
 * each failure as a message. Bindings in the main list are called through their static inflate
 * methods by reflection; those in boundOnly have their layout resource found from the binding's
 * class name, inflated, then passed to bind. Failures are collected across all bindings before one
 * assertion, so a single run reports every broken layout rather than stopping at the first.
 */
package com.galrotra.galrotra.databinding

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.InvocationTargetException

/**
 * Inflates each layout through its binding's inflate(), so that a layout that lacks a view its
 * binding looks up, or holds it as another type, fails. A binding of a <merge> layout inflates
 * into a parent; one with bind() alone binds its layout, inflated by name.
 */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {
    /**
     * A binding added here is tested as long as it has a static inflate taking three arguments, or
     * one taking only an inflater and a parent.
     */
    private val bindings = listOf(
        OverviewBinding::class.java,
        FragmentMarkupListBinding::class.java,
        FragmentMapQueryWeatherBinding::class.java,
        ElevationScrubbingInfoBoxBinding::class.java,
        ListItemMarkupSectionHeaderBinding::class.java,
        ListItemMarkupListHeaderBinding::class.java,
        ListItemMarkupBinding::class.java,
        ListItemCollectionCardTileBinding::class.java,
        ListItemCollectionCardHorizontalBinding::class.java,
        ListItemCollectionCardHorizontalEditableBinding::class.java,
        ActivityAccountBinding::class.java,
        ActivityAttributionBinding::class.java,
        ActivityEliteStateAdderBinding::class.java,
        ActivityInboxBinding::class.java,
        ActivityModeItemBinding::class.java,
        ActivityModifyAccountBinding::class.java,
        ActivityProfileBinding::class.java,
        ActivityShareGrantsForMarkupBinding::class.java,
        ActivityTypeGridItemBinding::class.java,
        ActivityWebBinding::class.java,
        AddToCollectionDialogBinding::class.java,
        BackcountryNearbyTrailsPreviewAdventureBinding::class.java,
        BottomSheetRideType2Binding::class.java,
        BottomSheetTrailStatusBannerBinding::class.java,
        BottomSheetTrailStatusListBinding::class.java,
        BottomSheetWeatherForecastBinding::class.java,
        CollectionActionsDialogBinding::class.java,
        DialogMarkupTypeActionsBinding::class.java,
        DialogSharedWithActionsBinding::class.java,
        DialogTextInputBinding::class.java,
        ActivityStartTrialBinding::class.java,
        DiscoverBackcountrySectionTitleBinding::class.java,
        DiscoverCardUpsellBinding::class.java,
        DiscoverHeaderLayoutBinding::class.java,
        DiscoverNoTrailsLayoutBinding::class.java,
        DiscoverOffroadSectionTitleBinding::class.java,
        DiscoverTrailsMessageBinding::class.java,
        FeatureQueryTrailsPreviewLayoutBinding::class.java,
        FilterLayersItemBinding::class.java,
        FragmentBasicUserLandingBinding::class.java,
        FragmentCollectionsListBinding::class.java,
        FragmentElevationStatsCardBinding::class.java,
        FragmentEnterTextDialogBinding::class.java,
        FragmentGetMembershipBinding::class.java,
        FragmentGoAndTrackBinding::class.java,
        FragmentGoModeSummaryStatsEmbeddedBinding::class.java,
        FragmentHuntBcDefaultStatsCardBinding::class.java,
        FragmentLayerGroupSettingsBinding::class.java,
        FragmentLayerLibraryBinding::class.java,
        FragmentLayerSettingsBinding::class.java,
        FragmentMapLayersBinding::class.java,
        FragmentNearbyReceiveBinding::class.java,
        FragmentNearbySendBinding::class.java,
        FragmentOffroadDefaultStatsCardBinding::class.java,
        FragmentOnboardingAutoSubscribeBinding::class.java,
        FragmentOnboardingBinding::class.java,
        FragmentOnboardingNotificationPermissionBinding::class.java,
        FragmentOnboardingPageContainerBinding::class.java,
        FragmentOnboardingSelectorBinding::class.java,
        FragmentOnboardingServerSelectorBinding::class.java,
        FragmentOnboardingSignInBinding::class.java,
        FragmentOnboardingSingleStateSelctorBinding::class.java,
        FragmentOnboardingStateSelctorBinding::class.java,
        FragmentOnboardingStateSelectionParentBinding::class.java,
        FragmentOnboardingTrialActivatedBinding::class.java,
        FragmentPreLoginBinding::class.java,
        FragmentPurchaseBackcountryBinding::class.java,
        FragmentReceiveSharedMarkupBinding::class.java,
        FragmentSearchBinding::class.java,
        FragmentSharedWithListBinding::class.java,
        FragmentSignInBinding::class.java,
        FragmentSignInValuePropsBinding::class.java,
        FragmentSingleStateBinding::class.java,
        FragmentSpeedStatsCardBinding::class.java,
        FragmentTechnicalRatingCardBinding::class.java,
        FragmentTrails2Binding::class.java,
        FragmentTurnOnStateBinding::class.java,
        FragmentVideoTutorialBinding::class.java,
        InfoItemTextAndDateBinding::class.java,
        ItemStartTrialStateBinding::class.java,
        LayerLibraryAddAllButtonBinding::class.java,
        LayerLibraryUpgradeButtonBinding::class.java,
        ListItemSharedWithBinding::class.java,
        ListItemSharedWithImageBinding::class.java,
        ListItemSharedWithOldBinding::class.java,
        ListItemUpsellBenefitBinding::class.java,
        MapCollectionItemBinding::class.java,
        MapLayerSettingsIconsBinding::class.java,
        MapLayerThumbnailPhase2Binding::class.java,
        MarkupShareBottomSheetBinding::class.java,
        MyLayersRemoveAllButtonBinding::class.java,
        NavigationArrivalCardFragmentBinding::class.java,
        NearbyDeviceItemBinding::class.java,
        OverviewFeatureQueryAttributeTitleBinding::class.java,
        RoutingDirectionStepBinding::class.java,
        SearchResultHeaderBinding::class.java,
        ViewMarkupShareViewBinding::class.java,
        FragmentCollectionDetailsBinding::class.java,
        FragmentOnboardingLocationRequestBinding::class.java,
        FragmentMultiStateAdderBinding::class.java,
        StateAdderItemBinding::class.java,
        ListItemCollectionCardTileSmallBinding::class.java,
        ListItemDialogActionBinding::class.java,
        ListItemMarkupTypesBinding::class.java,
        ListItemNewCollectionSmallBinding::class.java,
        UpsellBannerLayoutBinding::class.java,
        FragmentLayerPhase2SettingsBinding::class.java,
        FragmentMapModeBinding::class.java,
        MapLayerItemBinding::class.java,
        MapPhase2SublayerItemBinding::class.java,
        MyLayersLayerItemBinding::class.java,
        OvermapScalebarAndCoordinatesBinding::class.java,
    )

    /** Bindings with bind() alone: their layouts are inflated by name, then bound. */
    private val boundOnly = listOf(
        FragmentNavigationStatsCardBottomStatsBinding::class.java,
        FragmentNavigationStatsCardTopStatsBinding::class.java,
        LayoutPurchaseCardPriceBinding::class.java,
        RoutingManeuverCardBinding::class.java,
        RoutingReroutingCardBinding::class.java,
        SearchExampleItemBinding::class.java,
        SearchRecentItemBinding::class.java,
        SearchResultDistanceNearbyViewBinding::class.java,
        MultiStateSelectionBinding::class.java,
    )

    @Test
    fun eachLayoutInflatesThroughItsBinding() {
        // setup() takes the activity through its lifecycle so it can serve as a context with
        // resources and a theme.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A Material Components theme is set so that layouts resolving Material attributes can
        // inflate.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val inflater = LayoutInflater.from(activity)
        // mapNotNull keeps only the bindings that threw, each turned into one text line.
        val failures = (bindings + boundOnly).mapNotNull { binding ->
            val parent = FrameLayout(activity)
            // runCatching keeps one failing layout from ending the loop; an exception thrown
            // inside inflate or bind arrives wrapped in InvocationTargetException, and the message
            // unwraps it to show the real cause.
            runCatching {
                if (binding in boundOnly) {
                    // Drops Binding, puts an underscore before every capital or digit that is not
                    // the first character, then lowercases:
                    // FragmentNavigationStatsCardTopStatsBinding becomes
                    // fragment_navigation_stats_card_top_stats.
                    val name = binding.simpleName.removeSuffix("Binding")
                        .replace(Regex("(?<=.)([A-Z0-9])"), "_$1").lowercase()
                    // A name with no matching layout gives 0, and the inflate that follows fails
                    // inside runCatching, so it is reported like any other failure.
                    val layout = activity.resources.getIdentifier(name, "layout", activity.packageName)
                    // bind is static, so invoke gets null as its receiver.
                    binding.getMethod("bind", View::class.java)
                        .invoke(null, inflater.inflate(layout, parent, false))
                } else {
                    // The three-argument inflate is called with attachToParent false; a binding
                    // without one falls back to the two-argument inflate, which takes the parent
                    // alone.
                    binding.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                        ?.invoke(null, inflater, parent, false)
                        ?: binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                            .invoke(null, inflater, parent)
                }
            }.exceptionOrNull()?.let {
                "${binding.simpleName}: ${(it as? InvocationTargetException)?.targetException ?: it}"
            }
        }
        // Comparing with an empty list makes a failing run print every binding's error at once.
        assertEquals(emptyList<String>(), failures)
    }
}

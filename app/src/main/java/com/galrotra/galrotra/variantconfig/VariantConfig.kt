/*
 * Supplies this variant's fixed UI setup. It pairs bottom-navigation destinations with menu item
 * ids and feature-query tabs with title strings. It also sets the tools tab icon order, the
 * long-press menu actions, an empty rich-content category list, and product column titles with a
 * per-tier benefit table. Getter-backed properties build a new list on every read.
 * richContentCategoryTypes is created once, when the object is constructed.
 */
package com.galrotra.galrotra.variantconfig

import com.galrotra.galrotra.R
import com.galrotra.galrotra.deeplinking.DeepLinkingConstants
import com.galrotra.galrotra.featurequery.FeatureQueryStatePagerAdapter
import com.galrotra.galrotra.map.ui.LongPressSelectorItem
import com.galrotra.galrotra.tools.ToolsButtonsEnum
import com.galrotra.purchase.core.domain.EliteBenefit
import com.galrotra.purchase.core.domain.FreeBenefit
import com.galrotra.purchase.core.domain.PremiumBenefit
import com.galrotra.purchase.core.domain.ProductBenefit

class VariantConfig() : VariantConfigContract {
    /**
     * Each pair links a deep-link destination to a bottom navigation menu item id. The four
     * entries are listed in a fixed order.
     */
    override val bottomNavigationTabs
        get() = listOf(
            Pair(DeepLinkingConstants.Destination.OFFLINE_MAPS, R.id.bottom_nav_offline),
            Pair(DeepLinkingConstants.Destination.CONTENT, R.id.bottom_nav_content),
            Pair(DeepLinkingConstants.Destination.TOOLS, R.id.bottom_nav_tools),
            Pair(DeepLinkingConstants.Destination.TRACK, R.id.bottom_nav_track)
        )

    /**
     * Each pair links a feature-query fragment type to the string resource used as its tab title.
     */
    override val featureQueryTabs
        get() = listOf(
            Pair(FeatureQueryStatePagerAdapter.FragmentType.OVERVIEW, R.string.query_tab_Overview),
            Pair(FeatureQueryStatePagerAdapter.FragmentType.HUNT_UNIT, R.string.query_tab_HuntUnit),
            Pair(FeatureQueryStatePagerAdapter.FragmentType.WEATHER, R.string.query_tab_Weather),
            Pair(FeatureQueryStatePagerAdapter.FragmentType.CONTENT, R.string.query_tab_Content)
        )
    /**
     * Empty list: this variant declares no rich content categories.
     */
    override val richContentCategoryTypes = listOf<VariantConfigContract.RichContentCategory>()

    /**
     * There are three column titles, and each ProductBenefit below lists three tier flags, in
     * Free, Premium, Elite order.
     */
    fun splitControlledBenefitTitle() = listOf(
        com.galrotra.purchase.core.data.R.string.product_column_name_0,
        com.galrotra.purchase.core.data.R.string.product_column_name_1,
        com.galrotra.purchase.core.data.R.string.product_column_name_2
    )

    /**
     * Each ProductBenefit pairs a title string with one flag per tier. For example, save offline
     * is false for Free and true for Premium and Elite. Hunting spots and draw odds are true only
     * for Elite. Custom waypoints and basemaps are true for all three tiers.
     */
    fun splitControlledBenefits() = listOf(
        ProductBenefit(
            com.galrotra.purchase.core.data.R.string.product_benefit_custom_waypoints_v2,
            listOf(FreeBenefit(true), PremiumBenefit(true), EliteBenefit(true))
        ),
        ProductBenefit(
            com.galrotra.purchase.core.data.R.string.product_benefit_save_offline_v2,
            listOf(FreeBenefit(false), PremiumBenefit(true), EliteBenefit(true))
        ),
        ProductBenefit(
            com.galrotra.purchase.core.data.R.string.product_benefit_basemaps_v2,
            listOf(FreeBenefit(true), PremiumBenefit(true), EliteBenefit(true))
        ),
        ProductBenefit(
            com.galrotra.purchase.core.data.R.string.product_benefit_map_layers_v2,
            listOf(FreeBenefit(false), PremiumBenefit(true), EliteBenefit(true))
        ),
        ProductBenefit(
            com.galrotra.purchase.core.data.R.string.product_benefit_hunting_spots_v2,
            listOf(FreeBenefit(false), PremiumBenefit(false), EliteBenefit(true))
        ),
        ProductBenefit(
            com.galrotra.purchase.core.data.R.string.product_benefit_draw_odds_v2,
            listOf(FreeBenefit(false), PremiumBenefit(false), EliteBenefit(true))
        )
    )

    /**
     * Nine tool buttons, returned in the order they are listed here.
     */
    override val toolsTabIconOrder
        get() = listOf(
            ToolsButtonsEnum.DrawLine,
            ToolsButtonsEnum.AddWaypoint,
            ToolsButtonsEnum.MarkLocation,
            ToolsButtonsEnum.DrawArea,
            ToolsButtonsEnum.BuildRoute,
            ToolsButtonsEnum.CompassMode,
            ToolsButtonsEnum.WindCalendar,
            ToolsButtonsEnum.AddPhoto,
            ToolsButtonsEnum.TrailCamera
        )

    /**
     * The long-press menu offers a single action, creating a waypoint.
     */
    override val mapLongPressActionsMenu
        get() = listOf<LongPressSelectorItem>(
            LongPressSelectorItem.CreateWaypoint
        )
}

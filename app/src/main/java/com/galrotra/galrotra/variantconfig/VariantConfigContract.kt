package com.galrotra.galrotra.variantconfig

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galrotra.galrotra.components.RecyclerComponent
import com.galrotra.galrotra.deeplinking.DeepLinkingConstants
import com.galrotra.galrotra.featurequery.FeatureQueryStatePagerAdapter
import com.galrotra.galrotra.map.ui.LongPressSelectorItem
import com.galrotra.galrotra.tools.ToolsButtonsEnum
import galrotra.hunt.R

/** What each vertical of the app configures for itself. */
interface VariantConfigContract {
    /** The activities content can be reported for, with their names and icons. */
    enum class ActivityType(@StringRes val value: Int, @DrawableRes val icon: Int) {
        HIKE(R.string.activity_type_hike, R.drawable.ic_hiker_small),
        MTB(R.string.activity_type_mtb, R.drawable.ic_mtb_mode),
        DIRTBIKE(R.string.activity_type_dirtbike, R.drawable.ic_dirt_bike),
        ATV(R.string.activity_type_atv, R.drawable.ic_atv),
        SXS(R.string.activity_type_sxs, R.drawable.ic_sxs_light_dark),
        MODIFIED(R.string.activity_type_modified, R.drawable.ic_activity_modified),
        OVERLAND(R.string.activity_type_overland, R.drawable.ic_activity_overland),
        SNOWMOBILING(R.string.activity_type_snowmobiling, R.drawable.ic_activity_snowmobiling),
    }

    /** A rich content place's attribute that says an activity is allowed there, by its name in the place's attributes. */
    enum class ActivityAttribute(val value: String) {
        HIKE_BACKPACK("hikeBackpack"),
        BIKE("bike"),
        DIRT_BIKE("dirtBike"),
        FIFTY_INCH("fiftyInch"),
        SIXTY_INCH("sixtyInch"),
        MODIFIED("modified"),
        SUV("suv"),
        SNOWMOBILE("snowmobile"),
    }

    /** The discover screen's list; a vertical that gives none shows an empty list. */
    val discoveryList: List<RecyclerComponent>
        get() = emptyList()

    /** The header of a rich content place's activities row. */
    @get:StringRes
    val activityTypeHeaderRes: Int
        get() = R.string.rich_content_activities_header

    /** The attributes the activities row reads, in its order. */
    val activityAttributeList: List<ActivityAttribute>
        get() = ActivityAttribute.entries

    /**
     * The activities each attribute allows; the vehicle widths read as the discover filter reads
     * them (50 inch for ATVs, 60 inch and modified for side by sides, SUVs for overland).
     */
    val attributeToActivityType: Map<ActivityAttribute, List<ActivityType>>
        get() = mapOf(
            ActivityAttribute.HIKE_BACKPACK to listOf(ActivityType.HIKE),
            ActivityAttribute.BIKE to listOf(ActivityType.MTB),
            ActivityAttribute.DIRT_BIKE to listOf(ActivityType.DIRTBIKE),
            ActivityAttribute.FIFTY_INCH to listOf(ActivityType.ATV),
            ActivityAttribute.SIXTY_INCH to listOf(ActivityType.SXS),
            ActivityAttribute.MODIFIED to listOf(ActivityType.MODIFIED),
            ActivityAttribute.SUV to listOf(ActivityType.OVERLAND),
            ActivityAttribute.SNOWMOBILE to listOf(ActivityType.SNOWMOBILING),
        )

    /** The bottom navigation's tabs: the destination a link to each names, with its item id. */
    val bottomNavigationTabs: List<Pair<DeepLinkingConstants.Destination, Int>>
        get() = emptyList()

    /** The query card's tabs, each with its title. */
    val featureQueryTabs: List<Pair<FeatureQueryStatePagerAdapter.FragmentType, Int>>
        get() = emptyList()

    /** A kind of rich content the vertical's map shows. */
    interface RichContentCategory

    val richContentCategoryTypes: List<RichContentCategory>
        get() = emptyList()

    /** The tools tab's tools, in order. */
    val toolsTabIconOrder: List<ToolsButtonsEnum>
        get() = emptyList()

    /** What a long press on the map offers. */
    val mapLongPressActionsMenu: List<LongPressSelectorItem>
        get() = emptyList()

    companion object {
        /** The running vertical's configuration; the members it doesn't give take the defaults. */
        val config: VariantConfigContract = VariantConfig()
    }
}

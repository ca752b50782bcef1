package com.galrotra.galrotra.variantconfig

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galrotra.galrotra.components.RecyclerComponent
import com.galrotra.galrotra.data.availableActivities
import com.galrotra.galrotra.deeplinking.DeepLinkingConstants
import com.galrotra.galrotra.featurequery.FeatureQueryStatePagerAdapter
import com.galrotra.galrotra.map.ui.LongPressSelectorItem
import com.galrotra.galrotra.tools.ToolsButtonsEnum
import com.galrotra.map.MapMode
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
        ;

        /** The layer group that draws this activity's trails. */
        val layerGroupUniqueCode: LayerGroupUniqueCode
            get() = LayerGroupUniqueCode("trails_" + name.lowercase())
    }

    /** A layer group's code in the layer service, as the map's layer state keys it. */
    @JvmInline
    value class LayerGroupUniqueCode(val value: String)

    /** The map's layers a map mode can show, with their names; each has its own layer group. */
    enum class LayerType(@StringRes val value: Int) {
        SLOPE_ANGLE(R.string.map_mode_layer_slope_angle),
        SLOPE_ASPECT(R.string.map_mode_layer_slope_aspect),
        AVALANCHE_FORECAST(R.string.map_mode_layer_avalanche_forecast),
        ACTIVE_WILDFIRE(R.string.map_mode_layer_active_wildfire),
        PRIVATE_LAND(R.string.map_mode_layer_private_land),
        HISTORIC_WILDFIRE(R.string.map_mode_layer_historic_wildfire),
        TRAIL_SLOPE(R.string.map_mode_layer_trail_slope),
        GOVERNMENT_LAND(R.string.map_mode_layer_government_land),
        AIR_QUALITY_CURRENT(R.string.map_mode_layer_air_quality),
        WILDFIRE_SMOKE_FORECAST(R.string.map_mode_layer_wildfire_smoke_forecast),
        AVALANCHE_ATES(R.string.map_mode_layer_avalanche_ates),
        AVALANCHE_RUNOUT_ZONE(R.string.map_mode_layer_avalanche_runout_zone),
        AVALANCHE_RELEASE_AREA(R.string.map_mode_layer_avalanche_release_area),
        MY_CONTENT(R.string.map_mode_layer_my_content),
        DISPERSED_CAR_CAMPING(R.string.map_mode_layer_dispersed_car_camping),
        PRECIPITATION_RADAR(R.string.map_mode_layer_precipitation_radar),
        TEMPERATURE(R.string.map_mode_layer_temperature),
        CELL_SERVICE_ATT(R.string.map_mode_layer_cell_coverage_att),
        CELL_SERVICE_T_MOBILE(R.string.map_mode_layer_cell_coverage_tmobile),
        CELL_SERVICE_VERIZON(R.string.map_mode_layer_cell_coverage_verizon),
        DISPERSED_CAMPING(R.string.map_mode_layer_dispersed_camping),
        ;

        /** The layer's picture in the quick drawer and on its details card (one placeholder for all). */
        @get:DrawableRes
        val thumbnail: Int
            get() = R.drawable.layer_thumbnail

        /** The banner of the layer's details card (one placeholder for all). */
        @get:DrawableRes
        val infoImage: Int
            get() = R.drawable.layer_info_image

        /** What the banner shows, for the layers that describe it. */
        @get:StringRes
        val infoImageDescription: Int?
            get() = when (this) {
                SLOPE_ASPECT -> R.string.layer_content_desc_slope_aspect
                AVALANCHE_FORECAST -> R.string.layer_content_desc_avalanche_forecast
                ACTIVE_WILDFIRE -> R.string.layer_content_desc_active_wildfire
                PRIVATE_LAND -> R.string.layer_content_desc_private_land
                HISTORIC_WILDFIRE -> R.string.layer_content_desc_historic_wildfire
                GOVERNMENT_LAND -> R.string.layer_content_desc_government_land
                else -> null
            }

        /** The layer group that draws this layer: its name in lower case, as the tile store names the slope aspect. */
        val layerGroupUniqueCode: LayerGroupUniqueCode
            get() = LayerGroupUniqueCode(name.lowercase())
    }

    /** The layer groups of the trails the map draws, whose layers a rendered trails query reads. */
    val renderedTrails: List<LayerGroupUniqueCode>
        get() = ActivityType.entries.map { it.layerGroupUniqueCode }

    /** The map mode filter's activities in dirt mode and in snow mode. */
    val dirtModeActivities: List<ActivityType>
        get() = MapMode.DIRT.availableActivities()

    val snowModeActivities: List<ActivityType>
        get() = MapMode.SNOW.availableActivities()

    /** The map mode filter's layers: dirt mode's for a basic and a paid member, and snow mode's. */
    val dirtModeLayers: List<LayerType>
        get() = listOf(LayerType.PRIVATE_LAND, LayerType.ACTIVE_WILDFIRE, LayerType.MY_CONTENT)

    val dirtModePremiumLayers: List<LayerType>
        get() = listOf(
            LayerType.PRIVATE_LAND, LayerType.GOVERNMENT_LAND, LayerType.ACTIVE_WILDFIRE, LayerType.HISTORIC_WILDFIRE,
            LayerType.WILDFIRE_SMOKE_FORECAST, LayerType.AIR_QUALITY_CURRENT, LayerType.TRAIL_SLOPE,
            LayerType.DISPERSED_CAMPING, LayerType.DISPERSED_CAR_CAMPING, LayerType.PRECIPITATION_RADAR,
            LayerType.TEMPERATURE, LayerType.CELL_SERVICE_ATT, LayerType.CELL_SERVICE_T_MOBILE,
            LayerType.CELL_SERVICE_VERIZON, LayerType.MY_CONTENT,
        )

    val snowModeLayers: List<LayerType>
        get() = listOf(
            LayerType.AVALANCHE_FORECAST, LayerType.SLOPE_ANGLE, LayerType.SLOPE_ASPECT, LayerType.TRAIL_SLOPE,
            LayerType.AVALANCHE_ATES, LayerType.AVALANCHE_RUNOUT_ZONE, LayerType.AVALANCHE_RELEASE_AREA,
            LayerType.PRECIPITATION_RADAR, LayerType.TEMPERATURE, LayerType.MY_CONTENT,
        )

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

    /** The map mode filter's layers (by their names' string resources) of which only one may be on at a time. */
    val exclusiveLayerNameGroups: List<List<Int>>
        get() = emptyList()

    companion object {
        /** The running vertical's configuration; the members it doesn't give take the defaults. */
        val config: VariantConfigContract = VariantConfig()
    }
}

package com.galrotra.galrotra.mapmode

import com.galrotra.core.measurement.UnitSystem
import com.galrotra.galrotra.R
import com.galrotra.galrotra.data.availableActivities
import com.galrotra.galrotra.mapmode.savedfilters.MapModeFilterConfigSaveData
import com.galrotra.galrotra.mapmode.ui.MapModeDisplayItem
import com.galrotra.galrotra.mapmode.ui.MapModeLayerGroupDisplay
import com.galrotra.galrotra.mapmode.ui.MapModeMapLayerDisplay
import com.galrotra.galrotra.mapmode.ui.MapModeToggleDisplay
import com.galrotra.galrotra.mapmode.ui.MapModeToggleGroupDisplay
import com.galrotra.galrotra.mapmode.ui.MapModeUpsellDisplay
import com.galrotra.galrotra.variantconfig.VariantConfigContract
import com.galrotra.map.MapMode
import com.galrotra.purchase.Subscription

/** The map mode filter's state: the mode shown, each mode's filters, and the detail asked for. */
data class MapModeUiState(
    val selectedTab: MapMode? = null,
    val modeFilterItems: Map<MapMode, List<MapModeDisplayItem>> = emptyMap(),
    val unitSystem: UnitSystem = UnitSystem.DEFAULT,
    val subscription: Subscription = Subscription.Companion.Builder(Subscription.Type.BASIC).build(),
    val showExpandableUpsell: Boolean = false,
    val filterValuesChanged: Boolean = false,
    val showFilterDetail: ShowFilterDetail? = null,
)

/** The info dialog shown: a map layer's or a filter group's. */
sealed interface ShowFilterDetail {
    data class MapLayerDetail(val layerId: Int) : ShowFilterDetail
    data class MapFilterGroupDetail(val groupId: Int) : ShowFilterDetail
}

/** The "all" toggle of a group. */
val allFilterID: Int = R.string.map_mode_all_filters

private val activityGroupTitles = setOf(
    galrotra.hunt.R.string.map_mode_offroad_activity_filter_group_title,
    R.string.map_mode_backcountry_activity_filter_group_title,
    R.string.map_mode_hunt_activity_filter_group_title,
)

/** Whether the group is a mode's activities. */
fun isActivityToggleGroup(group: MapModeToggleGroupDisplay): Boolean = group.title in activityGroupTitles

/**
 * The filters each map mode offers: its activities (those of [savedConfig] for its mode, else all),
 * an upsell for a basic member, and the map layers of the mode that [availableMapLayers] names by
 * their layer group's code, on as it says (dirt mode's longer list with premium access). No mode
 * here has a range or an OR filter, so [unitSystem] and [showORFilters] change nothing.
 */
@Suppress("UNUSED_PARAMETER")
internal fun mapModeFilterCollection(
    savedConfig: MapModeFilterConfigSaveData?,
    unitSystem: UnitSystem,
    subscription: Subscription,
    availableMapLayers: Map<String, Boolean>,
    showORFilters: Boolean,
): Map<MapMode, List<MapModeDisplayItem>> = MapMode.entries.associateWith { mode ->
    val onActivities = savedConfig?.takeIf { it.mapMode == mode }?.activityTypes ?: mode.availableActivities()
    val activities = MapModeToggleGroupDisplay(
        title = galrotra.hunt.R.string.map_mode_offroad_activity_filter_group_title,
        toggles = mode.availableActivities().map { MapModeToggleDisplay(it.value, it in onActivities) },
    )
    val config = VariantConfigContract.config
    val modeLayers = when (mode) {
        MapMode.DIRT -> if (subscription.hasPremiumAccess()) config.dirtModePremiumLayers else config.dirtModeLayers
        MapMode.SNOW -> config.snowModeLayers
        else -> emptyList()
    }
    val layers = modeLayers.mapNotNull { layer ->
        availableMapLayers[layer.layerGroupUniqueCode.value]?.let { MapModeMapLayerDisplay(layer.value, it) }
    }
    listOfNotNull(
        activities,
        MapModeUpsellDisplay.takeIf { subscription.isBasic },
        MapModeLayerGroupDisplay(R.string.map_mode_layers_title, layers).takeIf { layers.isNotEmpty() },
    )
}

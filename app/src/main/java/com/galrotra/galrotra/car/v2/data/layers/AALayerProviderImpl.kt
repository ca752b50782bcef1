/*
 * Decides which map style layer ids to show and which to hide on the car map, based on the basemap
 * type and the viewer's subscription. layersOn and layersOff each build a list of optional layer
 * groups with listOfNotNull. A group is dropped when its takeIf condition fails, and the remaining
 * groups are flattened into one list of id strings. The only shared state is the injected
 * dependency manager, which layersOn reads to get the subscription, so the two lists can be
 * requested in any order.
 */
package com.galrotra.galrotra.car.v2.data.layers

import com.galrotra.common.data.dtos.BasemapType
import com.galrotra.galrotra.car.v2.session.onxcarcontext.CarDependencyManager

/**
 * Holds no state besides the dependency manager, so every call recomputes both lists from scratch.
 */
class AALayerProviderImpl(
    private val carDependencyManager: CarDependencyManager
) : AALayerProvider {

    /**
     * Groups are joined in the order they are declared, so ALWAYS_ON ids come first. Example:
     * SATELLITE with a basic subscription gives ALWAYS_ON, roads, route and SATELLITE_LAYERS,
     * because the land group's takeIf yields null and listOfNotNull drops it. A null subscription
     * makes the comparison not true, so land layers stay in. A ROADS basemap adds none of the
     * three basemap-specific groups.
     */
    override suspend fun layersOn(basemapType: BasemapType) = listOfNotNull(
        ALWAYS_ON,
        // Land layers are hidden only for basic subscriptions
        HUNT_LAND_LAYERS.takeIf { carDependencyManager.viewerRepository.getSubscription()?.isBasic() != true },
        HUNT_ROADS_LAYERS.takeIf { true },
        ROUTE_LAYERS.takeIf { true },
        TOPO_LAYERS.takeIf { basemapType == BasemapType.TOPO },
        SATELLITE_LAYERS.takeIf { basemapType == BasemapType.SATELLITE },
        HYBRID_LAYERS.takeIf { basemapType == BasemapType.HYBRID }
    ).flatten()

    /**
     * TOPO hides the satellite ids, SATELLITE hides the topo ids, and ROADS hides both. HYBRID
     * hides only the ALWAYS_OFF group, since it matches neither condition.
     */
    override suspend fun layersOff(basemapType: BasemapType) = listOfNotNull(
        ALWAYS_OFF.takeIf { true },
        SATELLITE_LAYERS.takeIf { basemapType in listOf(BasemapType.TOPO, BasemapType.ROADS) },
        TOPO_LAYERS.takeIf { basemapType in listOf(BasemapType.SATELLITE, BasemapType.ROADS) },
    ).flatten()

    /**
     * The ids use a dollar sign as a separator, escaped in Kotlin strings so it is not read as a
     * string template.
     */
    companion object {
        private val SATELLITE_LAYERS = listOf(
            "tileserver_aerial"
        )

        private val TOPO_LAYERS = listOf(
            "contour\$line",
            "contour\$line_label",
            "water\$area_border",
            "water\$area_inner_border",
            "water\$area_fill",
            "water\$area_pattern",
            "water\$river_line\$light",
            "water\$intermittent_line\$light",
            "water\$river_label\$light",
            "water\$area_label\$light",
            "water\$glacier_fill",
            "water\$glacier_border",
            "water\$glacier_label\$light"
        )

        // Shares "tileserver_aerial" with SATELLITE_LAYERS and the two contour ids with
        // TOPO_LAYERS, so a hybrid map shows aerial imagery with contours but none of the topo
        // water layers.
        private val HYBRID_LAYERS = listOf(
            "tileserver_aerial",
            "contour\$line",
            "contour\$line_label"
        )

        // Lists both the dark and light variants of the road layers. Nothing here picks one
        // variant by theme, so layersOn turns both on together.
        private val HUNT_ROADS_LAYERS = listOf(
            "transportation_roads\$railroad_hash\$dark",
            "transportation_roads\$railroad\$dark",
            "transportation_roads\$ferry\$dark",
            "transportation_roads\$railroad_hash\$light",
            "transportation_roads\$railroad\$light",
            "transportation_roads\$ferry\$light",
            "transportation_roads\$closed\$dark",
            "transportation_roads\$motorway_trunk_link_casing\$dark",
            "transportation_roads\$motorway_trunk_link_fill\$dark",
            "transportation_roads\$unclassified_casing\$dark",
            "transportation_roads\$private_casing\$dark",
            "transportation_roads\$minor_road_casing\$dark",
            "transportation_roads\$minor_road_fill\$dark",
            "transportation_roads\$primary_casing\$dark",
            "transportation_roads\$primary_fill\$dark",
            "transportation_roads\$motorway_trunk_casing\$dark",
            "transportation_roads\$motorway_trunk_fill\$dark",
            "transportation_roads\$bridge_casing\$dark",
            "transportation_roads\$bridge_fill\$dark",
            "transportation_roads\$oneway_icons\$dark",
            "transportation_roads\$exits\$dark",
            "transportation_roads\$closed\$light",
            "transportation_roads\$motorway_trunk_link_fill\$light",
            "transportation_roads\$unclassified_casing\$light",
            "transportation_roads\$private_casing\$light",
            "transportation_roads\$minor_road_fill\$light",
            "transportation_roads\$primary_fill\$light",
            "transportation_roads\$motorway_trunk_fill\$light",
            "transportation_roads\$oneway_icons\$light",
            "transportation_roads\$exits\$light",
            "transportation_roads\$ferry_label\$dark",
            "transportation_roads\$ferry_label\$light",
            "transportation_roads\$road_private_labels\$dark",
            "transportation_roads\$road_labels\$dark",
            "transportation_roads\$road_labels\$light",
            "transportation_roads\$road_private_labels\$light",
            "transportation_roads\$hwy_shields\$dark",
            "transportation_roads\$hwy_shields\$light"
        )

        private val ROUTE_LAYERS = listOf(
            "route\$casing",
            "route\$legs",
            "route\$end",
            "instruction\$casing",
            "instruction\$legs",
            "instruction\$arrowhead",
            "instruction\$waypoints"
        )

        // The only group in layersOn that depends on the subscription; it is left out when
        // getSubscription reports a basic plan.
        private val HUNT_LAND_LAYERS = listOf(
            "public_land\$fill",
            "public_land\$fill_pattern",
            "public_land\$easements_fill",
            "public_land\$restricted_fill",
            "public_land\$easements_border",
            "public_land\$restricted_border",
            "public_land\$restricted_border_inner",
            "public_land\$border",
            "public_land\$fill_label",
            "public_land\$border_label",
            "public_land\$restricted_label",
            "private_land\$fill",
            "private_land\$possible_access_fill",
            "private_land\$border",
            "private_land\$fill_label"
        )

        // Added first by layersOn for every basemap type and subscription.
        private val ALWAYS_ON = listOf(
            "background",
            "admin_bounds\$county_highlight",
            "admin_bounds\$county_dash",
            "admin_bounds\$state_highlight",
            "admin_bounds\$state",
            "admin_bounds\$county_border_label",
            "admin_bounds\$state_border_label",
            "admin_bounds\$state_centroid_label\$light",
            "rich_content_route\$fill",
            "rich_content_route\$casing",
            "trail\$line_casing",
            "trail\$line_dash",
            "trail\$line_label",
            "rich_content_route\$line_label",
            "populated_places\$light",
            "natural_places\$water_features\$light",
            "natural_places\$label\$light",
            "natural_places\$water_features\$light",
            "natural_places\$geo_features\$light",
            "natural_places\$mountain_ranges\$light",
            "pheasants_forever\$land_project_fill",
            "pheasants_forever\$border",
            "pheasants_forever\$border_label",
            "pheasants_forever\$label"
        )

        // The only group that layersOff adds whatever the basemap.
        private val ALWAYS_OFF = listOf(
            "aerial-high-frequency",
        )
    }
}

/*
 * Converts trailhead data from two sources into UI content models: map tile features from an
 * offline feature query, and the Supergraph trailhead query. Both offline-content mappers compute
 * toilet and water statuses from the present and absent amenity slugs. They then list the names of
 * the remaining amenities, leaving out any amenity whose slug is in the toilet/water set, so those
 * amenities show up only as statuses. The online mapper merges photos and converts route previews.
 * Bike and hike previews are ordered by richnessRank through sortByRichness, which the public list
 * helper also uses.
 */
package com.galrotra.backcountry.trailhead.domain.mapper

import com.google.gson.JsonElement
import com.mapbox.geojson.Point
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.activitydetails.ui.model.ActivityDetailsPromotion
import com.galrotra.backcountry.common.domain.toBCPhoto
import com.galrotra.backcountry.common.ui.model.BackcountryToiletStatus
import com.galrotra.backcountry.common.ui.model.BackcountryWaterStatus
import com.galrotra.backcountry.common.ui.model.RoutesByActivity
import com.galrotra.backcountry.map.domain.model.BackcountryMapFeature
import com.galrotra.backcountry.ski.ui.model.SkiTourRoutePreviewData
import com.galrotra.backcountry.trailhead.ui.overview.state.TrailheadOverviewOfflineContent
import com.galrotra.backcountry.trailhead.ui.overview.state.TrailheadOverviewOnlineContent
import com.galrotra.common.geometry.toONXPoint
import com.galrotra.core.log.Log
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.galrotra.activitydetails.data.model.NearbyActivityDetailsRoutePreviewData
import com.galrotra.galrotra.activitydetails.domain.toNearbyRoute
import com.galrotra.galrotra.map.mapboxnext.getJsonArrayProperty
import com.galrotra.galrotra.ski.ui.route.util.toSkiTourRoutePreviewData
import com.galrotra.supergraph.TrailheadDetailsQueryByIdQuery
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModel
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel
import com.galrotra.ui.compose.customcomposables.BCPhoto
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Maps a [RequestedFeature] returned by an offline map feature query into the
 * [TrailheadOverviewOfflineContent] used to render trailhead content while offline.
 */
fun RequestedFeature.toTrailheadOverviewOfflineContent(): TrailheadOverviewOfflineContent {
    // A custom trailhead is one whose tile type property equals the TRAILHEAD tile type. This flag
    // chooses both the id source (data:kg_id or the feature id) and the name property (label or
    // name).
    val isCustomTrailhead = feature.getStringProperty("data:onx:type") ==
        BackcountryMapFeature.TRAILHEAD.tileType
    val amenities = feature.getJsonArrayProperty("data:amenities_json")
    val amenitiesAbsent = feature.getJsonArrayProperty(
        "data:amenities_absent_json",
    )
    // Null array elements and elements whose slug cannot be read are dropped, and a missing array
    // becomes an empty list. This means fromAmenities always receives non-null lists.
    val amenitySlugs = amenities?.mapNotNull { it?.let { getAmenitySlug(it) } }.orEmpty()
    val absentSlugs = amenitiesAbsent?.mapNotNull { it?.let { getAmenitySlug(it) } }.orEmpty()
    // Amenities with these slugs are reported through toiletStatus and waterStatus. They are
    // therefore filtered out of the amenities name list below.
    val toiletWaterSlugs = BackcountryToiletStatus.toiletSlugs + BackcountryWaterStatus.getWaterSlugs()
    return TrailheadOverviewOfflineContent(
        id = if (isCustomTrailhead) {
            // A missing property gives an empty id rather than null, and the same applies to the
            // name, summary and description.
            feature.getStringProperty("data:kg_id").orEmpty()
        } else {
            feature.id().orEmpty()
        },
        name = feature.getStringProperty(
            if (isCustomTrailhead) {
                "label"
            } else {
                "name"
            },
        ).orEmpty(),
        coordinates = (feature.geometry() as? Point)?.toONXPoint(),
        summary = feature.getStringProperty("data:summary").orEmpty(),
        toiletStatus = BackcountryToiletStatus.fromAmenities(amenitySlugs, absentSlugs),
        waterStatus = BackcountryWaterStatus.fromAmenities(amenitySlugs, absentSlugs),
        amenities = amenities?.mapNotNull { element ->
            val slug = element?.let { getAmenitySlug(it) }
            // A null element or an unreadable slug yields a null slug, and that amenity is kept
            // unless toiletWaterSlugs contains null. For example, {"name":"Picnic tables"} with no
            // slug still contributes "Picnic tables".
            if (slug !in toiletWaterSlugs) {
                // In Gson, asJsonObject and asString throw on the wrong element kind. The takeIf
                // checks turn non-object elements, and names that are not primitives, into null
                // instead of an exception.
                element?.takeIf { it.isJsonObject }?.asJsonObject?.get("name")
                    ?.takeIf { it.isJsonPrimitive }?.asString
            } else {
                // Toilet and water amenities are left out of the name list.
                null
            }
        }.orEmpty().toImmutableList(),
        accessIssues = feature.getStringProperty("data:accessInformation"),
        description = feature.getStringProperty("data:description").orEmpty(),
    )
}

/**
 * Returns a safe Amenity slug from the given JsonElement.
 */
private fun getAmenitySlug(element: JsonElement): String? {
    // Any exception here is logged and mapped to null, so one malformed amenity does not abort the
    // whole mapping. Non-object elements and a JSON null or object slug all end up on this path,
    // while a missing slug key simply returns null.
    return try {
        element.asJsonObject?.get("slug")?.asString
    } catch (e: Exception) {
        Log.e("Failed to parse amenity slug from tiles", e)
        null
    }
}

/**
 * Maps a [TrailheadDetailsQueryByIdQuery.Trailhead] from the Supergraph API into the
 * [TrailheadOverviewOfflineContent] used to render trailhead content from the online data source.
 */
fun TrailheadDetailsQueryByIdQuery.Trailhead.toTrailheadOverviewOfflineContent(): TrailheadOverviewOfflineContent {
    // Amenities with a null slug are absent from both slug lists and so do not affect the
    // statuses.
    val amenitySlugs = amenities?.mapNotNull { it.slug }.orEmpty()
    val absentSlugs = amenitiesAbsent?.mapNotNull { it.slug }.orEmpty()
    val toiletWaterSlugs = BackcountryToiletStatus.toiletSlugs + BackcountryWaterStatus.getWaterSlugs()
    // The API id is used directly, with no custom-trailhead branching. Null names, summaries and
    // descriptions become empty strings, but accessIssues stays nullable.
    return TrailheadOverviewOfflineContent(
        id = id,
        name = name.orEmpty(),
        coordinates = location?.toONXPoint(),
        summary = summary.orEmpty(),
        toiletStatus = BackcountryToiletStatus.fromAmenities(amenitySlugs, absentSlugs),
        waterStatus = BackcountryWaterStatus.fromAmenities(amenitySlugs, absentSlugs),
        amenities = amenities?.mapNotNull { amenity ->
            amenity.name.takeIf { amenity.slug !in toiletWaterSlugs }
        }.orEmpty().toImmutableList(),
        accessIssues = accessInformation,
        description = description.orEmpty(),
    )
}

/**
 * Maps a [TrailheadDetailsQueryByIdQuery.Trailhead] (Supergraph API) into
 * [TrailheadOverviewOnlineContent] for online rendering.
 *
 * - [RoutesByActivity.bikeRoutes] / [hikeRoutes]: from [TrailheadDetailsQueryByIdQuery.Trailhead.bikeRoutes]/[hikeRoutes],
 *   mapped via [toNearbyRoute] and sorted by richness (Local Expert first).
 * - [RoutesByActivity.snowRoutes]: from [TrailheadDetailsQueryByIdQuery.Trailhead.snowRoutes],
 *   mapped via [toSkiTourRoutePreviewData].
 * - [photos]: concatenation of [TrailheadDetailsQueryByIdQuery.Trailhead.photos] and
 *   [TrailheadDetailsQueryByIdQuery.Trailhead.nearbyPhotos], converted to [BCPhoto] (null-safe).
 */
fun TrailheadDetailsQueryByIdQuery.Trailhead.toTrailheadOverviewOnlineContent(
    unitPreference: UnitSystem,
): TrailheadOverviewOnlineContent {
    // Trailhead photos come first and nearby photos follow. Photos that toBCPhoto returns null for
    // are dropped, and a null nearbyPhotos adds nothing.
    val mainPhotos = photos.mapNotNull { it.backcountryPhotoModel.toBCPhoto() }
    val nearbyPhotosList = nearbyPhotos?.mapNotNull { it.backcountryPhotoModel.toBCPhoto() }.orEmpty()
    val allPhotos = mainPhotos + nearbyPhotosList

    // Previews for which toNearbyRoute returns null are removed before ranking. A null route list
    // from the API becomes an empty persistent list.
    val bikeRoutes = this.bikeRoutes
        ?.mapNotNull { it.routeDetailsPreviewModel.toNearbyRoute(ActivityDetailsActivity.MTB, unitPreference) }
        ?.sortByRichness()
        ?.toImmutableList()
        ?: persistentListOf()

    // Hike previews are handled the same way as bike previews, but tagged with
    // ActivityDetailsActivity.HIKE.
    val hikeRoutes = this.hikeRoutes
        ?.mapNotNull { it.routeDetailsPreviewModel.toNearbyRoute(ActivityDetailsActivity.HIKE, unitPreference) }
        ?.sortByRichness()
        ?.toImmutableList()
        ?: persistentListOf()

    // Ski tour previews are mapped one to one, with no filtering or ranking, so they keep the API
    // order.
    val snowRoutes = this.snowRoutes
        ?.map { it.skiTourRoutePreviewModel.toSkiTourRoutePreviewData(unitPreference) }
        ?.toImmutableList()
        ?: persistentListOf()

    // The API's snowRoutes are stored in the skiRoutes field of RoutesByActivity.
    return TrailheadOverviewOnlineContent(
        routesByActivity = RoutesByActivity(
            bikeRoutes = bikeRoutes,
            hikeRoutes = hikeRoutes,
            skiRoutes = snowRoutes,
        ),
        photos = allPhotos.toImmutableList(),
    )
}

/**
 * Rank for a preview's promotions so routes with Local Expert can be sorted first (lower = higher priority).
 */
private fun NearbyActivityDetailsRoutePreviewData.richnessRank(): Int {
    // LocalExpertPrimary is checked first, so a route that has both LocalExpertPrimary and
    // Recommended promotions gets rank 0.
    return when {
        routeData.promotions.any { it is ActivityDetailsPromotion.LocalExpertPrimary } -> 0
        // Ranks run 0 to 2, and only their relative order is used, by sortByRichness.
        routeData.promotions.any { it is ActivityDetailsPromotion.Recommended } -> 1
        else -> 2 // Basic or none
    }
}

/**
 * Sorts preview data by richness: Local Expert (Primary) first, then Recommended, then Basic, preserving order otherwise.
 */
private fun List<NearbyActivityDetailsRoutePreviewData>.sortByRichness(): List<NearbyActivityDetailsRoutePreviewData> {
    // sortedWith is a stable sort, so routes with the same rank keep their input order. For
    // example, ranks [2, 0, 1, 0] become the two rank-0 routes in their original order, then the
    // rank-1 route, then the rank-2 route. The rank is recomputed on every comparison, and the
    // receiver list is not modified.
    return this.sortedWith { a, b -> a.richnessRank().compareTo(b.richnessRank()) }
}

/**
 * Maps supergraph [RouteDetailsPreviewModel] list to [ImmutableList] of [NearbyActivityDetailsRoutePreviewData], then sorts by richness (Local Expert first, then Recommended, then Basic).
 * Filters out null preview data from [toNearbyRoute].
 */
fun List<RouteDetailsPreviewModel>.toNearbyActivityDetailsRoutePreviewDataList(
    activityType: ActivityDetailsActivity,
    unitPreference: UnitSystem,
): ImmutableList<NearbyActivityDetailsRoutePreviewData> =
    mapNotNull { it.toNearbyRoute(activityType, unitPreference) }
        .sortByRichness()
        .toImmutableList()

/**
 * Maps supergraph [SkiTourRoutePreviewModel] list to [ImmutableList] of [SkiTourRoutePreviewData].
 */
fun List<SkiTourRoutePreviewModel>.toSkiTourRoutePreviewDataList(
    unitPreference: UnitSystem,
): ImmutableList<SkiTourRoutePreviewData> =
    map { it.toSkiTourRoutePreviewData(unitPreference) }.toImmutableList()

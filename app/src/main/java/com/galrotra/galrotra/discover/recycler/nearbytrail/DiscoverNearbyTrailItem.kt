/*
 * Turns a Mapbox GeoJSON Feature into a discover-list trail row, or into nothing when the feature
 * lacks what a row needs. fromFeature reads the id, today's open flag, the first row of the
 * stringified "presentation" content table, a vehicle type and a query point. It returns null as
 * soon as a required piece is missing or the feature matches no vehicle rule. fromFeatureList
 * applies it to every feature and keeps only the non-null results.
 */
package com.galrotra.galrotra.discover.recycler.nearbytrail

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.mapbox.geojson.CoordinateContainer
import com.mapbox.geojson.Feature
import com.galrotra.common.geometry.ONXGeometry
import com.galrotra.galrotra.discover.recycler.DiscoverComponent
import com.galrotra.galrotra.discover.recycler.IDiscoverRecyclerViewItem
import com.galrotra.galrotra.map.mapboxnext.plugins.camera.toONXPoint
import com.galrotra.galrotra.utils.asStringOrNull
import com.galrotra.galrotra.utils.firstPrimitiveOrNull
import com.galrotra.common.utils.getQueryPoint
import com.galrotra.galrotra.utils.getStringifiedPropertyAsElement
import com.galrotra.galrotra.variantconfig.VariantConfigContract
import java.util.Calendar
import timber.log.Timber

/**
 * isOpen is fixed when the item is built, from the device's date at that moment, so a kept item
 * does not change its flag when the day changes.
 */
data class DiscoverNearbyTrailItem(
    val id: String,
    val vehicle: VariantConfigContract.ActivityType,
    val name: String?,
    val accessibleBy: String?,
    val openDates: String?,
    val isOpen: Boolean,
    override val bbox: ONXGeometry.ONXEnvelope?,
    override val queryPoint: ONXGeometry.ONXPoint,
    val onTrailClick: ((IDiscoverRecyclerViewItem) -> Unit)?
): IDiscoverRecyclerViewItem, FeatureItem {
    companion object {
        /**
         * One Gson instance, shared by every fromFeature call, parses the stringified property
         * values.
         */
        private val GSON = Gson()

        fun fromFeature(feature: Feature, onTrailClick: ((IDiscoverRecyclerViewItem) -> Unit)?): DiscoverNearbyTrailItem? {
            // A missing geometry, missing properties or missing id each drop the feature.
            val geometry = feature.geometry() ?: return null
            val properties = feature.properties() ?: return null
            val id = properties.get("id")?.asString ?: return null
            val date = Calendar.getInstance()
            // Only the presence of the key counts, not its value; for example, on 1 February
            // DAY_OF_YEAR is 32, so the key checked is "data:open:32".
            val todaysStatus = properties.has("data:open:all_year") || properties.has("data:open:${date.get(Calendar.DAY_OF_YEAR)}")
            // Falling back to an empty object moves a missing "presentation" into the try below,
            // where the failed "content" lookup is caught.
            val presentation = properties.getStringifiedPropertyAsElement(GSON, "presentation")?.asJsonObject ?: JsonObject()
            // Any failure here is logged and leaves arr null: missing content, content that is not
            // an array, an empty array, or a first element that is not an array.
            val arr = try {
                requireNotNull(presentation.getStringifiedPropertyAsElement(GSON, "content")).asJsonArray[0].asJsonArray
            } catch (e: Exception) {
                Timber.e(e)

                null
            }

            var (entryName, openDates) = if (arr != null) {
                val name = arr.getFromArray("Name")
                Pair(name, arr.getFromArray("Open Dates"))
            } else {
                Pair<String?, String?>(null, null)
            }

            // "data:vehicle" is checked before the snowmobile flag; any unmatched or null vehicle
            // string falls back to DIRTBIKE.
            val vehicle = when {
                properties.has("data:vehicle") -> {
                    val vehicleFromString = properties.get("data:vehicle").asStringOrNull
                    when (vehicleFromString) {
                        "atv" -> VariantConfigContract.ActivityType.ATV
                        "sxs" -> VariantConfigContract.ActivityType.SXS
                        "overland" -> VariantConfigContract.ActivityType.OVERLAND
                        else -> VariantConfigContract.ActivityType.DIRTBIKE
                    }
                }
                // A snowmobile flag set to false drops the feature, just as having neither key
                // does.
                properties.has("style:snowmobile_trail") -> {
                    if (properties.get("style:snowmobile_trail").asBoolean) {
                        VariantConfigContract.ActivityType.SNOWMOBILING
                    } else {
                        return null
                    }
                }

                else -> {
                    return null
                }
            }

            // Snowmobile trails get a fixed label; other trails default to an empty string here,
            // while name and open dates stay null when absent.
            val accessibleBy = if (vehicle == VariantConfigContract.ActivityType.SNOWMOBILING) {
                "Snowmobile"

            } else {
                arr?.getFromArray("Accessible By") ?: ""
            }

            // Geometries that are not CoordinateContainers, or that give no query point, drop the
            // feature.
            val point = (geometry as? CoordinateContainer<*>)?.getQueryPoint() ?: return null
            val geometryBox = geometry.bbox()
            // The envelope is set only when the geometry carries its own bbox; otherwise it stays
            // null.
            val bbox = geometryBox?.let {
                ONXGeometry.ONXEnvelope(
                    it.southwest().toONXPoint(),
                    it.northeast().toONXPoint(),
                )
            }
            return DiscoverNearbyTrailItem(id, vehicle, entryName, accessibleBy, openDates, todaysStatus, bbox, point, onTrailClick)
        }

        fun fromFeatureList(list: List<Feature>, onTrailClick: ((IDiscoverRecyclerViewItem) -> Unit)? = null): List<DiscoverNearbyTrailItem> {
            return list.mapNotNull { fromFeature(it, onTrailClick) }
        }

        /**
         * Swallows and logs any lookup error, so a malformed row yields null for that field
         * instead of dropping the whole item.
         */
        private fun JsonArray.getFromArray(key: String): String? {
            try {
                return this.firstPrimitiveOrNull(key)?.asStringOrNull
            } catch (e: Exception) {
                Timber.e(e)
            }

            return null
        }
    }

    override val viewType: DiscoverComponent
        get() = DiscoverComponent.NEARBY_TRAIL

    override fun distanceTo(point: ONXGeometry.ONXPoint): Double = queryPoint.distanceTo(point)
}

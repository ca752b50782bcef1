/*
 * Builds trail rows for the discover list from GeoJSON Features, keeping each source Feature on
 * its item. fromFeature takes the id, query point, bbox and the "Name" and "Activities" fields
 * from the first row of the presentation content table. Missing text becomes an empty string.
 * fromFeatureList builds an item for each feature it can, drops items with a blank name or blank
 * activities, and removes repeated ids.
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
import com.galrotra.galrotra.utils.firstPrimitiveOrNull
import com.galrotra.common.utils.getQueryPoint
import com.galrotra.galrotra.utils.getStringifiedPropertyAsElement
import timber.log.Timber

data class NearbyTrailItem(
        val id: String,
        val trailName: String,
        val distance: String,
        val trailTypes: String,
        override val queryPoint: ONXGeometry.ONXPoint,
        val feature: Feature?,
        override val bbox: ONXGeometry.ONXEnvelope?,
        val onTrailClick: ((IDiscoverRecyclerViewItem) -> Unit)?
) : IDiscoverRecyclerViewItem, FeatureItem {
    companion object {
        private val GSON = Gson()

        /**
         * Returns an empty string on absence or error, so that fromFeatureList's blank filter
         * removes these items.
         */
        private fun JsonArray.getFromArray(key: String): String {
            try {
                return this.firstPrimitiveOrNull(key)?.asString ?: ""
            } catch (e: Exception) {
                Timber.e(e)
            }

            return ""
        }

        /**
         * Private, so callers go through fromFeatureList and its filtering.
         */
        private fun fromFeature(feature: Feature, onTrailClick: ((IDiscoverRecyclerViewItem) -> Unit)?): NearbyTrailItem? {
            val geometry = feature.geometry() ?: return null
            val properties = feature.properties() ?: return null
            val id = properties.get("id")?.asString ?: return null
            // The query point is resolved before the presentation is parsed, so geometries that
            // give no point are dropped early.
            val queryPoint = (geometry as? CoordinateContainer<*>)?.getQueryPoint() ?: return null
            val presentation = properties.getStringifiedPropertyAsElement(GSON, "presentation")?.asJsonObject ?: JsonObject()
            val arr = try {
                // A missing content value makes !! throw; the catch below logs that throw along
                // with any other parse failure.
                presentation.getStringifiedPropertyAsElement(GSON, "content")!!.asJsonArray[0].asJsonArray
            } catch (e: Exception) {
                Timber.e(e)
                null
            }

            val geometryBox = geometry.bbox()
            val bbox = geometryBox?.let {
                ONXGeometry.ONXEnvelope(
                    it.southwest().toONXPoint(),
                    it.northeast().toONXPoint(),
                )
            }

            // With no content row, both fields are empty, so the item is later filtered out.
            val (name, trailTypes) = if (arr != null) {
                Pair(arr.getFromArray("Name"), arr.getFromArray("Activities"))
            } else {
                Pair("", "")
            }
            return NearbyTrailItem(id, name, "TODO: Distance", trailTypes, queryPoint, feature, bbox, onTrailClick)
        }

        fun fromFeatureList(list: List<Feature>, onTrailClick: ((IDiscoverRecyclerViewItem) -> Unit)? = null): List<NearbyTrailItem> {
            val itemList = list.mapNotNull { fromFeature(it, onTrailClick) }
            // Filtering runs before distinctBy, so a blank entry cannot hide a later valid one
            // with the same id. For example, [A(blank name), A("Ridge","Hiking")] keeps the second
            // A, and distinctBy then keeps the first remaining entry for each id.
            return itemList.filter { it.trailName.isNotBlank() && it.trailTypes.isNotBlank() }.distinctBy { it.id }
        }

    }
    override fun distanceTo(point: ONXGeometry.ONXPoint): Double = queryPoint.distanceTo(point)

    override val viewType: DiscoverComponent
        get() = DiscoverComponent.NEARBY_TRAIL
}

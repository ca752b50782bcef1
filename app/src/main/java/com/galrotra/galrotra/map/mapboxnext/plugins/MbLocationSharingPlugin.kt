/*
 * Keeps a Mapbox GeoJSON source and a symbol layer that draw one pin per location-sharing member.
 * addLocationSharingLayer waits for the style to load, creates the source and the layer if they
 * are absent, and then makes the layer visible. updateLocationSharingReport replaces the source's
 * features with one point per member, each carrying the properties the layer reads. Icon, label,
 * colour and draw order are chosen per feature by data-driven expressions, so both sides depend on
 * the property keys in the companion object. Updates reach the map only after the source exists,
 * because both methods write through the current style and do nothing when it or the source is
 * missing.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.galrotra.common.location.LocationSharingMember
import com.galrotra.locationsharing.R
import com.galrotra.map.RuntimeLayerDefinition
import com.galrotra.map.RuntimeLayerType
import com.galrotra.map.plugins.LocationSharingPlugin
import com.galrotra.map.plugins.MapLayerFold
import com.galrotra.galrotra.map.getLayerPlugin
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.galrotra.map.mapboxnext.createEmpty

/**
 * Implements LocationSharingPlugin on top of an ONXMapboxView and keeps no member data of its own,
 * since every update goes straight into the style's GeoJSON source.
 */
class MbLocationSharingPlugin(
    private val mapView: ONXMapboxView,
) : LocationSharingPlugin {

    /**
     * Resolved lazily, on the first layer creation; the cast throws ClassCastException if the
     * view's layer plugin is not an MbLayerPlugin.
     */
    private val layerPlugin by lazy { mapView.getLayerPlugin() as MbLayerPlugin }
    /**
     * Half the pin height in density-independent units, used to lift the label off the coordinate;
     * for example, a 96 px pin at density 2.0 gives 96 / 2.0 / 2 = 24.0. It is computed once, at
     * construction.
     */
    private val offset =
        (
            mapView.context.resources.getDimensionPixelSize(R.dimen.location_sharing_pin_height_for_center) / mapView.context.resources.displayMetrics.density / 2
            ).toDouble()

    override fun addLocationSharingLayer() {
        // The block runs once a style is available, and the two existence checks mean repeated
        // calls never add the source or the layer a second time.
        mapView.mapboxMap.getStyle { styleBlock ->
            if (!styleBlock.styleSourceExists(LOCATION_SHARING_SOURCE)) {
                val source =
                    GeoJsonSource.createEmpty(LOCATION_SHARING_SOURCE).buffer(0L).build()
                styleBlock.addSource(source)
            }

            // The same layer id is looked up later by getLocationSharingLayer, so both uses must
            // keep the same constant.
            if (!styleBlock.styleLayerExists(LOCATION_SHARING_PIN_LAYER_SOURCE)) {
                layerPlugin.createAndAddLayer(
                    RuntimeLayerDefinition(
                        layerType = RuntimeLayerType.SYMBOL,
                        layerId = LOCATION_SHARING_PIN_LAYER_SOURCE,
                        sourceId = LOCATION_SHARING_SOURCE,
                    ),
                    filter = null,
                    properties = { layer ->
                        with(layer as SymbolLayer) {
                            // The online image location is determined based on whether the current member has profile picture
                            // The offline image location is determined based on whether the current member has profile picture
                            // The online white image location is used when the current member has no profile picture
                            // The offline white image location is used when the current member has no profile picture
                            iconImage(
                                Expression.switchCase {
                                    // Top condition
                                    all {
                                        // These keys are literal strings that must equal
                                        // PIN_HAS_IMAGE_PROP and PIN_IMAGE_ONLINE_PROP_CONDITION;
                                        // if a feature lacks them, every eq is false and the pin
                                        // falls through to the last branch.
                                        eq { get("has_image"); literal(true) }
                                        eq { get("is_online"); literal(true) }
                                    }
                                    get("online_image_property")

                                    // Second condition
                                    all {
                                        // A member with a photo who is offline fails the first
                                        // case and matches this one, so the icon name is
                                        // "<id>-offline".
                                        eq { get("has_image"); literal(true) }
                                        eq { get("is_online"); literal(false) }
                                    }
                                    get("offline_image_property")

                                    // Third condition
                                    all {
                                        // With has_image false and is_online true the icon is
                                        // "<id>-initials-online"; any other combination, including
                                        // missing properties, reaches the fallback
                                        // "<id>-initials-offline".
                                        eq { get("has_image"); literal(false) }
                                        eq { get("is_online"); literal(true) }
                                    }
                                    get("online_white_image_property")

                                    // Final fallback
                                    get("offline_white_image_property")
                                },
                            )
                            // Label size and colour are read from each feature, so they are set
                            // per member in updateLocationSharingReport rather than fixed here.
                            textColor(Expression.get("text_color"))
                            textSize(Expression.get("text_size"))
                            textFont(listOf("Roboto Bold"))
                            textAnchor(TextAnchor.CENTER)
                            // The text is centred on the point and the icon's bottom edge sits on
                            // it, so shifting the label up by offset puts it half a pin height
                            // above the coordinate, over the pin body.
                            textTranslate(listOf(0.0, -offset))
                            textField(Expression.get("pin_user_name"))

                            // Pins are drawn even when they collide with other symbols, and they
                            // do not push other symbols out, so members standing close together
                            // all stay visible.
                            iconAllowOverlap(true)
                            iconIgnorePlacement(true)
                            iconAnchor(IconAnchor.BOTTOM)
                            iconSize(1.0)

                            // Mapbox places and draws features with lower sort keys first, so
                            // among overlapping pins the one with the greater latitude is drawn on
                            // top.
                            symbolSortKey(Expression.get("z_order_lat"))
                        }
                    },
                    MapLayerFold.WAYPOINT,
                )
            }
            // Runs on every call, so a layer that already existed but was hidden is shown again.
            showLocationSharingLayer()
        }
    }

    /**
     * Replaces all features with an empty collection; it does nothing when no style is loaded or
     * the source has not been created.
     */
    private fun clearLocationSharingReport() {
        mapView.style?.getSourceAs<GeoJsonSource>(LOCATION_SHARING_SOURCE)?.featureCollection(
            FeatureCollection.fromFeatures(emptyList()),
        )
    }

    /**
     * Rebuilds the whole feature set on each call instead of diffing. Members whose points are
     * null or empty produce no feature, and only each member's first point is used. If
     * addLocationSharingLayer has not created the source yet, both the clear and the final write
     * are dropped.
     */
    override suspend fun updateLocationSharingReport(members: Set<LocationSharingMember>) {
        clearLocationSharingReport()
        val featureList = buildList {
            members.forEach { member ->
                val info = member.points
                info?.firstOrNull()?.let { point ->
                    val geoJsonFeature =
                        Feature.fromGeometry(
                            Point.fromLngLat(
                                point.longitude,
                                point.latitude,
                            ),
                        )
                    // The latitude is stored again as a number for the layer's symbolSortKey; for
                    // example, a pin at 47.5 sorts after one at 47.2 and is drawn over it.
                    geoJsonFeature.addNumberProperty(Z_ORDER_LAT_PROP, point.latitude)
                    geoJsonFeature.addStringProperty(PIN_IMAGE_PROP, member.id)
                    // The four icon names are built from the member id, so the layer's switchCase
                    // shows a pin only if the style has an image registered under exactly the
                    // chosen name.
                    geoJsonFeature.addStringProperty(PIN_IMAGE_ONLINE_PROP, "${member.id}-online")
                    geoJsonFeature.addStringProperty(PIN_IMAGE_OFFLINE_PROP, "${member.id}-offline")
                    geoJsonFeature.addStringProperty(
                        PIN_IMAGE_ONLINE_INITIALS_PROP,
                        "${member.id}-initials-online",
                    )
                    geoJsonFeature.addStringProperty(
                        PIN_IMAGE_OFFLINE_INITIALS_PROP,
                        "${member.id}-initials-offline",
                    )
                    geoJsonFeature.addBooleanProperty(PIN_IMAGE_ONLINE_PROP_CONDITION, member.isOnline)
                    // This test is only for null, while the label below checks for null or empty;
                    // an empty url therefore selects a photo icon and also produces initials text.
                    geoJsonFeature.addBooleanProperty(PIN_HAS_IMAGE_PROP, member.url != null)
                    // The label holds the member's initials only when the url is null or empty;
                    // otherwise an empty string leaves the pin unlabelled.
                    geoJsonFeature.addStringProperty(
                        PIN_INITIALS_PROP,
                        if (!member.url.isNullOrEmpty()) "" else member.nameInitials,
                    )
                    // getDimension returns a pixel value already scaled for the device; it is
                    // divided by the density and stored on every feature.
                    geoJsonFeature.addNumberProperty(
                        TEXT_SIZE_PROP,
                        mapView.context.resources.getDimension(R.dimen.location_sharing_text_size) /
                            mapView.context.resources.displayMetrics.density,
                    )
                    // Online members get black labels and offline members grey, matching the
                    // online or offline icon the layer picks.
                    geoJsonFeature.addStringProperty(
                        TEXT_COLOR_PROP,
                        member.isOnline.let { if (it) "#000000" else "#6C6C6C" },
                    )
                    add(geoJsonFeature)
                }
            }
        }
        // Replaces every feature in the source in one call.
        mapView.style?.getSourceAs<GeoJsonSource>(LOCATION_SHARING_SOURCE)?.featureCollection(
            FeatureCollection.fromFeatures(featureList),
        )
    }

    private fun getLocationSharingLayer(): SymbolLayer? {
        return mapView.style?.getLayerAs<SymbolLayer>(
            LOCATION_SHARING_PIN_LAYER_SOURCE,
        )
    }

    /**
     * Can be called by other code to restore visibility; it returns silently when the style or the
     * layer is absent.
     */
    fun showLocationSharingLayer() {
        getLocationSharingLayer()?.let {
            it.visibility(Visibility.VISIBLE)
        }
    }

    companion object {
        private const val LOCATION_SHARING_SOURCE = "location_sharing"
        private const val LOCATION_SHARING_PIN_LAYER_SOURCE = "location-sharing-pin-layer-id"

        /**
         * These values are the feature property keys the layer reads. The expression in
         * addLocationSharingLayer spells several of them as literals, so a change here must be
         * made there too.
         */
        private const val Z_ORDER_LAT_PROP = "z_order_lat"
        private const val PIN_IMAGE_PROP = "pin_image"
        private const val PIN_IMAGE_ONLINE_PROP = "online_image_property"
        private const val PIN_IMAGE_OFFLINE_PROP = "offline_image_property"
        private const val PIN_IMAGE_ONLINE_INITIALS_PROP = "online_white_image_property"
        private const val PIN_IMAGE_OFFLINE_INITIALS_PROP = "offline_white_image_property"
        private const val PIN_IMAGE_ONLINE_PROP_CONDITION = "is_online"
        private const val PIN_HAS_IMAGE_PROP = "has_image"
        private const val PIN_INITIALS_PROP = "pin_user_name"
        private const val TEXT_SIZE_PROP = "text_size"
        private const val TEXT_COLOR_PROP = "text_color"
    }
}

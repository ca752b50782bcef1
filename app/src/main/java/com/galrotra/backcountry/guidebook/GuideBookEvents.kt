/*
 * Tracks one guidebook analytics event at a time in file-level state that every caller shares.
 * beginGuidebookEvent ends any open event, resolves an origin, records the start time and seeds
 * the map with attributes of the entry being shown. While the event is open, the add functions
 * record tabs, links, read-more names, photos and expansion. endGuidebookEvent adds the elapsed
 * seconds and the de-duplicated lists, converts every value to a string, sends the event and
 * clears the map, so calls must follow begin, add, end order.
 */
package com.galrotra.backcountry.guidebook

import androidx.compose.runtime.Composable
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.backcountry.guidebook.SnowGuideNavigationEntry.SnowRegionEntry
import com.galrotra.backcountry.guidebook.SnowGuideNavigationEntry.SnowRouteEntry
import com.galrotra.backcountry.guidebook.SnowGuideNavigationEntry.SnowTelemetryEntry
import com.galrotra.backcountry.guidebook.SnowGuideNavigationEntry.SnowZoneEntry
import com.galrotra.supergraph.type.RoutePromotionReason

/**
 * Returns the receiver only when it is an Origin; any other type, or null, gives null.
 */
fun Any?.toOriginOrNull(): Origin? = this as? Origin

/**
 * Start of the open event in epoch milliseconds; dismissal_time is measured from this value.
 */
private var eventStartTime = 0L
fun SnowGuideNavigationEntry.beginGuidebookEvent(
    previousNavEntry: SnowGuideNavigationEntry?,
    contentSource: String?,
    origin: Origin?,
    send: SendAnalyticsEventUseCase,
) {
    // An event that is still open is sent before a new one replaces it.
    if (guidebookEventMap != null) {
        endGuidebookEvent(send)
    }
    // An explicit origin wins; otherwise the previous entry's type decides, and an unrecognized or
    // null previous entry returns early with no event open.
    val origin = origin ?: when (previousNavEntry) {
        is SnowRegionEntry -> Origin.REGION
        is SnowZoneEntry -> Origin.ZONE
        is SnowRouteEntry -> Origin.ROUTE
        is SnowTelemetryEntry -> Origin.SNOTEL
        else -> return
    }
    eventStartTime= System.currentTimeMillis()
    guidebookEventMap = hashMapOf("origin" to origin.origin)
    // A null source becomes the text "null", so content_source is still recorded.
    val contentSource = contentSource.toString()
    when (this) {
        is SnowRegionEntry -> { addGuidebookRichMarketingAttributes(contentSource) }
        is SnowZoneEntry -> { addGuidebookRichMarketingAttributes(contentSource) }
        is SnowRouteEntry -> { addGuidebookRichMarketingAttributes(contentSource) }
        is SnowTelemetryEntry -> { addGuidebookPointMarketingAttributes() }
        else -> { }
    }
}
/**
 * Last value passed to addGuidebookAttributeExpanded; endGuidebookEvent ORs it into expanded_card.
 */
private var expanded_card: Boolean = false
/**
 * Non-null only while an event is open; writes made through it do nothing otherwise.
 */
private var guidebookEventMap: MutableMap<String, Any>? = null
/**
 * These lists collect names whether or not an event is open, and only ending an open event empties
 * them.
 */
private val tabsViewed = mutableListOf<String>()
private val externalLinksClicked = mutableListOf<String>()
private val readMoreClicked = mutableListOf<String>()
private val layers = mutableListOf<String>()

fun addGuidebookTabViewed(tabName: String) = tabsViewed.add(tabName)
fun addGuidebookExternalLinkClicked(linkName: String) = externalLinksClicked.add(linkName)
/**
 * Values that are not strings are ignored.
 */
fun addGuidebookReadMoreViewed(readMoreName: Any?) = (readMoreName as? String)?.let { readMoreClicked.add(it) }
fun addGuidebookPhotosViewed() =  guidebookEventMap?.set("photos_viewed", true)
fun addGuidebookAttributeExpanded(expanded: Boolean) {
    expanded_card = expanded
    // Once any call passes true, the stored flag stays true: true then false gives true || false =
    // true.
    guidebookEventMap?.let { map ->
        map["expanded_card"] = map["expanded_card"] as? Boolean ?: false || expanded_card
    }
}

private fun addGuidebookAttribute(key: String, value: Any) = guidebookEventMap?.put(key, value)
private fun addGuidebookAttributes(vararg pairs: Pair<String, Any?>) {
    // Null values are skipped, so their keys stay absent rather than being set to null.
    pairs.forEach { (key, value) -> value?.let { addGuidebookAttribute(key, it) } }
}
fun endGuidebookEvent(send: SendAnalyticsEventUseCase) {
    val current = guidebookEventMap
    if (current != null) {
        current["expanded_card"] = current["expanded_card"] as? Boolean ?: false || expanded_card
        // Integer division gives whole seconds, so 2500 ms is recorded as 2.
        current["dismissal_time"] = (System.currentTimeMillis() - eventStartTime) / 1000
        current["offline_status"] = "online"
        // distinct keeps first-seen order, so ["A","B","A"] gives "A, B"; the list is cleared
        // after it is joined.
        current["layers"] = layers.distinct().joinToString(", ").also { layers.clear() }
        current["tabs_viewed"] = tabsViewed.distinct().joinToString(", ").also { tabsViewed.clear() }
        current["external_links_clicked"] = externalLinksClicked.distinct().joinToString(", ").also { externalLinksClicked.clear() }
        current["read_more"] = readMoreClicked.distinct().joinToString(", ").also { readMoreClicked.clear() }
        // Every value is stringified because the event carries a String-to-String map.
        val final = mutableMapOf<String, String>()
        current.forEach { (key, value) ->
            final[key] = value.toString()
        }
        send(AnalyticsEvent.GuideBookEvent(final))
    }
    // Cleared even when nothing was open, so later add calls are ignored until the next begin.
    guidebookEventMap = null
}

private fun SnowGuideNavigationEntry.SnowRegionEntry.addGuidebookRichMarketingAttributes(
    contentSource: String
) {
    // A missing location or missing coordinates leaves lat_long out.
    val coordinateString = snowRegion.location?.coordinates()?.let { coordinates ->
        coordinates.toCoordinateString()
    }
    addGuidebookAttributes(
        "lat_long" to coordinateString,
        "first_result_name" to snowRegion.name,
        "first_result_type" to "Region",
        "parent" to snowRegion.name,
        "content_id" to snowRegion.id,
        "rich_content" to true,
        "content_source" to contentSource,
    )
}

private fun SnowGuideNavigationEntry.SnowZoneEntry.addGuidebookRichMarketingAttributes(
    contentSource: String
) {
    val coordinateString = snowZone.location?.coordinates()?.let { coordinates ->
        coordinates.toCoordinateString()
    }
    addGuidebookAttributes(
        "lat_long" to coordinateString,
        "first_result_name" to snowZone.name,
        "first_result_type" to "Zone",
        "parent" to snowZone.region?.name,
        "content_id" to snowZone.id,
        "rich_content" to true,
        "photos_viewed" to false,
        "content_source" to contentSource,
    )
}

private fun SnowGuideNavigationEntry.SnowRouteEntry.addGuidebookRichMarketingAttributes(
    contentSource: String
) {
    val snowRouteModel = snowRoute.route.snowRouteModel
    val coordinateString = snowRouteModel.location?.coordinates()?.let { coordinates ->
        coordinates.toCoordinateString()
    }
    addGuidebookAttributes(
        "lat_long" to coordinateString,
        "first_result_name" to snowRouteModel.name,
        "first_result_type" to "Route",
        "parent" to snowRouteModel.snowAreas?.getOrNull(0)?.onSnowRegion?.name,
        "content_id" to snowRouteModel.id,
        "rich_content" to true,
        "photos_viewed" to false,
        "content_source" to contentSource,
        "promotion_reasons" to snowRouteModel.promotionReasons?.toAnalyticsString()
    )
}

/**
 * Drops UNKNOWN__ and yields null when nothing remains, so the key is omitted; [A, UNKNOWN__, B]
 * gives "A,B".
 */
private fun List<RoutePromotionReason>.toAnalyticsString(): String? =
    mapNotNull { reason -> reason.name.takeIf { reason != RoutePromotionReason.UNKNOWN__ } }
        .ifEmpty { null }
        ?.joinToString(",")

private fun SnowGuideNavigationEntry.SnowTelemetryEntry.addGuidebookPointMarketingAttributes() {
    // Without measurements no attributes are added, and the event carries only its origin.
    snoTelMeasurements?.let { model ->
        val coordinateString = model.station.location?.let { "${it.lat},${it.lon}" }
        addGuidebookAttributes(
            "lat_long" to coordinateString,
            "first_result_name" to model.station.name,
            "first_result_type" to "Snotel",
            "parent" to "null",
            "rich_content" to false,
            "content_id" to model.station.id,
            "read_more" to "",
            "content_source" to "null",
        )
    }
}

// Turns a [lon, lat] pair into "lat,lon"; anything other than two values gives "".
fun List<Double>?.toCoordinateString() =
    if (this == null || size != 2) ""
    else this.reversed().map { it.toString() }.reduce { acc, s -> "$acc,$s" }.removePrefix(",")

/**
 * Runs the block immediately and returns its result.
 */
fun analytics(block : () -> Unit) = block()

@Composable
fun Analytics(block: @Composable () -> Unit) = block()

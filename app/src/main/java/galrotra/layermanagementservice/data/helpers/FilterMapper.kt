/*
 * Builds the map filter for one stylesheet layer drawn by a user layer. It combines the layer's
 * own filter with a by_state land filter and with GMU filters taken from the additional filters.
 * GMU filters stay stored across calls, so one user layer's result can include GMU filters stored
 * earlier by other user layers on the same stylesheet layer. The pieces are joined as JSON text
 * and parsed back into a JSONArray.
 */
package galrotra.layermanagementservice.data.helpers

import galrotra.layermanagementservice.LMSSubscription
import galrotra.layermanagementservice.SubscriptionLevel
import galrotra.layermanagementservice.data.usecases.PublicLandsFilterMapper
import galrotra.layermanagementservice.domain.Filter
import galrotra.layermanagementservice.domain.StylesheetLayer
import org.json.JSONArray
import org.json.JSONException
import timber.log.Timber

class FilterMapper(private val landsFilter: PublicLandsFilterMapper) {

    /**
     * Kept across calls and keyed by stylesheet layer id, then user layer id, so a GMU filter stays
     * stored until a call with enabled false removes it, and the user layers that draw the same
     * stylesheet layer combine their filters on it.
     */
    private val allGMUFilters = mutableMapOf<String, MutableMap<String, JSONArray>>()

    private enum class FilterTypes(val type: String) {
        BY_STATE("by_state"),
        GMU("gmu")
    }

    operator fun invoke(
        subscription: LMSSubscription,
        userLayerId: String,
        styleLayer: StylesheetLayer,
        additionalFilter: List<Filter>?,
        enabled: Boolean
    ): JSONArray? {
        // With no additional filters, the style filter is returned as it is, or a JSONArray
        // holding one empty string when the layer has no filter.
        if (additionalFilter.isNullOrEmpty()) return styleLayer.filter ?: JSONArray(listOf(""))

        var addLandFilter = false
        val allFilters = mutableMapOf<String, JSONArray>()
        val gmuFilters = allGMUFilters.getOrPut(styleLayer.stylesheetLayerId) { mutableMapOf() }

        for (filter in additionalFilter) {
            if (filter.excludedStylesheetLayerIds?.contains(styleLayer.stylesheetLayerId) == true) continue

            when (filter.type) {
                FilterTypes.BY_STATE.type -> addLandFilter = true
                FilterTypes.GMU.type -> tryJSONArray(filter.metadata.toString())?.let { gmuFilters[userLayerId] = it }
            }
        }
        if (gmuFilters.containsKey(userLayerId)) {
            // When the user layer is disabled, its stored GMU entry is removed before the copy, so
            // only the other user layers' GMU filters still apply.
            if (!enabled) gmuFilters.remove(userLayerId)
            allFilters.putAll(gmuFilters)
        }

        // ELITE subscriptions never get the land filter; other levels get one built from their
        // locations, or an empty array if it cannot be parsed.
        if (addLandFilter && subscription.subscriptionLevel != SubscriptionLevel.ELITE) {
            allFilters["landFilter"] = tryJSONArray(landsFilter(subscription.locations.orEmpty()).toString()) ?: JSONArray()
        }

        // Extract the JSONArray values from the map
        val allFilterValues = allFilters.values.joinToString(",") { it.toString() }
        // For a style filter F and collected filters A and B the result is ["all", F, ["any", A,
        // B]]; with no style filter and only A it is A alone.
        val allFiltersJoined = when {
            allFilters.isEmpty() -> return styleLayer.filter ?: JSONArray()
            styleLayer.filter != null && allFilters.size > 1 -> """["all", ${styleLayer.filter}, ["any", $allFilterValues]]"""
            styleLayer.filter != null -> """["all", ${styleLayer.filter}, $allFilterValues]"""
            allFilters.size > 1 -> """["any", $allFilterValues]"""
            else -> allFilterValues
        }
        // Convert the combined JSON string to a JSONArray
        return tryJSONArray(allFiltersJoined)
    }

    private fun tryJSONArray(string: String): JSONArray? {
        var result: JSONArray? = null
        try {
            result = JSONArray(string)
        } catch (e: JSONException) {
            Timber.e("Could not parse $string as JSON, $e")
        }

        return result
    }
}

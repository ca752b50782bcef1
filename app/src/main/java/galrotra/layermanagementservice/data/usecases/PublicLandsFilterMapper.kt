/*
 * Builds a nested JSON array filter string from a list of locations, grouping them by country
 * code. Each country becomes an "all" clause that requires the country and, unless it is
 * whole-country, an "any" of its states. Several countries are combined under an outer "any".
 */
package galrotra.layermanagementservice.data.usecases

import galrotra.layermanagementservice.LMSLocation

class PublicLandsFilterMapper {

    operator fun invoke(locations: List<LMSLocation>): String? {
        return publicLandFilter(locations)
    }

    /**
     * @param [locations] is a list of [LMSLocation]. Produces a map of [String] to [List] of [String]
     */
    private fun mapOfLocations(locations: List<LMSLocation>): Map<String, List<String>> {
        val map = mutableMapOf<String, List<String>>()
        locations.forEach { LMSLocation ->
            val country = LMSLocation.countryCode.toString()
            val state = LMSLocation.subdivision.toString()
            // Countries keep first-seen order because mutableMapOf preserves insertion order, and
            // a repeated state is appended again rather than merged.
            map[country] = if (map.containsKey(country)) {
                map[country]!!.plus(state)
            } else {
                listOf(state)
            }
        }
        return map
    }

    private fun publicLandFilter(locations: List<LMSLocation>): String? {
        val mapOfLocations = mapOfLocations(locations)
        var publicLandsFilter = ""

        // Empty input gives null, not an empty string.
        if (locations.isEmpty()) {
            return null
        }

        // Begin multiple country filter based on number of countries
        if (mapOfLocations.size > 1) {
            publicLandsFilter += "[\"any\","
        }

        // For US with CO and UT this yields
        // ["all",["has","data:country:US"],["any",["has","data:state:CO"],["has","data:state:UT"]]].
        mapOfLocations.entries.forEachIndexed { countryIndex, (country, states) ->
            publicLandsFilter += "[\"all\",[\"has\",\"data:country:$country\"]"

            // An empty subdivision string anywhere in a country's list makes the whole country
            // match and drops all of its states.
            if (states.contains("")) {
                publicLandsFilter += "]"
            } else {
                publicLandsFilter += ",[\"any\","
                states.forEachIndexed { stateIndex, state ->
                    publicLandsFilter += "[\"has\",\"data:state:$state\"]"
                    publicLandsFilter += if (stateIndex < states.lastIndex) {
                        ","
                    } else {
                        "]"
                    }
                }
                publicLandsFilter += "]"
            }

            publicLandsFilter += if (countryIndex + 1 < mapOfLocations.keys.size) {
                ","
            } else {
                ""
            }
        }

        // End multiple country filter
        if (mapOfLocations.size > 1) {
            publicLandsFilter += "]"
        }

        return publicLandsFilter
    }
}

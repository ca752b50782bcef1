package com.galrotra.galrotra.mountainproject.util

import androidx.annotation.StringRes
import com.galrotra.galrotra.R

/**
 * Enum class defining the various styles of climbing.
 *
 * @property serviceKeyName Key name used by the service to identify the style of climbing.
 * @property tileKeyName Key name used on climbing map tiles.
 * @property displayName String resource for the route stat label of the ClimbRouteType
 * @property description The description of the route type
 */
enum class ClimbRouteType(
    val serviceKeyName: String,
    val tileKeyName: String,
    @param:StringRes val displayName: Int,
    @param:StringRes private val description: Int
) {
    /**
     * Both keys are stripped from route counts in toClimbAreaListItemData so the total is never
     * shown as a route type.
     */
    TOTAL(
        serviceKeyName = "total",
        tileKeyName = "data:num_routes",
        displayName = R.string.climbing_total_routes_stat,
        description = R.string.trail_description_climb
    ),
    /**
     * The empty tile key means this type is found only by its service key.
     */
    ROCK(
        serviceKeyName = "rock",
        tileKeyName = "",
        displayName = R.string.climbing_rock_routes_stat,
        description = R.string.trail_description_climb
    ),
    ICE(
        serviceKeyName = "ice",
        tileKeyName = "",
        displayName = R.string.climbing_ice_routes_stat,
        description = R.string.climbing_ice_description
    ),
    BOULDER(
        serviceKeyName = "boulder",
        tileKeyName = "data:num_boulder",
        displayName = R.string.climbing_boulder_routes_stat,
        description = R.string.climbing_boulder_description
    ),
    AID(
        serviceKeyName = "aid",
        tileKeyName = "",
        displayName = R.string.climbing_aid_routes_stat,
        description = R.string.climbing_aid_description
    ),
    MIXED(
        serviceKeyName = "mixed",
        tileKeyName = "",
        displayName = R.string.climbing_mixed_routes_stat,
        description = R.string.climbing_mixed_description
    ),
    SPORT(
        serviceKeyName = "sport",
        tileKeyName = "data:num_sport",
        displayName = R.string.climbing_sport_routes_stat,
        description = R.string.climbing_sport_description
    ),
    TRAD(
        serviceKeyName = "trad",
        tileKeyName = "data:num_trad",
        displayName = R.string.climbing_trad_routes_stat,
        description = R.string.climbing_trad_description
    ),
    ALPINE(
        serviceKeyName = "alpine",
        tileKeyName = "",
        displayName = R.string.climbing_alpine_routes_stat,
        description = R.string.climbing_alpine_description
    ),
    TOPROPE(
        serviceKeyName = "toprope",
        tileKeyName = "data:num_tr",
        displayName = R.string.climbing_top_rope_routes_stat,
        description = R.string.climbing_top_rope_description
    ),
    /**
     * The empty service key means this type is found only by its tile key.
     */
    ICE_MIXED(
        serviceKeyName = "",
        tileKeyName = "data:num_icemixed",
        displayName = R.string.climbing_ice_mixed_routes_stat,
        description = R.string.climbing_ice_mixed_description
    );

    companion object {
        /**
         * Returns the [ClimbRouteType] instance corresponding to the provided key name.
         *
         * @param keyName The key name representing the climbing route type.
         * @return The [ClimbRouteType] instance matching the key name, or null if not found.
         */
        fun getInstance(keyName: String): ClimbRouteType? {
            // Blank input is rejected first because several entries have an empty tileKeyName or
            // serviceKeyName, and find would otherwise return the first of them (ROCK).
            if (keyName.isBlank()) return null
            // Only the exact uppercase "TR" maps here. Other casings go to the lookup below, and
            // no entry has "tr" as a key.
            return if (keyName == "TR") TOPROPE else {
                // Every stored key is lowercase, so this makes matching case-insensitive. For
                // example, "SPORT" and "data:num_sport" both resolve to SPORT.
                val string = keyName.lowercase()
                entries.find { it.serviceKeyName == string || it.tileKeyName == string }
            }
        }
    }
}

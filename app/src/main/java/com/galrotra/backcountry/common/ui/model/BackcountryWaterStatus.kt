/*
 * Turns a place's lists of present and absent amenity slugs into one water status for display.
 * Each status carries a label string, an icon, a disabled flag and an optional slug. fromAmenities
 * maps both lists through fromSlug and returns UNKNOWN, with an error log, when the lists
 * contradict each other; otherwise it picks the strongest status present.
 */
package com.galrotra.backcountry.common.ui.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galrotra.backcountry.R
import timber.log.Timber

/**
 * Only UNKNOWN uses the unavailable icon and shows as disabled. NONE and UNKNOWN have no slug, so
 * no amenity string maps to them.
 */
enum class BackcountryWaterStatus(@param:StringRes val displayValueRes: Int, @param:DrawableRes val iconRes: Int, val showsDisabled: Boolean, val amenitySlug: String?) {
    WATER(R.string.water_type_available, R.drawable.ic_outline_water_drop_24, false, "water"),
    POTABLE(R.string.water_type_potable, R.drawable.ic_outline_water_drop_24, false, "potable-water"),
    NON_POTABLE(R.string.water_type_non_potable, R.drawable.ic_outline_water_drop_24, false, "non-potable-water"),
    NONE(R.string.water_type_none, R.drawable.ic_outline_water_drop_24, false, null),
    UNKNOWN(R.string.water_type_unknown, R.drawable.ic_outline_water_unavailable_24, true, null),
    ;

    companion object {
        fun fromAmenities(amenitiesPresent: List<String>, amenitiesAbsent: List<String>): BackcountryWaterStatus {
            // Map relevant slugs to statuses
            val presentStatuses = amenitiesPresent.mapNotNull(::fromSlug).toSet()
            // Slugs unrelated to water drop out here, and repeated slugs collapse in the sets.
            val absentStatuses = amenitiesAbsent.mapNotNull(::fromSlug).toSet()

            // Look for amenity list conflict: present in both lists or "WATER" is absent while another water status is present
            val hasStatusConflict = absentStatuses.any(presentStatuses::contains) ||
                    (WATER in absentStatuses && presentStatuses.isNotEmpty())

            // Known conflict, report unknown
            if (hasStatusConflict) {
                // For example, present ["potable-water"] with absent ["water"] is a conflict, and
                // so is any one water slug that appears in both lists.
                val error = IllegalStateException()
                val errorMessage = "Amenity lists contain at least one water conflict:\n" +
                        "- presentSlugs: %s\n" +
                        "- absentSlugs: %s"
                // Timber fills the two %s placeholders with the raw slug lists, in the order
                // given.
                Timber.e(error, errorMessage, amenitiesPresent, amenitiesAbsent)
                return UNKNOWN
            }

            // Prioritize status: POTABLE -> NON_POTABLE -> WATER -> NONE -> UNKNOWN
            return when {
                POTABLE in presentStatuses -> POTABLE
                NON_POTABLE in presentStatuses -> NON_POTABLE
                WATER in presentStatuses -> WATER
                // If no water slug is present but at least one is absent, for example absent
                // ["water"], the result is NONE. If both lists are empty, the result is UNKNOWN.
                absentStatuses.isNotEmpty() -> NONE
                else -> UNKNOWN
            }
        }

        /**
         * Yields the three non-null slugs, those of WATER, POTABLE and NON_POTABLE.
         */
        fun getWaterSlugs(): Set<String> = entries.mapNotNull { it.amenitySlug }.toSet()
        private fun fromSlug(slug: String) = entries.find { it.amenitySlug == slug }
    }
}

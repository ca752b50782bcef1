package com.galrotra.backcountry.common.ui.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galrotra.backcountry.R

/**
 * The toilets at a place, from its amenities, as BackcountryWaterStatus gives its water.
 */
enum class BackcountryToiletStatus(@param:StringRes val displayValueRes: Int, @param:DrawableRes val iconRes: Int, val showsDisabled: Boolean, val amenitySlug: String?) {
    FLUSH(R.string.toilet_type_flush, R.drawable.ic_outline_toilet_24, false, "toilet-flush"),
    VAULT(R.string.toilet_type_vault, R.drawable.ic_outline_toilet_24, false, "toilet-vault"),
    TOILET(R.string.toilet_type_available, R.drawable.ic_outline_toilet_24, false, "toilet"),
    NONE(R.string.toilet_type_none, R.drawable.ic_outline_toilet_24, false, null),
    UNKNOWN(R.string.toilet_type_unknown, R.drawable.ic_outline_toilet_unavailable_24, true, null),
    ;

    companion object {
        /** The slugs of the toilet amenities. */
        val toiletSlugs: Set<String> = entries.mapNotNull { it.amenitySlug }.toSet()

        /**
         * A present toilet of a kind wins (flush, then vault, then any); an absent one alone means
         * none; a slug both present and absent, or no toilet slug at all, leaves it unknown.
         */
        fun fromAmenities(amenitiesPresent: List<String>, amenitiesAbsent: List<String>): BackcountryToiletStatus {
            val present = amenitiesPresent.mapNotNull(::fromSlug).toSet()
            val absent = amenitiesAbsent.mapNotNull(::fromSlug).toSet()
            if (absent.any(present::contains) || (TOILET in absent && present.isNotEmpty())) return UNKNOWN
            return when {
                FLUSH in present -> FLUSH
                VAULT in present -> VAULT
                TOILET in present -> TOILET
                absent.isNotEmpty() -> NONE
                else -> UNKNOWN
            }
        }

        private fun fromSlug(slug: String) = entries.find { it.amenitySlug == slug }
    }
}

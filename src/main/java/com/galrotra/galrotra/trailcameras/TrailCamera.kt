/*
 * Models a trail camera record with its current and past placements, notes and display color.
 * Stored UTC timestamps are exposed as device-local values through computed getters. The
 * foreground color is found by matching the camera color against the app's waypoint background
 * colors. The nested enums feed creation dropdowns through a string resource ID and an optional
 * format argument.
 */
package com.galrotra.galrotra.trailcameras

import android.content.Context
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.map.geometry.ONXGeometry
import com.galrotra.map.location.compass.CompassDirection
import com.galrotra.galrotra.R
import com.galrotra.galrotra.markups.waypoints.AppWaypoints
import com.galrotra.galrotra.trailcameras.ui.TrailCameraDropdownOption
import java.time.LocalDateTime
import java.time.ZoneId

data class TrailCamera(
    val id: String,
    val name: String,
    private val brand: String,
    private val model: String,
    private val lastChangedBatteriesUTC: LocalDateTime?,
    private val lastChangedSDCardUTC: LocalDateTime?,
    val isDeleted: Boolean,
    val currentlyInField: Boolean,
    val currentPlacement: Placement?,
    val historicalPlacements: List<HistoricalPlacement>,
    private val notes: List<Note>,
    val color: RGBAColor
) {
    /**
     * Only empty strings are dropped, so brand "Bushnell" with model "" gives "Bushnell". A
     * whitespace-only part passes isNotEmpty and is kept.
     */
    val brandAndModel get() = listOf(brand, model).filter { it.isNotEmpty() }.joinToString(separator = " ")

    /**
     * A null or blank placement name is dropped, and so is an empty brandAndModel. For example,
     * "Bushnell Core" placed at "North Ridge" gives "Bushnell Core | North Ridge", while no
     * placement gives just "Bushnell Core".
     */
    val brandAndModelAndLocation get() = listOf(brandAndModel, currentPlacement?.name).filter { it.isNotNullNorBlank() }.joinToString(separator = " | ")

    // Stored dates are UTC; these convert them to the device's time zone for display.
    val lastChangedBatteriesLocal: LocalDateTime?
        get() = lastChangedBatteriesUTC?.atZone(ZoneId.of("UTC"))?.withZoneSameInstant(ZoneId.systemDefault())?.toLocalDateTime()

    /**
     * This uses the same UTC-to-local shift as the battery date. For example, 12:00 UTC on a
     * device in a UTC-5 zone reads 07:00, and a null value stays null.
     */
    val lastChangedSDCardLocal: LocalDateTime?
        get() = lastChangedSDCardUTC?.atZone(ZoneId.of("UTC"))?.withZoneSameInstant(ZoneId.systemDefault())?.toLocalDateTime()

    /**
     * Each non-default waypoint color pair's background resource is resolved against this context
     * and compared as an Android int with the camera color. The first exact match supplies its
     * paired foreground resource.
     */
    fun getForegroundColor(context: Context): RGBAColor {
        val match = AppWaypoints.getAllNonDefaultColors(true).firstOrNull { colorResToForegroundColorRes ->
            color.toAndroidColor() == ContextCompat.getColor(context, colorResToForegroundColorRes.backgroundColor)
        }

        // Any camera color without an exact match, including a near miss, falls back to the
        // default waypoint foreground.
        val res = match?.foregroundColor ?: R.color.waypoint_default_foreground
        val color = ContextCompat.getColor(context, res)
        return RGBAColor(color)
    }

    /**
     * Returns the first note in list order, or null when there are none.
     */
    fun getFirstNote() = notes.firstOrNull()

    data class Note(
        val content: String,
        val createdAt: LocalDateTime?,
        val updatedAt: LocalDateTime?,
        val maxCharacters: Int = 512
    )
    data class Placement(
        val name: String,
        private val placedAtUTC: LocalDateTime?,
        val location: ONXGeometry.ONXPoint,
        val orientation: Orientation
    ) {
        val placedAtLocal get() = placedAtUTC?.atZone(ZoneId.of("UTC"))?.withZoneSameInstant(ZoneId.systemDefault())?.toLocalDateTime()
    }
    data class HistoricalPlacement(
        val name: String,
        private val placedAtUTC: LocalDateTime?,
        private val removedAtUTC: LocalDateTime?,
        val location: ONXGeometry.ONXPoint,
        private val orientation: Orientation
    ) {
        val placedAtLocal get() = placedAtUTC?.atZone(ZoneId.of("UTC"))?.withZoneSameInstant(ZoneId.systemDefault())?.toLocalDateTime()
        /**
         * Each timestamp converts on its own, so either one can be null independently of the
         * other.
         */
        val removedAtLocal get() = removedAtUTC?.atZone(ZoneId.of("UTC"))?.withZoneSameInstant(ZoneId.systemDefault())?.toLocalDateTime()
    }
    /**
     * A null direction means the orientation is unknown. Because this is a data class, any
     * Orientation(null) equals UNKNOWN.
     */
    data class Orientation(private val direction: CompassDirection?) {
        companion object {
            val UNKNOWN = Orientation(null)
        }

        @StringRes
        fun toStringResource(): Int {
            // A null direction falls back to the generic unknown-direction string.
            return direction?.longResource ?: R.string.trail_cameras_direction_name_unknown
        }
    }

    enum class BatteryCount(val amount: Int): TrailCameraDropdownOption {
        SIX(6),
        EIGHT(8),
        TEN(10),
        TWELVE(12),
        FOURTEEN(14),
        SIXTEEN(16),
        EIGHTEEN(18),
        TWENTY(20);

        /**
         * Every entry shares one format string and passes its amount as the argument, so TEN
         * formats with 10.
         */
        override val ID: Int = R.string.trail_cameras_create_battery_count
        override val varArgs: Any = amount

        companion object {
            /**
             * The list is ascending and matches the declaration order.
             */
            fun allOrdered(): List<BatteryCount> = listOf(SIX, EIGHT, TEN, TWELVE, FOURTEEN, SIXTEEN, EIGHTEEN, TWENTY)
        }
    }

    enum class SDCardCapacity(val amount: Int): TrailCameraDropdownOption {
        EIGHT(8),
        SIXTEEN(16),
        THIRTY_TWO(32),
        SIXTY_FOUR(64),
        ONE_HUNDRED_TWENTY_EIGHT(128),
        TWO_HUNDRED_FIFTY_SIX(256),
        FIVE_HUNDRED_TWELVE(512);

        /**
         * Every entry shares the gigabyte format string with its amount, so SIXTY_FOUR formats
         * with 64.
         */
        override val ID: Int = R.string.trail_cameras_create_sd_capacity_in_gb
        override val varArgs: Any = amount

        companion object {
            fun allOrdered(): List<SDCardCapacity> = listOf(EIGHT, SIXTEEN, THIRTY_TWO, SIXTY_FOUR,
                ONE_HUNDRED_TWENTY_EIGHT, TWO_HUNDRED_FIFTY_SIX, FIVE_HUNDRED_TWELVE)
        }
    }

    enum class Brand(val id: Int): TrailCameraDropdownOption {
        BROWNING(R.string.trail_cameras_create_brand_browning),
        BUSHNELL(R.string.trail_cameras_create_brand_bushnell),
        COVERT(R.string.trail_cameras_create_brand_covert),
        CUDDEBACK(R.string.trail_cameras_create_brand_cuddeback),
        EXODUS(R.string.trail_cameras_create_brand_exodus),
        MOULTRIE(R.string.trail_cameras_create_brand_moultrie),
        RECONYX(R.string.trail_cameras_create_brand_reconyx),
        RIDGETEC(R.string.trail_cameras_create_brand_ridgetec),
        SCOUTEK(R.string.trail_cameras_create_brand_scoutek),
        SPARTAN(R.string.trail_cameras_create_brand_spartan),
        SPYPOINT(R.string.trail_cameras_create_brand_spypoint),
        STEALTHCAM(R.string.trail_cameras_create_brand_stealthcam),
        TACTACAM(R.string.trail_cameras_create_brand_tactacam),
        OTHER(R.string.trail_cameras_create_brand_other);

        /**
         * Each brand supplies its own string resource and no format argument.
         */
        override val ID: Int = id
        override val varArgs: Any? = null

        companion object {
            fun allOrdered(): List<Brand> = listOf(
                BROWNING, BUSHNELL, COVERT, CUDDEBACK, EXODUS, MOULTRIE, RECONYX, RIDGETEC, SCOUTEK,
                SPARTAN, SPYPOINT, STEALTHCAM, TACTACAM, OTHER
            )
        }
    }

    enum class TrailCameraType {
        SD_CARD,
        CELLULAR
    }
}

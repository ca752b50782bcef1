/*
 * Models a trail camera: its identity, hardware options, current and past placements, notes and
 * display colour, with derived values computed on each read rather than stored. Timestamps are
 * kept privately in UTC and exposed only after conversion to the device's default zone as
 * LocalDateTime. The SD card capacity, battery count and brand enums implement
 * TrailCameraDropdownOption, supplying a string resource plus an optional format argument, and
 * each offers an ordered list and a lookup from a raw value. IntegrationPartner turns a raw key
 * into a known partner or a pass-through wrapper, and the companion picks a foreground colour for
 * a given background.
 */
package com.galrotra.hunt.trailcameras

import android.content.Context
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.common.location.compass.CompassDirection
import com.galrotra.common.utils.toTitleCase
import com.galrotra.core.measurement.bytes.GigaBytes
import com.galrotra.geometry.ONXPoint
import com.galrotra.hunt.R
import com.galrotra.hunt.trailcameras.ui.TrailCameraDropdownOption
import com.galrotra.galrotra.waypoints.AppWaypoints
import com.galrotra.waypoints.R.color as WaypointColor
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * isCellular and the UTC timestamps are private, so callers read them only through type and the
 * Local getters below.
 */
data class TrailCamera(
    val id: String,
    val name: String,
    val brand: String,
    val integrationPartner: IntegrationPartner?,
    val model: String,
    private val isCellular: Boolean,
    val batteryCount: BatteryCount?,
    private val lastChangedBatteriesUTC: ZonedDateTime?,
    val sdCardCapacity: SDCardCapacity?,
    private val lastChangedSDCardUTC: ZonedDateTime?,
    val isArchived: Boolean,
    val currentlyInField: Boolean,
    val currentPlacement: Placement?,
    val historicalPlacements: List<HistoricalPlacement>,
    val notes: List<Note>,
    val color: RGBAColor
) {

    val type: TrailCameraType
        get() = if (isCellular) TrailCameraType.CELLULAR else TrailCameraType.SD_CARD

    /**
     * Empty parts are filtered out before joining so no stray space appears: brand "" and model
     * "X1" give "X1", and both empty give "".
     */
    val brandAndModel: String
        get() = listOf(brand, model).filter { it.isNotEmpty() }.joinToString(" ")

    /**
     * withZoneSameInstant keeps the moment and changes only the zone, so 12:00Z on a device in
     * UTC-5 reads as 07:00; a null timestamp stays null, and the zone is looked up again on every
     * read.
     */
    val lastChangedBatteriesLocal: LocalDateTime?
        get() = lastChangedBatteriesUTC?.withZoneSameInstant(ZoneId.systemDefault())?.toLocalDateTime()

    val lastChangedSDCardLocal: LocalDateTime?
        get() = lastChangedSDCardUTC?.withZoneSameInstant(ZoneId.systemDefault())?.toLocalDateTime()

    /**
     * Null when there are no notes.
     */
    val firstNote: Note?
        get() = notes.firstOrNull()

    val hasIntegrationPartner: Boolean
        get() = integrationPartner != null

    enum class TrailCameraType(@StringRes val displayId: Int) {
        SD_CARD(R.string.trail_cameras_type_sd_card),
        CELLULAR(R.string.trail_cameras_type_cellular),
    }

    enum class SDCardCapacity(val amount: GigaBytes) : TrailCameraDropdownOption {
        EIGHT(GigaBytes(8.0)),
        SIXTEEN(GigaBytes(16.0)),
        THIRTY_TWO(GigaBytes(32.0)),
        SIXTY_FOUR(GigaBytes(64.0)),
        ONE_HUNDRED_TWENTY_EIGHT(GigaBytes(128.0)),
        TWO_HUNDRED_FIFTY_SIX(GigaBytes(256.0)),
        FIVE_HUNDRED_TWELVE(GigaBytes(512.0));

        /**
         * Every capacity shares one string resource; getVarArgs supplies the only part that
         * differs between entries.
         */
        @StringRes
        override fun getID(): Int {
            return R.string.trail_cameras_create_sd_capacity_in_gb
        }

        /**
         * The GB value is truncated to an Int, so 128.0 becomes 128.
         */
        override fun getVarArgs(): Any {
            return amount.value.toInt()
        }

        companion object {
            /**
             * Ascending order, the same as the declaration order.
             */
            fun allOrdered(): List<SDCardCapacity> {
                return listOf(
                    EIGHT,
                    SIXTEEN,
                    THIRTY_TWO,
                    SIXTY_FOUR,
                    ONE_HUNDRED_TWENTY_EIGHT,
                    TWO_HUNDRED_FIFTY_SIX,
                    FIVE_HUNDRED_TWELVE
                )
            }

            /**
             * Matches by exact Double equality: 32.0 gives THIRTY_TWO, while 31.9 or null gives
             * null.
             */
            fun fromGBCapacity(capacity: Double?): SDCardCapacity? =
                allOrdered().firstOrNull { it.amount.value == capacity }
        }
    }

    enum class BatteryCount(val amount: Int) : TrailCameraDropdownOption {
        SIX(6),
        EIGHT(8),
        TEN(10),
        TWELVE(12),
        FOURTEEN(14),
        SIXTEEN(16),
        EIGHTEEN(18),
        TWENTY(20);

        /**
         * As with SD capacity, all counts share one resource and differ only by the argument from
         * getVarArgs.
         */
        @StringRes
        override fun getID(): Int {
            return R.string.trail_cameras_create_battery_count
        }

        override fun getVarArgs(): Any {
            return amount
        }

        companion object {
            /**
             * Null input or a count that is not listed, such as 7, yields null.
             */
            fun fromBatteryCount(count: Int?): BatteryCount? =
                allOrdered().firstOrNull { count != null && it.amount == count }

            fun allOrdered(): List<BatteryCount> {
                return listOf(
                    SIX,
                    EIGHT,
                    TEN,
                    TWELVE,
                    FOURTEEN,
                    SIXTEEN,
                    EIGHTEEN,
                    TWENTY
                )
            }
        }
    }

    /**
     * Each brand has its own string resource, so getVarArgs returns null and no formatting
     * argument is needed.
     */
    enum class Brand(@StringRes val id: Int) : TrailCameraDropdownOption {
        BROWNING(R.string.trail_cameras_create_brand_browning),
        BUSHNELL(R.string.trail_cameras_create_brand_bushnell),
        CABELAS(R.string.trail_cameras_create_brand_cabelas),
        COVERT(R.string.trail_cameras_create_brand_covert),
        CUDDEBACK(R.string.trail_cameras_create_brand_cuddeback),
        EXODUS(R.string.trail_cameras_create_brand_exodus),
        MOULTRIE(R.string.trail_cameras_create_brand_moultrie),
        MUDDY(R.string.trail_cameras_create_brand_muddy),
        RECONYX(R.string.trail_cameras_create_brand_reconyx),
        RIDGETEC(R.string.trail_cameras_create_brand_ridgetec),
        SCOUTEK(R.string.trail_cameras_create_brand_scoutek),
        SPARTAN(R.string.trail_cameras_create_brand_spartan),
        SPYPOINT(R.string.trail_cameras_create_brand_spypoint),
        STEALTHCAM(R.string.trail_cameras_create_brand_stealthcam),
        TACTACAM(R.string.trail_cameras_create_brand_tactacam),
        TASCO(R.string.trail_cameras_create_brand_tasco),
        WILDGAME_INNOVATIONS(R.string.trail_cameras_create_brand_wildgames_innovations),
        OTHER(R.string.trail_cameras_create_brand_other);

        @StringRes
        override fun getID(): Int {
            return id
        }

        override fun getVarArgs(): Any? {
            return null
        }

        companion object {
            fun allOrdered(): List<Brand> {
                return listOf(
                    BROWNING,
                    BUSHNELL,
                    CABELAS,
                    COVERT,
                    CUDDEBACK,
                    EXODUS,
                    MOULTRIE,
                    MUDDY,
                    RECONYX,
                    RIDGETEC,
                    SCOUTEK,
                    SPARTAN,
                    SPYPOINT,
                    STEALTHCAM,
                    TACTACAM,
                    TASCO,
                    WILDGAME_INNOVATIONS,
                    OTHER
                )
            }

            /**
             * Compares against each brand's localized text from the given context, so the match is
             * exact, case-sensitive and depends on the current locale; any unmatched string falls
             * back to OTHER.
             */
            fun fromBrandString(brandString: String, context: Context): Brand {
                val brand = allOrdered().firstOrNull {
                    context.getString(it.id) == brandString
                }

                return brand ?: OTHER
            }
        }
    }

    sealed class IntegrationPartner {

        abstract fun value(context: Context): String

        /**
         * Display text for known partners comes from the same string resources used by the
         * matching Brand entries.
         */
        sealed class KnownPartner(private val id: Int) : IntegrationPartner() {
            override fun value(context: Context): String = context.getString(id)
        }

        object Bushnell : KnownPartner(R.string.trail_cameras_create_brand_bushnell)

        object Scoutek : KnownPartner(R.string.trail_cameras_create_brand_scoutek)

        object Covert : KnownPartner(R.string.trail_cameras_create_brand_covert)

        /**
         * Keeps the key exactly as received and applies title casing only when value is called.
         */
        data class PassThroughPartner(val key: String) : IntegrationPartner() {
            override fun value(context: Context) = key.toTitleCase()
        }

        companion object {
            /**
             * Matching ignores case through lowercase, so "BUSHNELL" gives Bushnell, while an
             * unknown key such as "acme" becomes PassThroughPartner("acme") with its original
             * casing kept; a null key gives null.
             */
            fun fromKey(key: String?): IntegrationPartner? {
                if (key == null) return null
                return when (key.lowercase()) {
                    "bushnell" -> Bushnell
                    "scoutek" -> Scoutek
                    "covert" -> Covert
                    else -> PassThroughPartner(key)
                }
            }
        }
    }

    /**
     * Like Placement but also records when the camera was removed; both times use the same
     * UTC-to-local conversion as the camera's own timestamps.
     */
    data class HistoricalPlacement(
        val name: String,
        private val placedAtUTC: ZonedDateTime?,
        private val removedAtUTC: ZonedDateTime?,
        val location: ONXPoint,
        val orientation: Orientation
    ) {
        val placedAtLocal: LocalDateTime?
            get() = placedAtUTC?.withZoneSameInstant(ZoneId.systemDefault())?.toLocalDateTime()

        val removedAtLocal: LocalDateTime?
            get() = removedAtUTC?.withZoneSameInstant(ZoneId.systemDefault())?.toLocalDateTime()
    }

    data class Placement(
        val name: String,
        private val placedAtUTC: ZonedDateTime?,
        val location: ONXPoint,
        val orientation: Orientation
    ) {

        val placedAtLocal: LocalDateTime?
            get() = placedAtUTC?.withZoneSameInstant(ZoneId.systemDefault())?.toLocalDateTime()
    }

    data class Orientation(
        val direction: CompassDirection?
    ) {

        @StringRes
        fun toStringResource(): Int {
            return direction?.longResource
                ?: R.string.trail_cameras_direction_name_unknown
        }

        companion object {
            val UNKNOWN = Orientation(null)
        }
    }

    /**
     * maxCharacters defaults to 512 and is only stored here; nothing in this class checks content
     * against it.
     */
    data class Note(
        val content: String,
        val createdAt: ZonedDateTime?,
        val updatedAt: ZonedDateTime?,
        val maxCharacters: Int = 512
    )

    companion object {
        /**
         * Resolves each non-default waypoint background resource through the context and compares
         * it with the given colour's Android int; the first exact match supplies its paired
         * foreground resource, otherwise the default waypoint foreground is used, and the chosen
         * resource is resolved again into an RGBAColor.
         */
        fun getForegroundColor(color: RGBAColor, context: Context): RGBAColor {
            val colorResource = AppWaypoints.getAllNonDefaultColors(true).firstOrNull {
                color.toAndroidColor() == ContextCompat.getColor(context, it.backgroundColor)
            }?.foregroundColor ?: WaypointColor.waypoint_default_foreground

            return RGBAColor(ContextCompat.getColor(context, colorResource))
        }
    }
}

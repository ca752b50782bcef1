/*
 * MarkupModel holds one map markup: its identity, sync flags, display state, GeoJSON geometry, and
 * a cached bounding box kept in four latitude/longitude fields. Assigning geoJson recomputes that
 * box through updateBoundaries, which picks a parser by type, so type must be set before geometry
 * is assigned. The companion object reads, deletes and updates rows through DBFlow SQLite queries,
 * and builds new models either locally with create or from server data with fromAPIMarkup. equals,
 * hashCode and toString cover every constructor field.
 */
package com.galrotra.galrotra.markups

import com.google.gson.JsonObject
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.common.migration.MarkupMigratable
import com.galrotra.common.migration.MarkupPermissions
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.geometry.GeometryEngineUtil.getBoundingBox
import com.galrotra.galrotra.geometry.ONXGeometry.ONXEnvelope
import com.galrotra.galrotra.geometry.ONXGeometry.ONXLineString
import com.galrotra.galrotra.geometry.ONXGeometry.ONXPoint
import com.galrotra.galrotra.account.Viewer
import com.galrotra.galrotra.markups.area.Area
import com.galrotra.galrotra.markups.line.Line
import com.galrotra.galrotra.markups.waypoints.Waypoint
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.galrotra.tracks.Track
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite

import java.util.Date
import java.util.UUID

import timber.log.Timber

/**
 * Markups are Lines, Areas, Tracks and Waypoints.  Their geometry is stored in a geoJson object,
 * and its bounding box is kept in the latitude/longitude fields.
 * */
data class MarkupModel(
    var uuid: String,
    var userUUID: String,
    var hasBeenShared: Boolean,
    var name: String,
    var isSelected: Boolean,
    var notes: String?,
    var created: Date,
    var updated: Date,
    var _geoJson: JsonObject,
    var topLatitude: Double,
    var bottomLatitude: Double,
    var leftLongitude: Double,
    var rightLongitude: Double,
    var isOnServer: Boolean,
    var isDeleted: Boolean,
    var isAheadOfServer: Boolean,
    var type: MarkupType,
    var waypointColor: RGBAColor? = null,
    var permissions: MarkupPermissions? = null
) : MarkupMigratable {

    /**
     * Public view of _geoJson. Writing through this property keeps the bounding box in step with
     * the geometry, while writing _geoJson directly leaves the box unchanged.
     */
    var geoJson: JsonObject
        get() {
            return _geoJson
        }
        set(value) {
            // Gson JsonObject equality compares content, so assigning an equal object skips the
            // recompute. If type changes after the geometry is set, call updateBoundaries directly
            // to refresh the box.
            if (_geoJson != value) {
                _geoJson = value
                updateBoundaries()
            }
        }

    /**
     * Converts _geoJson into coordinates with a helper chosen by type, wraps them in a line string
     * (or a single point for waypoints) and takes its envelope. It reads the backing field, so it
     * can also be called on its own.
     */
    fun updateBoundaries() {
        val boundingBox: ONXEnvelope = when (type) {
            MarkupType.TRACK -> {
                getBoundingBox(ONXLineString(Track.generateCoordsFromGeoJson(_geoJson)))
            }
            MarkupType.AREA -> {
                getBoundingBox(ONXLineString(Area.generateCoordsFromGeoJson(_geoJson)))
            }
            MarkupType.WAYPOINT -> {
                getBoundingBox(Waypoint.getONXPointFromWaypointGeoJson(_geoJson))
            }
            // DISTANCE markups are parsed by the Line helper.
            MarkupType.DISTANCE -> {
                getBoundingBox(ONXLineString(Line.generateCoordsFromGeoJson(_geoJson)))
            }
            MarkupType.ROUTE -> {
                getBoundingBox(ONXLineString(pointsOf(_geoJson)))
            }
            else -> {
                Timber.w("Markup Type was NONE setting coordinates to 0, 0! Have fun on Null Island, sucker!" +
                        "Did ya forget to set type before geojson maybe?")
                getBoundingBox(ONXPoint(0.0, 0.0))
            }
        }

        // Envelope top and bottom are latitudes and left and right are longitudes. This matches
        // the field order in the constructor.
        topLatitude = boundingBox.top
        bottomLatitude = boundingBox.bottom
        leftLongitude = boundingBox.left
        rightLongitude = boundingBox.right
    }

    /**
     * Defaults: empty ids and name, notes "" rather than null, both dates set to now, and an empty
     * JSON object. The box starts as the full range, latitude 90 to -90 and longitude -180 to 180,
     * until updateBoundaries runs. The type is NONE, so assigning geometry before setting a type
     * lands in the 0,0 branch.
     */
    constructor() : this("",
        "",
        false,
        "",
        false,
        "",
        Date(),
        Date(),
        JsonObject(),
        90.0,
        -90.0,
        -180.0, 180.0,
        false,
        false,
        false,
        MarkupType.NONE)

    /**
     * Compares every constructor field, including the display flag isSelected, so toggling
     * visibility makes two copies unequal. Doubles are compared with compareTo, which treats NaN
     * as equal to NaN and 0.0 as different from -0.0, matching Double.hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) {
            return true
        }

        if(other !is MarkupModel) {
            return false
        }

        if (uuid != other.uuid) return false
        if (userUUID != other.userUUID) return false
        if (hasBeenShared != other.hasBeenShared) return false
        if (name != other.name) return false
        if (isSelected != other.isSelected) return false
        if (notes != other.notes) return false
        if (created != other.created) return false
        if (updated != other.updated) return false
        if (_geoJson != other._geoJson) return false
        if ((topLatitude.compareTo(other.topLatitude)) != 0) return false
        if (bottomLatitude.compareTo(other.bottomLatitude) != 0) return false
        if (leftLongitude.compareTo(other.leftLongitude) != 0) return false
        if (rightLongitude.compareTo(other.rightLongitude) != 0) return false
        if (isOnServer != other.isOnServer) return false
        if (isDeleted != other.isDeleted) return false
        if (isAheadOfServer != other.isAheadOfServer) return false
        if (type != other.type) return false
        if (waypointColor != other.waypointColor) return false
        if (permissions != other.permissions) return false

        return true
    }

    /**
     * Combines the same fields as equals with the usual 31 multiplier, and nullable fields
     * contribute 0. Every field is a var, so changing any of them changes the hash; mutate a model
     * only after taking it out of a hash-based set or map.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + userUUID.hashCode()
        result = 31 * result + (if (hasBeenShared) 1 else 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + (if (isSelected) 1 else 0)
        result = 31 * result + (notes?.hashCode() ?: 0)
        result = 31 * result + created.hashCode()
        result = 31 * result + updated.hashCode()
        result = 31 * result + _geoJson.hashCode()
        result = 31 * result + topLatitude.hashCode()
        result = 31 * result + bottomLatitude.hashCode()
        result = 31 * result + leftLongitude.hashCode()
        result = 31 * result + rightLongitude.hashCode()
        result = 31 * result + (if (isOnServer) 1 else 0)
        result = 31 * result + (if (isDeleted) 1 else 0)
        result = 31 * result + (if (isAheadOfServer) 1 else 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + (waypointColor?.hashCode() ?: 0)
        result = 31 * result + (permissions?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints the whole geoJson object, so the output grows with the size of the geometry.
     */
    override fun toString(): String {
        return "MarkupModel(uuid=$uuid, userUUID=$userUUID, hasBeenShared=$hasBeenShared, name=$name, isSelected=$isSelected, notes=$notes, created=$created, updated=$updated, _geoJson=$_geoJson, topLatitude=$topLatitude, bottomLatitude=$bottomLatitude, leftLongitude=$leftLongitude, rightLongitude=$rightLongitude, isOnServer=$isOnServer, isDeleted=$isDeleted, isAheadOfServer=$isAheadOfServer, type=$type, waypointColor=$waypointColor, permissions=$permissions)"
    }

    companion object {

        /**
         * The stored model with this uuid; null when there is none.
         */
        fun getMarkupModelForUUID(uuid: String): MarkupModel? =
            SQLite.select().from(MarkupModel::class.java).where(MarkupModel_Table.uuid.eq(uuid)).querySingle()

        /**
         * Every stored model of the type, those flagged deleted too.
         */
        fun getAllMarkupModelsOfType(type: MarkupType): List<MarkupModel> =
            SQLite.select().from(MarkupModel::class.java).where(MarkupModel_Table.type.eq(type.name)).queryList()

        /**
         * Issues a single SQL DELETE with an IN clause, so rows are removed outright rather than
         * flagged isDeleted. UUIDs with no stored row are ignored.
         */
        fun deleteMarkupModelsByUUID(uuids: List<String>) {
            SQLite.delete().from(MarkupModel::class.java).where(MarkupModel_Table.uuid.`in`(uuids)).execute()
        }

        /**
         * Shows or hides the markups on the map.
         */
        fun toggleMarkups(uuids: List<String>, isSelected: Boolean) {
            // Loads each uuid with its own query and silently drops any that have no row. Only
            // isSelected is changed, and each model is written back with a separate update.
            uuids.mapNotNull { getMarkupModelForUUID(it) }.forEach { model ->
                model.isSelected = isSelected
                FlowManager.getModelAdapter(MarkupModel::class.java).update(model)
            }
        }

        /**
         * The model comes back unsaved, with a random uuid, selected, and otherwise at the no-arg
         * defaults, including type NONE and the full-range box.
         */
        fun create(): MarkupModel {
            val markup = MarkupModel()
            markup.uuid = UUID.randomUUID().toString()
            markup.isSelected = true
            return markup
        }

        /** The markup [apiMarkup] as a row, owned by [ownerUUID] when the server names no owner. */
        fun fromAPIMarkup(apiMarkup: APIMarkup, ownerUUID: String): MarkupModel = fromAPIMarkup(apiMarkup, Viewer(ownerUUID))

        /**
         * Creates a [MarkupModel] from an [APIMarkup].
         *
         * Populates the model with data from the [apiMarkup].
         *
         * If the [apiMarkup] user information is missing, it attempts to infer the user UUID from the [viewer].
         * It also creates and saves an [OtherAccountInfo] object if the [apiMarkup] contains user information.
         *
         * @param apiMarkup The [APIMarkup] to convert.
         * @param viewer The [Viewer] representing the currently logged-in user.
         * @return A new [MarkupModel] populated with data from the [apiMarkup].
         */
        fun fromAPIMarkup(apiMarkup: APIMarkup, viewer: Viewer?): MarkupModel {
            // Fills a fresh default model, so any field not assigned below keeps its default
            // value.
            return MarkupModel().apply {
                uuid = apiMarkup.uuid
                name = apiMarkup.name
                notes = apiMarkup.notes
                created = apiMarkup.created
                updated = apiMarkup.updated
                // Type is assigned before geoJson so the geoJson setter parses with the right
                // helper. If the two lines are swapped, the box falls into the NONE branch and
                // becomes 0,0.
                type = apiMarkup.type
                geoJson = apiMarkup.geoJson
                isSelected = true
                // These flags mark the row as an exact copy of the server's version: present
                // there, not deleted, and with no local edits pending.
                isOnServer = true
                isDeleted = false
                isAheadOfServer = false

                waypointColor = apiMarkup.waypointColor

                // extracts user information from the APIMarkup
                // if the user information is missing, use the viewer's subject as the user UUID
                userUUID = apiMarkup.owner?.uuid ?: ""
                // An owner that is missing or has an empty uuid both give "", and either case
                // falls back to the viewer's subject. If viewer is also null, userUUID stays "".
                if (userUUID.isEmpty()) {
                    // set the userUUID to the viewer's subject if missing
                    userUUID = viewer?.subject ?: ""
                }

                // saves the owner's account information
                apiMarkup.owner?.let { owner ->
                    OtherAccountInfo.createAndSave(
                        owner.uuid,
                        owner.firstName,
                        owner.lastName,
                        owner.photoURL
                    )
                }

                // The shared flag reflects whether the server reports active shares, and
                // permissions are copied as given, so they may be null.
                hasBeenShared = apiMarkup.hasActiveShares
                permissions = apiMarkup.permissions
            }
        }
    }
}

/*
 * Writes RouteEntity rows into the route table through a Room insertion adapter built once in the
 * constructor. Each entity field is bound to a numbered placeholder in a fixed column order.
 * RoomTypeConverters first turns geometry, color, style, weight, elevation profile and permissions
 * into strings or integers. A null from a nullable field or from a converter is written as SQL
 * NULL.
 */
package com.galrotra.contentitem.data.localdata.db.route

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.galrotra.contentitem.data.localdata.db.RoomTypeConverters

class RouteDao_Impl(__db: RoomDatabase) : RouteDao {
    private val __db: RoomDatabase

    private val __roomTypeConverters: RoomTypeConverters = RoomTypeConverters()

    /**
     * Holds the prepared insert statement and its binding logic; it is set in init and reused for
     * each insert.
     */
    private val __insertionAdapterOfRouteEntity: EntityInsertionAdapter<RouteEntity>

    init {
        this.__db = __db
        this.__insertionAdapterOfRouteEntity = object : EntityInsertionAdapter<RouteEntity>(__db) {
            // The column order here fixes placeholder indices 1 to 16 used in bind, so reordering
            // one without the other stores values in the wrong columns. nullif sends a routeKey of
            // 0 as NULL and any other key as given, and OR REPLACE overwrites a row that clashes
            // on a unique key.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `route` (`routeKey`,`ulid`,`user_uuid`,`shared_user_id`,`notes`,`geometry`,`top_latitude`,`bottom_latitude`,`right_longitude`,`left_longitude`,`is_visible`,`route_color`,`style`,`weight`,`elevation_profile`,`permissions`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Placeholders are 1-based, so index 1 is routeKey and index 16 is permissions.
            override fun bind(statement: SupportSQLiteStatement, entity: RouteEntity) {
                statement.bindLong(1, entity.routeKey)
                statement.bindString(2, entity.ulid)
                statement.bindString(3, entity.userUuid)
                if (entity.sharedUserId == null) statement.bindNull(4) else statement.bindString(4, entity.sharedUserId)
                if (entity.notes == null) statement.bindNull(5) else statement.bindString(5, entity.notes)
                val geometryStr: String? = __roomTypeConverters.fromOnxLineString(entity.geometry)
                if (geometryStr == null) statement.bindNull(6) else statement.bindString(6, geometryStr)
                statement.bindDouble(7, entity.topLatitude)
                statement.bindDouble(8, entity.bottomLatitude)
                statement.bindDouble(9, entity.rightLongitude)
                statement.bindDouble(10, entity.leftLongitude)
                // Booleans are stored as integers: true becomes 1 and false becomes 0.
                val isVisibleInt: Int = if (entity.isVisible) 1 else 0
                statement.bindLong(11, isVisibleInt.toLong())
                // routeColor itself is non-null, but the converter returns Int?, so NULL can still
                // be written to this column.
                val routeColorInt: Int? = __roomTypeConverters.fromRGBAColor(entity.routeColor)
                if (routeColorInt == null) statement.bindNull(12) else statement.bindLong(12, routeColorInt.toLong())
                val styleStr: String? = __roomTypeConverters.fromLineStyle(entity.style)
                if (styleStr == null) statement.bindNull(13) else statement.bindString(13, styleStr)
                val weightStr: String? = __roomTypeConverters.fromLineWeight(entity.weight)
                if (weightStr == null) statement.bindNull(14) else statement.bindString(14, weightStr)
                val elevationProfileStr: String? = __roomTypeConverters.fromElevationProfile(entity.elevationProfile)
                if (elevationProfileStr == null) statement.bindNull(15) else statement.bindString(15, elevationProfileStr)
                val permissionsStr: String? = __roomTypeConverters.fromMarkupPermissions(entity.permissions)
                if (permissionsStr == null) statement.bindNull(16) else statement.bindString(16, permissionsStr)
            }
        }
    }

    companion object {
        /**
         * Returns an empty list because the converters are created in place by the field above
         * rather than supplied from outside.
         */
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}

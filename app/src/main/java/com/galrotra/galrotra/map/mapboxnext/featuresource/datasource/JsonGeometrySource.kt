/*
 * Fetches one markup's stored GeoJSON text by uuid from the main database, parses it into a Gson
 * object and reports the Json strategy; invoke only delegates to the private query method.
 */
package com.galrotra.galrotra.map.mapboxnext.featuresource.datasource

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.galrotra.galrotra.map.mapboxnext.featuresource.GeometryStrategy
import com.galrotra.galrotra.markups.MarkupDatabaseModel
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.queriable.StringQuery

class JsonGeometrySource : GeometrySource<JsonObject> {
    private val mainDb by lazy { FlowManager.getDatabase("MainDatabase").writableDatabase }
    private val jsonQuery by lazy {
        StringQuery(
            MarkupDatabaseModel::class.java,
            "SELECT geoJson FROM MarkupModel WHERE uuid = ?"
        )
    }

    override fun strategy(): GeometryStrategy {
        return GeometryStrategy.Json
    }

    override fun invoke(markupUUID: String): JsonObject {
        return queryJsonGeometryByDirectQuery(markupUUID)
    }

    private fun queryJsonGeometryByDirectQuery(markupUUID: String): JsonObject {
        return mainDb.rawQuery(jsonQuery.query, arrayOf(markupUUID)).use {
            // A missing row or a null column yields null here, and the elvis below turns that into
            // an empty JsonObject instead of an error.
            if (!it.moveToNext() || it.isNull(0)) null else it.getString(0)
        }?.run {
            // Text that is not null but is not a JSON object makes asJsonObject throw.
            JsonParser.parseString(this).asJsonObject
        } ?: JsonObject()
    }
}

/*
 * Fetches one markup's stored WKB geometry bytes by uuid through a parameterized raw query on the
 * main database, and reports the Wkb strategy so a builder can be paired with it.
 */
package com.galrotra.galrotra.map.mapboxnext.featuresource.datasource

import com.galrotra.galrotra.map.mapboxnext.featuresource.GeometryStrategy
import com.galrotra.galrotra.markups.MarkupDatabaseModel
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.queriable.StringQuery

class ByteArrayGeometrySource : GeometrySource<ByteArray> {
    private val mainDb by lazy { FlowManager.getDatabase("MainDatabase").writableDatabase }
    private val wkbQuery by lazy {
        StringQuery(
            MarkupDatabaseModel::class.java,
            "SELECT wkbGeometry FROM MarkupModel WHERE uuid = ?"
        )
    }

    override fun strategy(): GeometryStrategy {
        return GeometryStrategy.Wkb
    }

    override fun invoke(markupUUID: String): ByteArray {
        // The use block closes the cursor even if reading throws; the blob comes from column 0 of
        // the first row.
        return mainDb.rawQuery(wkbQuery.query, arrayOf(markupUUID)).use {
            it.moveToNext()
            it.getBlob(0)
        }
    }
}

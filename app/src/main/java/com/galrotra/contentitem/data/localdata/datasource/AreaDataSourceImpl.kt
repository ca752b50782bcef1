package com.galrotra.contentitem.data.localdata.datasource

import android.database.SQLException
import com.talretro.domain.data.FillAndLineColorHolder
import com.galrotra.contentitem.data.localdata.converters.toArea
import com.galrotra.contentitem.data.localdata.converters.toAreaEntity
import com.galrotra.contentitem.data.localdata.converters.toContentItemEntity
import com.galrotra.contentitem.data.localdata.db.area.AreaDao
import com.galrotra.contentitem.data.localdata.db.area.ContentItemWithArea
import com.galrotra.contentitem.data.localdata.db.contentitem.ContentItemDao
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.MultiPointMarkup
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * Pairs the content item and area DAOs so callers get Area models, and write failures come back as
 * a Boolean instead of an exception.
 */
internal class AreaDataSourceImpl(
    private val areaDao: AreaDao,
    private val contentItemDao: ContentItemDao,
) {
    /**
     * Gets all areas without geometry, as a flow.
     */
    fun getAllAreasWithNoGeometry() = areaDao.getAllContentItemAreasWithNoGeometry().map {
        // Converts each emitted list in full, so an empty table emits an empty list, not nothing.
        it.map(ContentItemWithArea::toArea)
    }

    /**
     * Gets all areas with geometry, as a flow.
     */
    fun getAllAreasWithGeometry() = areaDao.getAllContentItemAreasWithGeometry().map {
        it.map(ContentItemWithArea::toArea)
    }

    /**
     * Get a specific area, without geometry, by its id.
     */
    suspend fun getAreaWithNoGeometry(uuid: String) =
        areaDao.getContentItemAreaWithNoGeometry(uuid)?.toArea()

    /**
     * Get a specific area, with geometry, by its id.
     */
    suspend fun getAreaWithGeometry(uuid: String) =
        areaDao.getContentItemAreaWithGeometry(uuid)?.toArea()

    /**
     * Insert or update the given area.
     */
    suspend fun upsertArea(area: Area) = try {
        // The content item is written first, then the area itself
        contentItemDao.upsertContentItem(area.toContentItemEntity())
        // If this throws, the content item row written above stays; nothing in this method undoes
        // it.
        areaDao.upsertArea(area.toAreaEntity())
        true
    } catch (sqle: SQLException) {
        // Only android.database.SQLException is caught; any other exception still reaches the
        // caller.
        Timber.e(sqle, "upserting area into area or content item dao failed")
        false
    }

    /**
     * Insert or update the given areas.
     */
    suspend fun upsertAreas(areas: List<Area>) = try {
        // The content items are written first, then the areas themselves
        contentItemDao.upsertContentItems(areas.map { it.toContentItemEntity() })
        // Both lists come from the same areas, in the same order; an empty list still calls both
        // DAOs and returns true.
        areaDao.upsertAreas(areas.map { it.toAreaEntity() })
        true
    } catch (sqle: SQLException) {
        Timber.e(sqle, "upserting areas into area or content item dao failed")
        false
    }

    /**
     * Grabs the area geometry for the given area id.
     */
    suspend fun getAreaGeometryObject(uuid: String) = areaDao.getAreaGeometryObject(uuid)

    /**
     * Updates the visibility for the areas with the given ids.
     *
     * @return the count returned by the DAO update.
     */
    suspend fun updateAreasVisibility(uuids: List<String>, isVisible: Boolean): Int =
        areaDao.updateAreasVisibility(uuids, isVisible)

    /**
     * Gets the fill and line color of the last used area, or the defaults if there is none.
     */
    suspend fun getLastUsedAreaFillAndLineColor() =
        areaDao.getLastUsedFillAndLineColor() ?: FillAndLineColorHolder(
            MultiPointMarkup.DEFAULT_FILL_COLOR,
            Area.DEFAULT_COLOR,
        )
}

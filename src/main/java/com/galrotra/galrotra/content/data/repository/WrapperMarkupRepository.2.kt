package com.galrotra.galrotra.content.data.repository

import android.content.Context
import androidx.core.content.ContextCompat
import com.talretro.domain.repository.AreaRepository
import com.talretro.domain.repository.LineRepository
import com.talretro.domain.repository.TrackRepository
import com.talretro.domain.repository.WaypointRepository
import com.talretro.ui.attributes.waypoints.WaypointAttributesImpl
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.result.ONXResult
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.core.log.Log
import com.galrotra.geometry.ONXLineString
import com.galrotra.geometry.ONXPolygon
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.galrotra.content.data.repository.displayedmarkups.api.MarkupTypeVisibilityGrouping
import com.galrotra.galrotra.featureaccess.features.MarkupsRefactorFeatureAccessLiveUpdate
import com.galrotra.galrotra.markups.APIMarkup
import com.galrotra.galrotra.markups.auxiliary.MarkupAuxiliaryModel
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.galrotra.waypoints.WaypointIcon
import com.galrotra.galrotra.waypoints.WaypointRGBAColorPair
import com.galrotra.routing.domain.model.RouteDesc
import javax.inject.Inject
import javax.inject.Singleton

// Routes markup calls to the legacy markup repository or to the new per-type repositories.
@Singleton
class WrapperMarkupRepository @Inject constructor(
    private val legacyMarkupRepository: MarkupRepository,

    // New markup repositories
    private val waypointRepository: WaypointRepository,
    private val areaRepository: AreaRepository,
    private val lineRepository: LineRepository,
    private val trackRepository: TrackRepository,

    // Other repositories
    private val waypointAttributes: WaypointAttributesImpl,
    private val context: Context,
) {

    /**
     * Returns true if the provided geometry intersects with this geometry-based markup.
     * Returns false on any error.
     */
    suspend fun doesMarkupIntersect(markup: Markup, geometry: ONXPolygon): Boolean {
        return try {
            // Two shapes whose bounding boxes miss cannot intersect, so a box miss is final and
            // the costlier per-type geometry is never built.
            if (markup.boundingBox.intersects(geometry.toBoundingBox())) {
                // only run more intricate logic to determine intersection if the bounding box intersects
                val markupGeometry =
                    when (markup.type) {
                        MarkupType.AREA -> ONXPolygon(Area.generateCoordsFromGeoJson(markup.geoJson))
                        MarkupType.WAYPOINT -> Waypoint.getONXPointFromWaypointGeoJson(markup.geoJson)
                        MarkupType.DISTANCE, MarkupType.ROUTE, MarkupType.TRACK -> ONXLineString(fetchPoints(markup))
                        MarkupType.NONE -> null
                    }

                // A null geometry (NONE) and a failed check both come out as false.
                markupGeometry?.intersects(geometry) == true
            } else {
                false
            }
        } catch (throwable: Throwable) {
            // Catching Throwable would also catch coroutine cancellation, so cancellation is let
            // through here instead of being turned into a plain false.
            CoroutineUtils.rethrowIfCancelled(throwable)
            Log.e("Error while checking markup intersection", throwable)
            false
        }
    }

    /**
     * Delegates to the legacy repository.
     */
    suspend fun fetchAndSaveSharedMarkups(shareID: String): List<Markup> =
        legacyMarkupRepository.fetchAndSaveSharedMarkups(shareID)

    /**
     * Delegates to the legacy repository.
     */
    suspend fun fetchAndSaveSharedRoutes(shareID: String): List<RouteDesc> =
        legacyMarkupRepository.fetchAndSaveSharedRoutes(shareID)

    /**
     * Delegates to the legacy repository.
     */
    suspend fun fetchMarkupAuxiliaryData(uuid: String): MarkupAuxiliaryModel? =
        legacyMarkupRepository.fetchMarkupAuxiliaryData(uuid)

    /**
     * Delegates to the legacy repository.
     */
    suspend fun fetchMarkupTypeCounts(): List<MarkupTypeVisibilityGrouping> =
        legacyMarkupRepository.fetchMarkupTypeCounts()

    /**
     * Delegates to the legacy repository.
     */
    suspend fun fetchShareAuthor(markup: Markup): ONXResult<OtherAccountInfo> =
        legacyMarkupRepository.fetchShareAuthor(markup)

    /**
     * Delegates to the legacy repository.
     */
    @Deprecated("")
    suspend fun fetchUnsyncedMarkups(userUUID: String): List<Markup> =
        legacyMarkupRepository.fetchUnsyncedMarkups(userUUID)

    /**
     * Delegates to the legacy repository.
     */
    suspend fun getAPIMarkup(markup: Markup): APIMarkup =
        legacyMarkupRepository.getAPIMarkup(markup)

    /**
     * Delegates to the legacy repository.
     */
    suspend fun initialLoad() {
        legacyMarkupRepository.initialLoad()
    }

    /**
     * Loads the given markups into the new database, one repository per markup type.
     */
    @Deprecated("")
    internal suspend fun loadMarkupsIntoNewDatabase(markups: List<Markup>) {
        // Each markup goes only to the repository for its class, and markups of any other class
        // are not saved. Saves run in sequence, so a failure here leaves the later types unsaved.
        areaRepository.saveAreas(markups.filterIsInstance<Area>())

        lineRepository.saveLines(markups.filterIsInstance<Line>())

        waypointRepository.saveWaypoints(markups.filterIsInstance<Waypoint>())

        trackRepository.saveTracks(markups.filterIsInstance<Track>())
    }

    /**
     * Delegates to the legacy repository.
     */
    suspend fun refreshVisibleMarkups() {
        legacyMarkupRepository.refreshVisibleMarkups()
    }

    /**
     * Delegates to the legacy repository.
     */
    suspend fun saveMarkupAuxiliaryData(aux: MarkupAuxiliaryModel): Boolean =
        legacyMarkupRepository.saveMarkupAuxiliaryData(aux)

    /**
     * This function is used to fetch all the waypoint colors that are used in the waypoints in the database.
     * Colors that are not in WaypointAttributes are mapped to the default waypoint color.
     */
    suspend fun fetchAllUsedWaypointColors(): Set<WaypointRGBAColorPair> {
        // Get all the waypoint colors from waypoint attributes
        val allWaypointRGBAColorPair = waypointAttributes.getAllWaypointColors()
            .map {
                // Colors are resolved through the context so they compare as the same RGBA values
                // the repositories return.
                WaypointRGBAColorPair(
                    backgroundColor = RGBAColor(ContextCompat.getColor(context, it.backgroundColor)),
                    mapMarkerBackgroundColor = RGBAColor(ContextCompat.getColor(context, it.backgroundColor)),
                    name = it.name,
                )
            }

        // The waypoint rollout decides which store is read, and both branches must yield colors
        // comparable with backgroundColor.
        val usedColors = if (!hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.WAYPOINT)) {
            legacyMarkupRepository.fetchAllUsedWaypointColors()
        } else {
            waypointRepository.fetchAllUsedWaypointColors()
        }

        // Matching uses the resolved background color only. Every unmatched color becomes the
        // default color, and toSet merges repeats, so the result never holds more entries than the
        // used colors.
        return usedColors.map { usedColor ->
            allWaypointRGBAColorPair.find { it.backgroundColor == usedColor } ?: waypointAttributes.getDefaultWaypointColor()
        }.toSet()
    }

    suspend fun fetchAllUsedWaypointIconsSortedByDate(): Set<WaypointIcon> {
        // The legacy result is returned as is, without the default-icon fallback applied below.
        if (!hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.WAYPOINT)) {
            return legacyMarkupRepository.fetchAllUsedWaypointIconsSortedByDate()
        }
        val usedIconNames = waypointRepository.fetchAllExistingWaypointIconNamesSortedByDate()
        // Company icons are included so stored names from them resolve instead of falling back to
        // the default.
        val lookup = waypointAttributes.fetchAllWaypointIcons(true)

        // toSet keeps first-occurrence order, so the date order from the repository survives.
        // Several unknown names collapse into one default icon, placed where the first of them
        // appeared.
        return usedIconNames.map { iconName ->
            lookup.find {
                // An icon can carry several names, and the first icon listing the stored name
                // wins.
                it.names.contains(iconName)
            } ?: waypointAttributes.getDefaultWaypointIcon()
        }.toSet()
    }

    /**
     * This function is used to fetch all the waypoint icons from waypoint attributes.
     */
    fun fetchAllWaypointIcons(includeCompanyIcons: Boolean = true): List<WaypointIcon> =
        waypointAttributes.fetchAllWaypointIcons(includeCompanyIcons)

    /**
     * This function is used to get the default waypoint icon.
     */
    fun getDefaultWaypointIcon() = waypointAttributes.getDefaultWaypointIcon()

}

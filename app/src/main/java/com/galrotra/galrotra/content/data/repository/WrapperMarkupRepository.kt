/*
 * Acts as the single entry point for markup data while storage moves between two backends: a
 * legacy markup repository and separate area, line, waypoint and track repositories indexed by a
 * content item repository. Most reads check the live rollout flag for the markup's type through
 * hasRolloutAccessForType and then ask either the new repository or the legacy one, and bulk reads
 * merge both sources, deduplicating by uuid. Most writes and deletes go to both backends, so data
 * stays in both while a rollout is partial. Collections, photos, sharing and share authors are
 * passed straight to the legacy repository. No request-scoped state is kept; the only mutable
 * field is the wind flag.
 */
package com.galrotra.galrotra.content.data.repository

import android.content.Context
import android.net.Uri
import androidx.core.content.ContextCompat
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.result.Failure
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.core.log.Log
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.collections.CollectionsCommon
import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.content.markups.MarkupThumbnail
import com.galrotra.galrotra.content.data.repository.displayedmarkups.api.MarkupTypeVisibilityGrouping
import com.galrotra.galrotra.content.data.repository.displayedmarkups.impl.DisplayedMarkupManager
import com.galrotra.galrotra.content.presentation.addToFolder.MarkupIdTypePair
import com.galrotra.galrotra.featureaccess.features.MarkupRefactorFeatureAccessFactory
import com.galrotra.galrotra.featureaccess.features.MarkupsRefactorFeatureAccessLiveUpdate
import com.galrotra.galrotra.featureaccess.features.MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType
import com.galrotra.galrotra.loadingIndicator.LoadingIndicatorService
import com.galrotra.galrotra.loadingIndicator.LoadingOrigin
import com.galrotra.galrotra.markups.APIMarkup
import com.galrotra.galrotra.markups.auxiliary.MarkupAuxiliaryModel
import com.galrotra.galrotra.markups.photos.PhotoModel
import com.galrotra.galrotra.markups.waypoints.SketchingWaypoint
import com.galrotra.galrotra.markups.waypoints.getBackgroundColor
import com.galrotra.galrotra.markups.waypoints.getForegroundColor
import com.galrotra.galrotra.markups.waypoints.isWaypointDefaultName
import com.galrotra.galrotra.markups.waypoints.trimWaypointName
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.galrotra.performance.api.TraceAttribute
import com.galrotra.galrotra.performance.api.TraceName
import com.galrotra.galrotra.performance.api.Tracer
import com.galrotra.galrotra.sharing.data.api.markups.PublicProfileModel
import com.galrotra.galrotra.waypoints.WaypointIcon
import com.galrotra.galrotra.waypoints.WaypointRGBAColorPair
import com.galrotra.geometry.ONXLineString
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.TrackpointDto
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.markups.data.entity.copyMarkup
import com.galrotra.routing.domain.model.RouteDesc
import com.galrotra.waypoints.R
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.talretro.domain.data.ContentItemType
import com.talretro.domain.repository.AreaRepository
import com.talretro.domain.repository.ContentItemRepository
import com.talretro.domain.repository.LineRepository
import com.talretro.domain.repository.TrackRepository
import com.talretro.domain.repository.WaypointRepository
import com.talretro.ui.attributes.area.AreaAttributes
import com.talretro.ui.attributes.lines.LineAttributes
import com.talretro.ui.attributes.waypoints.WaypointAttributesImpl
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

// Routes markup calls to the legacy markup repository or to the new per-type repositories.
@Singleton
class WrapperMarkupRepository @Inject constructor(
    private val context: Context,
    private val legacyMarkupRepository: MarkupRepository,
    private val contentItemRepository: ContentItemRepository,
    private val displayedMarkupManager: DisplayedMarkupManager,
    val loadingIndicatorService: LoadingIndicatorService,
    private val userRepository: UserRepository,
    private val tracer: Tracer,
    private val ioDispatcher: CoroutineDispatcher,
    private val areaRepository: AreaRepository,
    private val lineRepository: LineRepository,
    private val waypointRepository: WaypointRepository,
    private val trackRepository: TrackRepository,
    private val waypointAttributes: WaypointAttributesImpl,
    refactorSplitsFactory: MarkupRefactorFeatureAccessFactory,
) {
    /**
     * One feature-access object per implemented markup type, created once for this singleton;
     * their hasFeatureAccess flows are re-read on every routing decision, so a flag change takes
     * effect on the next call without rebuilding this class.
     */
    private val areaRefactorFeatureAccess = refactorSplitsFactory.create(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.AREA)
    private val lineRefactorFeatureAccess = refactorSplitsFactory.create(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.LINE)
    private val waypointRefactorFeatureAccess = refactorSplitsFactory.create(
        MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.WAYPOINT,
    )
    private val trackRefactorFeatureAccess = refactorSplitsFactory.create(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.TRACK)

    /**
     * These three streams come from other sources unchanged; the rendered features come from the
     * displayed markup manager, not from either storage backend.
     */
    val visibleMarkups = legacyMarkupRepository.visibleMarkups
    val renderFeatures = displayedMarkupManager.displayedMarkups.renderFeatures
    val markupsDeleted = legacyMarkupRepository.markupsDeleted

    /**
     * Starts false; windUpdated is the only writer shown and it only sets true, so once raised the
     * flag stays true for the life of this singleton. Because StateFlow skips values equal to the
     * current one, collectors see the change only once.
     */
    private val _windDataUpdated = MutableStateFlow(false)
    val windDataUpdated: StateFlow<Boolean> = _windDataUpdated


    /**
     * Suspends until each feature-access flow emits and takes only that first value, so every call
     * sees the flag as it is now. COLLECTION and ROUTE never use the new repositories and always
     * return false. Callers that read several flags one after another may see them change in
     * between.
     */
    private suspend fun hasRolloutAccessForType(type: MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType) = when (type) {
        MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.AREA -> areaRefactorFeatureAccess.hasFeatureAccess.first()
        MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.LINE -> lineRefactorFeatureAccess.hasFeatureAccess.first()
        MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.COLLECTION -> false
        MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.WAYPOINT -> waypointRefactorFeatureAccess.hasFeatureAccess.first()
        MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.ROUTE -> false
        MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.TRACK -> trackRefactorFeatureAccess.hasFeatureAccess.first()
    }

    // True only when every implemented rollout (area, line, waypoint, track) is enabled
    private suspend fun allImplementedRolloutsEnabled(): Boolean {
        // The checks run in a fixed order and stop at the first disabled type, so with area
        // disabled none of the other three flows are read.
        if (!hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.AREA)) return false
        if (!hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.LINE)) return false
        if (!hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.WAYPOINT)) return false
        if (!hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.TRACK)) return false

        return true
    }

    /**
     * The new repository save for the markup's type runs whatever its rollout flag, and its result
     * is thrown away: only the displayed markup manager's result is returned. The cast needs
     * markup.type to agree with the runtime class; a WAYPOINT-typed object that is not a Waypoint
     * throws ClassCastException. The finally block still stops the loading indicator in that case.
     */
    suspend fun saveMarkup(markup: Markup, shouldRefresh: Boolean = true): Boolean {
        loadingIndicatorService.loadingStarted(LoadingOrigin.MARKUP_ACTION_ORIGIN)

        try {
            when (markup.type) {
                MarkupType.WAYPOINT -> waypointRepository.saveWaypoint(markup as Waypoint)
                MarkupType.AREA -> areaRepository.saveArea(markup as Area)
                MarkupType.DISTANCE -> lineRepository.saveLine(markup as Line)
                MarkupType.TRACK -> trackRepository.saveTrack(markup as Track)
                else -> {
                    // Other types are only saved through the displayed markup manager
                }
            }
            // Runs for every type, including those already written to a new repository above, so
            // markups are kept in both stores.
            return displayedMarkupManager.saveMarkup(markup, shouldRefresh)
        } finally {
            loadingIndicatorService.loadingStopped()
        }
    }

    /**
     * Only ever raises the flag; repeated calls after the first emit nothing new.
     */
    fun windUpdated() {
        _windDataUpdated.update { true }
    }


    /**
     * Returns true if the provided geometry intersects with this geometry-based markup.
     * Returns false on any error.
     */
    suspend fun doesMarkupIntersect(markup: Markup, geometry: ONXPolygon): Boolean {
        // Exceptions from geometry parsing or point loading are caught below, so callers get false
        // rather than an error.
        return try {
            // A cheap bounding-box test comes first; when the boxes don't overlap the markup's
            // GeoJSON and points are never parsed or loaded.
            if (markup.boundingBox.intersects(geometry.toBoundingBox())) {
                // only run more intricate logic to determine intersection if the bounding box intersects
                val markupGeometry =
                    when (markup.type) {
                        MarkupType.AREA, MarkupType.PARCEL -> ONXPolygon(Area.generateCoordsFromGeoJson(markup.geoJson))
                        MarkupType.WAYPOINT -> Waypoint.getONXPointFromWaypointGeoJson(markup.geoJson)
                        // Line-like types build their geometry from fetchPoints, which routes by
                        // rollout flag; a ROUTE gets an empty point list there.
                        MarkupType.DISTANCE, MarkupType.ROUTE, MarkupType.TRACK -> ONXLineString(fetchPoints(markup))
                        MarkupType.NONE -> null
                    }

                // A NONE markup has null geometry, so the comparison with true gives false.
                markupGeometry?.intersects(geometry) == true
            } else {
                false
            }
        } catch (throwable: Throwable) {
            // Throwable also covers coroutine cancellation, so the throwable is passed here before
            // logging; otherwise a cancelled caller would receive false.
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
        // Only the legacy repository is loaded here; the new repositories are filled through
        // loadMarkupsIntoNewDatabase or the save methods.
        legacyMarkupRepository.initialLoad()
    }

    /**
     * Loads the given markups into the new database, one repository per markup type.
     */
    @Deprecated("")
    internal suspend fun loadMarkupsIntoNewDatabase(markups: List<Markup>) {
        // Each store gets only the objects of its own class, found with filterIsInstance, and the
        // four saves run in sequence with their results ignored; markups of any other class, such
        // as routes, are written nowhere.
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
                // Attribute colors are Android color resource ids, resolved here through the
                // context into RGBAColor values so they can be compared with the colors stored on
                // waypoints.
                WaypointRGBAColorPair(
                    backgroundColor = RGBAColor(ContextCompat.getColor(context, it.backgroundColor)),
                    foregroundColor = RGBAColor(ContextCompat.getColor(context, it.foregroundColor)),
                    name = it.name,
                )
            }

        // The stored colors come from whichever backend holds waypoints under the current waypoint
        // rollout.
        val usedColors = if (!hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.WAYPOINT)) {
            legacyMarkupRepository.fetchAllUsedWaypointColors()
        } else {
            waypointRepository.fetchAllUsedWaypointColors()
        }

        // A used color that matches no attribute background is replaced by the default color.
        // Since toSet keeps first occurrences, several unknown colors collapse into one default
        // entry, and the order of the used colors is kept.
        return usedColors.map { usedColor ->
            allWaypointRGBAColorPair.find { it.backgroundColor == usedColor } ?: waypointAttributes.getDefaultWaypointColor()
        }.toSet()
    }

    suspend fun fetchAllUsedWaypointIconsSortedByDate(): Set<WaypointIcon> {
        // Without waypoint rollout the legacy repository's result is returned unchanged, and the
        // name-to-icon mapping below is skipped.
        if (!hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.WAYPOINT)) {
            return legacyMarkupRepository.fetchAllUsedWaypointIconsSortedByDate()
        }
        val usedIconNames = waypointRepository.fetchAllExistingWaypointIconNamesSortedByDate()
        // The lookup includes company icons, so a stored company icon name resolves to its icon
        // instead of the default.
        val lookup = waypointAttributes.fetchAllWaypointIcons(true)

        // An icon can have several names, so a stored name matches on any of them. Names with no
        // match become the default icon. toSet keeps the date order of first occurrences and
        // removes the duplicates this mapping produces.
        return usedIconNames.map { iconName ->
            lookup.find {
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

    /**
     * The new branch wraps the repository value in Success directly; the legacy branch returns its
     * own ONXResult, which may be a Failure.
     */
    suspend fun fetchLastWaypointColor(): ONXResult<RGBAColor> {
        return if (hasRolloutAccessForType(RolloutType.WAYPOINT)) {
            Success(waypointRepository.fetchLastUsedWaypointColor())
        } else
            legacyMarkupRepository.fetchLastWaypointColor()
    }

    /**
     * The icon is resolved from the waypoint's stored name through fetchWaypointIconByName, so
     * unknown names fall back to the default icon before the "Location" check. The background
     * color is the same in both branches; only the drawable changes.
     */
    fun fetchThumbnailByWaypoint(markup: Waypoint): MarkupThumbnail.MarkupIconResources {
        val icon = fetchWaypointIconByName(markup.icon)
        // The generic "Location" icon is shown as an x
        return if (icon.primaryName == "Location") MarkupThumbnail.MarkupIconResources(
            R.drawable.waypoint_x,
            markup.getBackgroundColor()
        ) else MarkupThumbnail.MarkupIconResources(
            icon.drawableId,
            markup.getBackgroundColor()
        )
    }

    /**
     * Searches the full icon list including company icons and takes the first icon whose names
     * contain the given name; with no match the default icon is returned, so this never fails.
     */
    fun fetchWaypointIconByName(name: String): WaypointIcon {
        val matchedIcon = fetchAllWaypointIcons().find { name in it.names }
        return matchedIcon ?: waypointAttributes.getDefaultWaypointIcon()
    }

    /**
     * The new branch does not check for a missing waypoint; whatever getWaypointPoint returns is
     * wrapped in Success.
     */
    suspend fun fetchWaypointPoint(uuid: String): ONXResult<ONXPoint> =
        if (hasRolloutAccessForType(RolloutType.WAYPOINT)) {
            Success(waypointRepository.getWaypointPoint(uuid))
        } else {
            legacyMarkupRepository.fetchWaypointPoint(uuid)
        }

    /**
     * Builds a Mapbox GeoJSON feature for a waypoint that is still being drawn, so it can be drawn
     * with the same property keys as stored waypoints. Point.fromLngLat takes longitude first, so
     * the order of the two arguments matters.
     */
    fun makeSketchingWaypointFeature(sketchingWaypoint: SketchingWaypoint): Feature {
        val feature =
            Feature.fromGeometry(
                Point.fromLngLat(sketchingWaypoint.point.longitude, sketchingWaypoint.point.latitude)
            )
        // The waypoint's stored icon name may be any alias; this writes the icon's primary name,
        // or the default icon's primary name when nothing matches.
        feature.addStringProperty(
            "icon",
            waypointAttributes
                .fetchAllWaypointIcons()
                .find { sketchingWaypoint.waypoint.icon in it.names }
                ?.primaryName
                ?: waypointAttributes.getDefaultWaypointIcon().primaryName
        )
        // The background color is resolved to a value through the context; the foreground color
        // below is turned into an Android color int, so both properties hold plain numbers in the
        // feature JSON.
        feature
            .addProperty(
                "waypoint_background_color",
                JsonPrimitive(sketchingWaypoint.waypoint.getBackgroundColor().value(context))
            )
        feature
            .addProperty(
                "waypoint_foreground_color",
                JsonPrimitive(sketchingWaypoint.waypoint.getForegroundColor(context).toAndroidColor())
            )

        // Adds the trimmed name, whether the name is the default one, and the uuid, so each
        // sketched feature can be matched back to its waypoint.
        feature.apply {
            addStringProperty("waypoint_name_trimmed", sketchingWaypoint.waypoint.trimWaypointName())
            addBooleanProperty(
                "waypoint_is_default_name",
                sketchingWaypoint.waypoint.isWaypointDefaultName()
            )
            addStringProperty("uuid", sketchingWaypoint.waypoint.uuid)
        }

        return feature
    }

    /**
     * Same routing pattern as the waypoint color: the new value is wrapped in Success, and the
     * legacy result is returned as it is.
     */
    suspend fun fetchLastLineColor(): ONXResult<RGBAColor> {
        return if (hasRolloutAccessForType(RolloutType.LINE)) {
            Success(lineRepository.fetchLastUsedLineColor())
        } else {
            legacyMarkupRepository.fetchLastLineColor()
        }
    }

    // Loads markups from the new repositories, only for the types whose rollout is enabled.
    private suspend fun maybeFetchMarkupsFromNewDb(uuids: List<String>): List<Markup> {

        // Results are grouped by type in the order area, line, waypoint, track, not in the order
        // of the uuids passed in.
        val retVal = mutableListOf<Markup>()

        val hasAreaAccess = hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.AREA)
        val hasLineAccess = hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.LINE)
        val hasWaypointAccess = hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.WAYPOINT)
        val hasTrackAccess = hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.TRACK)

        // A uuid with no content item type is unknown to the new database and is dropped here, so
        // such markups can only come from the legacy repository.
        val ciTypeUuidPairs: List<Pair<String, ContentItemType>> = uuids.mapNotNull {
            val ciType = contentItemRepository.getContentItemTypeByID(it)
            if (ciType != null) {
                Pair(it, ciType)
            } else {
                null
            }
        }

        // Example: for uuids a, b and c typed AREA, WAYPOINT and TRACK, this holds [a], the
        // waypoint list [b] and the track list [c].
        val uuidsOfAreas = ciTypeUuidPairs.filter { it.second == ContentItemType.AREA }.map { it.first }

        val uuidsOfLines = ciTypeUuidPairs.filter { it.second == ContentItemType.DISTANCE }.map { it.first }

        val uuidsOfWaypoints = ciTypeUuidPairs.filter { it.second == ContentItemType.WAYPOINT }.map { it.first }

        val uuidsOfTracks = ciTypeUuidPairs.filter { it.second == ContentItemType.TRACK }.map { it.first }

        // A type with its flag off contributes nothing here even when its uuids were found, so the
        // caller's legacy fetch must supply it.
        if (hasAreaAccess) {
            // Loads every area without geometry and filters in memory; each contains call scans
            // the uuid list, so the cost grows with stored areas times requested uuids. If the
            // flow completes without emitting, nothing is added.
            areaRepository.getAllAreasNoGeometry().firstOrNull()?.let { areas ->
                retVal.addAll(areas.filter { uuidsOfAreas.contains(it.uuid) })
            }
        }

        if (hasLineAccess) {
            lineRepository.getAllLinesNoGeometry().firstOrNull()?.let { lines ->
                retVal.addAll(lines.filter { uuidsOfLines.contains(it.uuid) })
            }
        }

        if (hasWaypointAccess) {
            waypointRepository.getAllWaypointsNoGeometry().firstOrNull()?.let { waypoints ->
                retVal.addAll(waypoints.filter { uuidsOfWaypoints.contains(it.uuid) })
            }
        }

        if (hasTrackAccess) {
            trackRepository.getAllTracksNoGeometry().firstOrNull()?.let { tracks ->
                retVal.addAll(tracks.filter { uuidsOfTracks.contains(it.uuid) })
            }
        }

        return retVal.toList()
    }

    /**
     * The new branch wraps the points in Success; only the legacy branch can report a failure.
     */
    suspend fun fetchLinePoints(uuid: String): ONXResult<List<ONXPoint>> {
        // Line
        if (!hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.LINE)) {
            return legacyMarkupRepository.fetchLinePoints(uuid)
        }
        return Success(lineRepository.getLinePoints(uuid))
    }

    /**
     * The three line style lists are static attribute tables and don't depend on any rollout or
     * stored data.
     */
    fun getAllLineColors(): List<Int> {
        return LineAttributes.lineColors
    }

    fun getAllLineStyles(): List<LineStyle>  {
        return LineAttributes.lineStyles
    }

    fun getAllLineWeights(): List<LineWeight> {
        return LineAttributes.lineWeights
    }

    /**
     * Fetches the area points for the given UUID.
     *
     * @param uuid The UUID of the area.
     * @return The result of the area points fetch.
     */
    suspend fun fetchAreaPoints(uuid: String): ONXResult<List<ONXPoint>> =
        withContext(ioDispatcher) {
            // Unlike the other point fetchers here, this one switches to the IO dispatcher, so the
            // flag read and both lookups run off the caller's thread.
            if (!hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.AREA)) {
                legacyMarkupRepository.fetchAreaPoints(uuid)
            } else {
                Success(areaRepository.getAreaPoints(uuid))
            }
        }

    /**
     * Fetches the last area fill color.
     *
     * @return The result of the last area fill color fetch.
     */
    suspend fun fetchLastAreaFillColor(): ONXResult<RGBAColor> =
        if (!hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.AREA)) {
            legacyMarkupRepository.fetchLastAreaFillColor()
        } else {
            // Fill and line colors come from the same stored pair; when no pair exists the safe
            // call gives null, which is then wrapped in Success.
            Success(areaRepository.fetchLastAreaFillAndLineColor()?.fillColor)
        }

    /**
     * Fetches the last area line color.
     *
     * @return The result of the last area line color fetch.
     */
    suspend fun fetchLastAreaLineColor(): ONXResult<RGBAColor> =
        if (!hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.AREA)) {
            legacyMarkupRepository.fetchLastAreaLineColor()
        } else {
            // Reads the same pair as the fill color; the two methods each query it separately.
            Success(areaRepository.fetchLastAreaFillAndLineColor()?.lineColor)
        }

    /**
     * Fetches all the area colors.
     *
     * @return All the area colors.
     */
    fun getAllAreaColors(): List<Int> = AreaAttributes.getAllAreaColors()

    /**
     * Checks if track trimming is enabled, which needs at least 4 track points.
     *
     * @param markup The markup object.
     * @return True if track trimming is enabled, false otherwise.
     */
    suspend fun checkIsTrackTrimmingEnabled(markup: Markup): Boolean =
        fetchTrackPoints(markup.uuid).getOrNull()
            ?.let { it.size >= 4 } ?: false

    /**
     * Fetches the track points for the given UUID.
     *
     * @param uuid The UUID of the track.
     * @return The result of the track points fetch.
     */
    suspend fun fetchTrackPoints(uuid: String): ONXResult<List<ONXPoint>> =
        if (!hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.TRACK)) {
            // These are plain points; fetchTrackTrackPoints below returns the richer trackpoint
            // DTOs from the same two sources.
            legacyMarkupRepository.fetchTrackPoints(uuid)
        } else {
            Success(trackRepository.getTrackONXPoints(uuid))
        }

    /**
     * Fetches the track points for the given UUID.
     *
     * @param uuid The UUID of the track.
     * @return The result of the track points fetch.
     */
    suspend fun fetchTrackTrackPoints(uuid: String): ONXResult<List<TrackpointDto>> =
        if (!hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.TRACK)) {
            legacyMarkupRepository.fetchTrackTrackPoints(uuid)
        } else {
            Success(trackRepository.getTrackPointDTOs(uuid))
        }

    /**
     * Deletes the routes for the given UUIDs.
     *
     * @param uuid The UUIDs of the routes to delete.
     */
    suspend fun deleteRoutes(uuid: List<String>) {
        // The content item rows are removed first, then the legacy routes, so the new index no
        // longer lists these uuids even if the legacy deletion fails.
        contentItemRepository.deleteContentItems(uuid)
        legacyMarkupRepository.deleteRoutes(uuid)
    }

    /**
     * Fetches the route points for the given UUID.
     *
     * @param uuid The UUID of the route.
     * @return The result of the route points fetch.
     */
    fun fetchRoutePoints(uuid: String): ONXResult<List<ONXPoint>> =
        legacyMarkupRepository.fetchRoutePoints(uuid)

    /**
     * Without rollout access for the markup's type, the legacy repository copies it.
     * Otherwise we copy the markup under a new id for the current user, then update the geoJson
     * with the full geometry, then store it, copy its photos and mark the shared markup deleted.
     */
    suspend fun copySharedMarkup(sharedMarkup: Markup): Markup? = sharedMarkup.let {
        // The when covers every MarkupType without an else, so adding a type to the enum will not
        // compile until it is handled here.
        val hasAccessToRefactor = when (it.type) {
            MarkupType.WAYPOINT -> hasRolloutAccessForType(
                RolloutType.WAYPOINT
            )
            MarkupType.AREA -> hasRolloutAccessForType(
                 RolloutType.AREA
            )
            MarkupType.DISTANCE -> hasRolloutAccessForType(
                 RolloutType.LINE
            )
            MarkupType.TRACK -> hasRolloutAccessForType(
                RolloutType.TRACK
            )
            // Routes, NONE and saved parcels always take the legacy path, whatever the rollout.
            MarkupType.ROUTE -> false
            MarkupType.NONE -> false
            MarkupType.PARCEL -> false
        }
        if (!hasAccessToRefactor) {
            // On the legacy path the legacy repository's result is returned as it is, including
            // null.
            legacyMarkupRepository.copySharedMarkup(it)
        } else {
            // With no signed-in user the copy is abandoned before anything is written.
            val currentUserId = userRepository.getCurrentUser()?.userId ?: return null
            val copiedContentItemId = UUID.randomUUID().toString()
            // keepGeoJson is false, so the copy starts without the shared markup's geometry; it is
            // added next from the full GeoJSON.
            val copiedContentItem = sharedMarkup.copyMarkup(
                ownerId = currentUserId,
                markupUUID = copiedContentItemId,
                keepGeoJson = false,
                conn = null
            )
            // fetchMarkupFullGeoJson tries the new repository first and then the legacy one; if
            // both fail nothing is saved and null is returned.
            val geoJsonFull = fetchMarkupFullGeoJson(
                sharedMarkup.uuid
            ).getOrNull() ?: return null
            copiedContentItem.geoJson.add("geometry", geoJsonFull["geometry"])

            // saveMarkup writes the copy to the new repository for its type and to the displayed
            // markup manager; only the manager's result is checked here.
            if (!saveMarkup(
                    markup = copiedContentItem
                )) {
                return null
            }
            // Photos are copied and the shared markup marked deleted only after the save succeeds,
            // so a failed save leaves the shared markup in place and unchanged.
            copyMarkupPhotos(copiedContentItem, sharedMarkup)
            setMarkupDeleted(sharedMarkup)
            copiedContentItem
        }
    }

    @Deprecated(message = "")
    suspend fun deleteMarkupFromDBAsync(markupUUIDs: List<String>) {
        // The content item index is cleared before the legacy rows, matching deleteRoutes.
        contentItemRepository.deleteContentItems(markupUUIDs)
        legacyMarkupRepository.deleteMarkupFromDBAsync(markupUUIDs)
    }

    suspend fun doDBMarkupCountsMatch(): Boolean {
        // Only these four types live in the new content item table, so the count below is limited
        // to them.
        val localMarkupContentTypes = listOf(
            ContentItemType.AREA, ContentItemType.DISTANCE, ContentItemType.TRACK,
            ContentItemType.WAYPOINT
        )
        val refactoredMarkupRepositoryCount = contentItemRepository.countByTypes(
            localMarkupContentTypes
        )
        // A failure from the legacy count becomes null, and the sum below then falls back to zero.
        val legacyMarkupRepositoryCountMigration = legacyMarkupRepository.fetchMarkupTypeCountsFromDataSource()
            .getOrNull()

        // Routes are left out; a failed fetch of the legacy counts counts as zero.
        return (
            legacyMarkupRepositoryCountMigration?.filter {
                // Example: legacy counts of AREA 3, ROUTE 5 and WAYPOINT 2 sum to 5, and the
                // result is true only if the new table holds exactly 5 items of the four listed
                // types.
                it.type != MarkupType.ROUTE
            }?.sumOf { it.count } ?: 0
            )
            .toLong() == refactoredMarkupRepositoryCount
    }

    /**
     * NONE means every type. New repository results are listed first, so when both sources return
     * the same uuid distinctBy keeps the new repository's copy.
     */
    suspend fun fetchAllUndeletedMarkupsNoGeometry(
        type: MarkupType = MarkupType.NONE
    ): List<Markup> = (
        fetchAllUndeletedMarkupsNoGeometryNewRepos(
            type
        ) + fetchAllUndeletedMarkupsNoGeometryOldRepo(
            type
        )
        ).distinctBy { it.uuid }

    private suspend fun fetchAllUndeletedMarkupsNoGeometryOldRepo(
        returnMarkups: MarkupType
    ): List<Markup> {
        val hasAccessToAreaRollout = hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.AREA)
        val hasAccessToLineRollout = hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.LINE)
        val hasAccessToWaypointRollout = hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.WAYPOINT)
        val hasAccessToTrackRollout = hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.TRACK)

        // Only one of these flags can be true for a given type; a PARCEL request matches none of
        // them and reaches the last return.
        val isFetchingAreas = returnMarkups == MarkupType.AREA
        val isFetchingLines = returnMarkups == MarkupType.DISTANCE
        val isFetchingWaypoints = returnMarkups == MarkupType.WAYPOINT
        val isFetchingRoutes = returnMarkups == MarkupType.ROUTE
        val isFetchingTracks = returnMarkups == MarkupType.TRACK
        val isFetchingAll = returnMarkups == MarkupType.NONE

        // Routes always come from the old source; another type comes from it only when its own
        // rollout is off.
        val shouldFetchAreasOld = (!hasAccessToAreaRollout && isFetchingAreas)
        val shouldFetchLinesOld = (!hasAccessToLineRollout && isFetchingLines)
        val shouldFetchWaypointsOld = (!hasAccessToWaypointRollout && isFetchingWaypoints)
        val shouldFetchRoutesOld = isFetchingRoutes
        val shouldFetchTracksOld = (!hasAccessToTrackRollout && isFetchingTracks)

        if (shouldFetchAreasOld ||
            shouldFetchLinesOld ||
            shouldFetchWaypointsOld ||
            shouldFetchRoutesOld ||
            shouldFetchTracksOld
        ) {
            // findByType gets the requested type, so only that type comes back.
            return displayedMarkupManager.findByType(returnMarkups)
        }

        if (isFetchingAll) {
            // Only the types that still live in the old context are fetched from the displayed markup manager
            val markupTypesToFetch = listOfNotNull(
                if (hasAccessToAreaRollout) null else MarkupType.AREA,
                if (hasAccessToLineRollout) null else MarkupType.DISTANCE,
                MarkupType.ROUTE,
                if (hasAccessToTrackRollout) null else MarkupType.TRACK,
                if (hasAccessToWaypointRollout) null else MarkupType.WAYPOINT
            )
            val collectedMarkups = mutableListOf<Markup>()
            for (markupType in markupTypesToFetch) {
                collectedMarkups.addAll(displayedMarkupManager.findByType(markupType))
            }
            return collectedMarkups
        }

        // Reached for a single type whose rollout is on, so the old source is still queried; the
        // merge in fetchAllUndeletedMarkupsNoGeometry removes the uuids both sources return.
        return displayedMarkupManager.findByType(returnMarkups)
    }

    private suspend fun fetchAllUndeletedMarkupsNoGeometryNewRepos(
        returnMarkups: MarkupType
    ): List<Markup> {
        val hasAccessToAreaRollout = hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.AREA)
        val hasAccessToLineRollout = hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.LINE)
        val hasAccessToWaypointRollout = hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.WAYPOINT)
        val hasAccessToTrackRollout = hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.TRACK)

        // Each list is the first value of the repository's flow; ROUTE, PARCEL and any type whose
        // flag is off give an empty list, leaving those to the old source.
        return when (returnMarkups) {
            MarkupType.AREA -> if (hasAccessToAreaRollout) areaRepository.getAllAreasNoGeometry().first() else emptyList()
            MarkupType.DISTANCE -> if (hasAccessToLineRollout) lineRepository.getAllLinesNoGeometry().first() else emptyList()
            MarkupType.WAYPOINT -> if (hasAccessToWaypointRollout) waypointRepository.getAllWaypointsNoGeometry().first() else emptyList()
            MarkupType.TRACK -> if (hasAccessToTrackRollout) trackRepository.getAllTracksNoGeometry().first() else emptyList()
            // The order is area, line, waypoint, track, which decides which copy distinctBy keeps
            // only when one uuid appears twice here.
            MarkupType.NONE -> {
                val list = mutableListOf<Markup>()
                if (hasAccessToAreaRollout) list.addAll(areaRepository.getAllAreasNoGeometry().first())
                if (hasAccessToLineRollout) list.addAll(lineRepository.getAllLinesNoGeometry().first())
                if (hasAccessToWaypointRollout) list.addAll(waypointRepository.getAllWaypointsNoGeometry().first())
                if (hasAccessToTrackRollout) list.addAll(trackRepository.getAllTracksNoGeometry().first())
                list

            }
            else -> emptyList()
        }
    }

    /**
     * A trace is created only when an origin is given; tracer.newTrace may return null, so every
     * trace call is null-safe.
     */
    suspend fun fetchAllUndeletedMarkupsWithGeometry(type: MarkupType, origin: String?) : List<Markup> {
        val trace = when(origin) {
            null -> null
            else -> tracer.newTrace(TraceName.FetchAllUndeletedMarkups.key)?.apply {
                putAttribute(TraceAttribute.Type.key, type.name)
                putAttribute(TraceAttribute.Origin.key, origin)
                start()
            }
        }

        // The new repositories are read before the legacy one, so the later distinctBy keeps the
        // new copy for any uuid found in both.
        val newDbList = fetchAllUndeletedMarkupsWithGeometryNewRepos(type).also {
            trace?.putAttribute(TraceAttribute.NewDBCount.key, it.size.toString())
        }

        // The old source count is recorded as an attribute next to the new count, so one trace
        // holds both sizes.
        val oldDbList = fetchAllUndeletedMarkupsWithGeometryOldRepo(type, origin).also {
            trace?.putAttribute(TraceAttribute.OldDBCount.key, it.size.toString())
            trace?.stop()
        }

        // Duplicates are removed by uuid only, so two different objects with the same uuid count
        // as one markup.
        return (newDbList + oldDbList).distinctBy { it.uuid }.also {
            trace?.stop()
        }
    }

    /**
     * Same routing as the no-geometry variant, but every list comes with geometry; ROUTE, PARCEL
     * and types whose flag is off give an empty list.
     */
    suspend fun fetchAllUndeletedMarkupsWithGeometryNewRepos(type: MarkupType) : List<Markup> {
        // Check rollout access for each new repository
        val hasAreaAccess = hasRolloutAccessForType(RolloutType.AREA)
        val hasLineAccess = hasRolloutAccessForType(RolloutType.LINE)
        val hasWaypointAccess = hasRolloutAccessForType(RolloutType.WAYPOINT)
        val hasTrackAccess = hasRolloutAccessForType(RolloutType.TRACK)

        // Fetch only the markups for the provided type
        return when (type) {
            MarkupType.WAYPOINT ->
                if (hasWaypointAccess)
                waypointRepository.getAllWaypointsWithGeometry().first()
                else emptyList()
            MarkupType.AREA ->
                if (hasAreaAccess)
                areaRepository.getAllAreasWithGeometry().first()
                else emptyList()
            MarkupType.DISTANCE ->
                if (hasLineAccess)
                lineRepository.getAllLinesWithGeometry().first()
                else emptyList()
            MarkupType.TRACK ->
                if (hasTrackAccess)
                trackRepository.getAllTracksWithGeometry().first()
                else emptyList()
            // buildList runs the loads in order and returns a read-only list of whatever was
            // added.
            MarkupType.NONE -> {
                buildList {
                    if (hasAreaAccess)
                        addAll(areaRepository.getAllAreasWithGeometry().first())
                    if (hasLineAccess)
                        addAll(lineRepository.getAllLinesWithGeometry().first())
                    if (hasWaypointAccess)
                        addAll(waypointRepository.getAllWaypointsWithGeometry().first())
                    if (hasTrackAccess)
                        addAll(trackRepository.getAllTracksWithGeometry().first())
                }
            }
            else -> emptyList()
        }
    }

    suspend fun fetchAllUndeletedMarkupsWithGeometryOldRepo(
        type: MarkupType,
        origin: String?
    ): List<Markup> {
        // Each flag is read once here, so one call sees a single set of rollout values.
        val hasAreaRolloutAccess = hasRolloutAccessForType(RolloutType.AREA)
        val hasDistanceRolloutAccess = hasRolloutAccessForType(RolloutType.LINE)
        val hasWaypointRolloutAccess = hasRolloutAccessForType(RolloutType.WAYPOINT)
        val hasTrackRolloutAccess = hasRolloutAccessForType(RolloutType.TRACK)

        // For a NONE request each flag below just mirrors its rollout flag; a single-type request
        // sets the flag of that type whatever its rollout.
        val shouldFetchArea = hasAreaRolloutAccess || type == MarkupType.AREA
        val shouldFetchDistance = hasDistanceRolloutAccess || type == MarkupType.DISTANCE
        val shouldFetchWaypoint = hasWaypointRolloutAccess || type == MarkupType.WAYPOINT
        val shouldFetchRoute = type == MarkupType.ROUTE
        val shouldFetchTrack = hasTrackRolloutAccess || type == MarkupType.TRACK

        // Types not yet served by the new repositories; only these are kept from the legacy results
        val rolloutExclusionList = mutableListOf<MarkupType>()

        if (!shouldFetchArea) {
            rolloutExclusionList.add(MarkupType.AREA)
        }
        if (!shouldFetchDistance) {
            rolloutExclusionList.add(MarkupType.DISTANCE)
        }
        if (!shouldFetchRoute) {
            rolloutExclusionList.add(MarkupType.ROUTE)
        }
        if (!shouldFetchTrack) {
            rolloutExclusionList.add(MarkupType.TRACK)
        }
        if (!shouldFetchWaypoint) {
            rolloutExclusionList.add(MarkupType.WAYPOINT)
        }
        // Example: with NONE and only the waypoint rollout on, the list holds AREA, DISTANCE,
        // ROUTE and TRACK, so legacy waypoints are dropped in favour of the new repository's
        // copies.
        return if (type == MarkupType.NONE) {
            val list = mutableListOf<Markup>()
            // The legacy repository is queried for every type and the filtering happens in memory,
            // so the full legacy result is loaded even when most types are discarded.
            val markups = legacyMarkupRepository.fetchAllUndeletedMarkups(type, origin)
            rolloutExclusionList.forEach { type ->
                val ofType = markups.filter { it.type == type }
                list.addAll(ofType)
            }
            return list
        } else {
            // A single-type request returns the legacy result unfiltered, even for a type whose
            // rollout is on; the caller's distinctBy removes the overlap.
            legacyMarkupRepository.fetchAllUndeletedMarkups(type, origin)
        }
    }

    suspend fun fetchMarkupForUUID(uuid: String): ONXResult<out Markup?> {
        // The new repository answers without geometry; only when it returns null does the legacy
        // repository answer, and its result, including any Failure, is returned as it is.
        val markupFromNewRepos = fetchMarkupForUUIDNewRepos(uuid)
        return markupFromNewRepos?.let {
            Success(it)
        } ?: legacyMarkupRepository.fetchMarkupForUUID(uuid)
    }

    suspend fun fetchMarkupsForUUIDs(uuids: List<String>): ONXResult<List<Markup>> {

        // An empty request returns at once, so no flags, content item types or legacy rows are
        // read.
        if (uuids.isEmpty()) {
            return Success(listOf())
        }

        val markups = mutableListOf<Markup>()

        val markupsFromNewDb = maybeFetchMarkupsFromNewDb(uuids)
        // A legacy failure is treated as an empty list, so this method always returns Success,
        // possibly with only new repository results.
        val markupsFromOldDb =
            legacyMarkupRepository.fetchMarkups(uuids).getOrNull() ?: listOf()

        markups += markupsFromNewDb
        markups += markupsFromOldDb


        // distinct compares whole objects through equals, unlike the uuid-based distinctBy used
        // elsewhere in this class.
        return Success(markups.distinct())
    }

    private suspend fun fetchMarkupForUUIDNewRepos(uuid: String): Markup? {
        // An unknown uuid has no content item type and yields null, which sends fetchMarkupForUUID
        // to the legacy repository. Only the flag for the matching type is read.
        val typeOfContentItem = contentItemRepository.getContentItemTypeByID(uuid)
        return when (typeOfContentItem) {
            ContentItemType.AREA ->
                if (hasRolloutAccessForType(RolloutType.AREA)) areaRepository.getAreaByIdNoGeometry(uuid) else null

            ContentItemType.DISTANCE ->
                if (hasRolloutAccessForType(RolloutType.LINE)) lineRepository.getLineByIdNoGeometry(uuid) else null

            ContentItemType.WAYPOINT ->
                if (hasRolloutAccessForType(RolloutType.WAYPOINT)) waypointRepository.getWaypointByIdNoGeometry(uuid) else null

            ContentItemType.TRACK ->
                if (hasRolloutAccessForType(RolloutType.TRACK)) trackRepository.getTrackByIdNoGeometry(
                    uuid
                ) else null

            else -> null
        }
    }

    /**
     * Saves a list of markups asynchronously to the storage layer.
     *
     * Shows the loading indicator while persisting the different types of markups (areas, lines,
     * waypoints, and tracks) to their respective repositories and then delegating to the displayed
     * markup manager.
     *
     * @param markups The list of markups to save
     * @param fromSynchronization Indicates if this save operation originated from synchronization
     * @return The result of the displayed markup manager's save
     */
    suspend fun saveMarkupsAsync(markups: List<Markup>, fromSynchronization: Boolean): Boolean {
        // All four new repositories are written whatever their rollout flags, and their results
        // are ignored; only the displayed markup manager's result is returned.
        loadingIndicatorService.loadingStarted(LoadingOrigin.MARKUP_ACTION_ORIGIN)
        areaRepository.saveAreas(markups.filterIsInstance<Area>())
        lineRepository.saveLines(markups.filterIsInstance<Line>())
        waypointRepository.saveWaypoints(markups.filterIsInstance<Waypoint>())
        trackRepository.saveTracks(markups.filterIsInstance<Track>())
        val result = displayedMarkupManager.saveMarkups(markups, fromSynchronization)
        loadingIndicatorService.loadingStopped()
        return result
    }

    /**
     * Updates multiple markups asynchronously in the storage layer.
     *
     * Updates different types of markups (areas, lines, waypoints, and tracks) to their respective
     * repositories and then delegates to the legacy repository.
     *
     * @param markups The list of markups to update
     * @param fromSynchronization Indicates if this update operation originated from synchronization
     * @return False if any store fails, otherwise the legacy repository's result
     */
    suspend fun updateMarkupsAsync(markups: List<Markup>, fromSynchronization: Boolean): Boolean {
        // Stops at the first store that reports failure, in the order area, line, waypoint, track.
        // Example: if saving lines fails, the areas are already written, and waypoints, tracks and
        // the legacy update are skipped.
        areaRepository.saveAreas(markups.filterIsInstance<Area>()).also { if (!it) return it }
        lineRepository.saveLines(markups.filterIsInstance<Line>()).also { if (!it) return it }
        waypointRepository.saveWaypoints(markups.filterIsInstance<Waypoint>()).also { if (!it) return it }
        trackRepository.saveTracks(markups.filterIsInstance<Track>()).also { if (!it) return it }
        return legacyMarkupRepository.updateMarkupsAsync(markups, fromSynchronization)
    }


    /**
     * Fetches the full GeoJSON representation of a markup by its UUID.
     *
     * Checks if the markup exists in the new repository and returns its GeoJSON data.
     * If not found there, falls back to the legacy repository.
     *
     * @param uuid The UUID of the markup to fetch
     * @return A Success with the full GeoJSON data, or the legacy repository's result
     */
    suspend fun fetchMarkupFullGeoJson(uuid: String): ONXResult<JsonObject> = fetchMarkupGeoJsonNewRepo(uuid)?.let { Success(it) }
        ?: legacyMarkupRepository.fetchMarkupFullGeoJson(uuid)

    private suspend fun fetchMarkupGeoJsonNewRepo(uuid: String): JsonObject? {
        // The markup is loaded with geometry and only its GeoJSON is kept; any other type, or a
        // type whose rollout is off, gives null.
        val markupResult = when (contentItemRepository.getContentItemTypeByID(uuid)) {
            ContentItemType.AREA -> if (hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.AREA)) areaRepository.getAreaByIdWithGeometry(
                uuid
            ) else null

            ContentItemType.DISTANCE -> if (hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.LINE)) lineRepository.getLineByIdWithGeometry(
                uuid
            ) else null

            ContentItemType.WAYPOINT -> if (hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.WAYPOINT)) waypointRepository.getWaypointByIdWithGeometry(
                uuid
            ) else null

            ContentItemType.TRACK -> if (hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.TRACK)) trackRepository.getTrackByIdWithGeometry(
                uuid
            ) else null

            else -> null
        }
        return markupResult?.geoJson
    }

    suspend fun fetchMostRecentMarkup(): Markup? =
        if (allImplementedRolloutsEnabled()) {
            // Takes the first emission of all content items of the four types and picks the latest
            // createdAt; maxByOrNull keeps the first of equal maxima and returns null for an empty
            // list, which makes the whole result null.
            contentItemRepository.getContentItemsOfMultipleTypes(
                listOf(
                    ContentItemType.AREA,
                    ContentItemType.DISTANCE,
                    ContentItemType.WAYPOINT,
                    ContentItemType.TRACK,
                ),
            ).first()
                .maxByOrNull { it.createdAt }?.let { mostRecentItem ->
                    val correctMarkupType =
                        when (mostRecentItem.contentItemType) {
                            ContentItemType.AREA -> MarkupType.AREA
                            ContentItemType.DISTANCE -> MarkupType.DISTANCE
                            ContentItemType.WAYPOINT -> MarkupType.WAYPOINT
                            ContentItemType.TRACK -> MarkupType.TRACK
                            else -> null
                        }

                    // The chosen item is loaded again with geometry from its own repository; a
                    // type outside the four, or a missing row, gives null.
                    val itemWithGeometry = when (correctMarkupType) {
                        MarkupType.WAYPOINT -> waypointRepository.getWaypointByIdWithGeometry(
                            mostRecentItem.contentItemId,
                        )

                        MarkupType.AREA -> areaRepository.getAreaByIdWithGeometry(
                            mostRecentItem.contentItemId,
                        )

                        MarkupType.DISTANCE -> lineRepository.getLineByIdWithGeometry(
                            mostRecentItem.contentItemId,
                        )

                        MarkupType.TRACK -> trackRepository.getTrackByIdWithGeometry(mostRecentItem.contentItemId)
                        else -> null
                    }

                    itemWithGeometry
                }
        } else {
            legacyMarkupRepository.fetchMostRecentMarkup()
        }

    /**
     * Each markup type routes on its own rollout flag; only the branches for enabled types touch
     * the new repositories.
     */
    @Suppress("CyclomaticComplexMethod")
    suspend fun fetchPoints(markup: Markup): List<ONXPoint> =
        when (markup.type) {
            MarkupType.WAYPOINT -> {
                if (hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.WAYPOINT)) {
                    val point = waypointRepository.getWaypointPoint(markup.uuid)
                    // A waypoint has a single point, so the list holds one element, or none when
                    // the repository returns no point.
                    listOfNotNull(point)
                } else {
                    legacyMarkupRepository.fetchPoints(markup)
                }
            }

            MarkupType.AREA -> {
                if (hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.AREA)) {
                    areaRepository.getAreaPoints(markup.uuid)
                } else {
                    legacyMarkupRepository.fetchPoints(markup)
                }
            }

            MarkupType.DISTANCE -> {
                if (hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.LINE)) {
                    lineRepository.getLinePoints(markup.uuid)
                } else {
                    legacyMarkupRepository.fetchPoints(markup)
                }
            }

            MarkupType.TRACK -> {
                if (hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.TRACK)) {
                    trackRepository.getTrackONXPoints(markup.uuid)
                } else {
                    legacyMarkupRepository.fetchPoints(markup)
                }
            }

            // A saved parcel's outline is read from its GeoJSON.
            MarkupType.PARCEL -> legacyMarkupRepository.fetchPoints(markup)

            // Routes and NONE return an empty list; doesMarkupIntersect relies on this branch for
            // ROUTE markups.
            MarkupType.ROUTE -> {
                emptyList()
            }

            MarkupType.NONE -> {
                emptyList()
            }
        }

    /**
     * Returns a markup from both the legacy and new databases based on the provided [uuid], prioritizing the new database if it exists.
     * */
    suspend fun getAnyMarkupFromDb(uuid: String): ONXResult<Markup> {
        // All four flags are read up front even though only the one for the uuid's content item
        // type is used.
        val areaFeatureAccessLiveUpdate = hasRolloutAccessForType(RolloutType.AREA)
        val lineFeatureAccessLiveUpdate = hasRolloutAccessForType(RolloutType.LINE)
        val waypointFeatureAccessLiveUpdate = hasRolloutAccessForType(RolloutType.WAYPOINT)
        val trackFeatureAccessLiveUpdate = hasRolloutAccessForType(RolloutType.TRACK)
        val contentItemType = contentItemRepository.getContentItemTypeByID(uuid)
        // When the uuid's type has its rollout on but the new repository has no row, the result is
        // a Failure; there is no fallback to the displayed markup manager in that case.
        return if (contentItemType == ContentItemType.AREA && areaFeatureAccessLiveUpdate) {
            val newArea = areaRepository.getAreaByIdWithGeometry(uuid)
            if (newArea != null) {
                Success(newArea)
            } else {
                Failure(Exception("Markup not found"))
            }
        } else if (contentItemType == ContentItemType.DISTANCE && lineFeatureAccessLiveUpdate) {
            val newLine = lineRepository.getLineByIdWithGeometry(uuid)
            if (newLine != null) {
                Success(newLine)
            } else {
                Failure(Exception("Markup not found"))
            }
        } else if (contentItemType == ContentItemType.WAYPOINT && waypointFeatureAccessLiveUpdate) {
            val newWaypoint = waypointRepository.getWaypointByIdWithGeometry(uuid)
            if (newWaypoint != null) {
                Success(newWaypoint)
            } else {
                Failure(Exception("Markup not found"))
            }
        } else if (contentItemType == ContentItemType.TRACK && trackFeatureAccessLiveUpdate) {
            val newTrack = trackRepository.getTrackByIdWithGeometry(uuid)
            if (newTrack != null) {
                Success(newTrack)
            } else {
                Failure(Exception("Markup not found"))
            }
        } else {
            // Reached when the uuid has no content item type, has a type outside the four, or its
            // rollout is off.
            displayedMarkupManager.getAnyMarkupFromDb(uuid)
        }
    }

    /**
     * Returns a markup from the new database based on the provided [uuid].
     * */
    internal suspend fun getAnyMarkupFromNewDb(uuid: String): Markup? {
        // No rollout flags are checked here, so this reads the new database even for types still
        // served by the legacy repository.
        return when (contentItemRepository.getContentItemTypeByID(uuid)) {
            ContentItemType.AREA -> areaRepository.getAreaByIdWithGeometry(uuid)
            ContentItemType.DISTANCE -> lineRepository.getLineByIdWithGeometry(uuid)
            ContentItemType.WAYPOINT -> waypointRepository.getWaypointByIdWithGeometry(uuid)
            ContentItemType.TRACK -> trackRepository.getTrackByIdWithGeometry(uuid)
            else -> null
        }
    }

    /**
     * Sets the deleted state of the provided [markup].
     */
    suspend fun setMarkupDeleted(markup: Markup) {
        // The content item row is removed from the new index while the legacy markup is only
        // flagged deleted there.
        contentItemRepository.deleteContentItem(markup.uuid)
        legacyMarkupRepository.setMarkupDeleted(markup)
    }

    /**
     * Sets the deleted state of the provided [markups].
     */
    suspend fun setMarkupsDeleted(markups: List<Markup>): ONXResult<Unit> {
        val uuids = markups.map { it.uuid }
        // Unlike setMarkupDeleted, the content items are only flagged deleted, not removed; the
        // returned result comes from the legacy repository alone.
        contentItemRepository.setContentItemsDeletedStatus(uuids, true)
        return legacyMarkupRepository.setMarkupsDeleted(markups)
    }

    /**
     * Sets the deleted state of the markups with the provided [markups] uuids.
     */
    suspend fun setMarkupsDeletedByUuid(markups: List<String>) {
        // The deleted flag is set first and then the rows are removed, so the new index ends up
        // without these uuids.
        contentItemRepository.setContentItemsDeletedStatus(markups, true)
        contentItemRepository.deleteContentItems(markups)

        // Mark old objects
        legacyMarkupRepository.setMarkupsDeletedByUuid(markups)
    }

    /**
     * The whole uuid list goes to every repository whatever the markups' types or rollout flags,
     * and visibility is updated in the legacy store last.
     */
    suspend fun updateVisibleMarkups(markupUUIDs: List<String>, visible: Boolean) {
        areaRepository.updateAreasVisibility(markupUUIDs, visible)
        lineRepository.updateLinesVisibility(markupUUIDs, visible)
        waypointRepository.updateWaypointsVisibility(markupUUIDs, visible)
        trackRepository.updateTracksVisibility(markupUUIDs, visible)
        legacyMarkupRepository.updateVisibleMarkups(markupUUIDs, visible)
    }

    /**
     * Collection methods from here on pass straight to the legacy repository; no rollout flag is
     * checked and the new repositories are not touched.
     */
    suspend fun fetchCollectionsForMarkup(markupUUID: String): ONXResult<List<ContentCollection>> = legacyMarkupRepository.fetchCollectionsForMarkup(markupUUID)

    suspend fun fetchCollectionMarkups(collectionUUID: String): ONXResult<List<Markup>> = legacyMarkupRepository.fetchCollectionMarkups(collectionUUID)

    /**
     * Returns the Job started by the legacy repository; the caller can join or cancel it.
     */
    suspend fun deleteSharedCollectionRoutes(collectionUUID: String): Job = legacyMarkupRepository.deleteSharedCollectionRoutes(collectionUUID)

    /**
     * isLandAreaCollection defaults to false, so plain folders are created unless the caller asks
     * otherwise.
     */
    suspend fun createCollection(userUUID: String, collectionName: String, isLandAreaCollection: Boolean = false): ONXResult<ContentCollection> = legacyMarkupRepository.createCollection(userUUID, collectionName, isLandAreaCollection)

    suspend fun deleteCollection(collectionUUID: String): ONXResult<Unit> = legacyMarkupRepository.deleteCollection(collectionUUID)

    /**
     * By default only the product type used for folders is requested.
     */
    suspend fun fetchAllCollections(
        collectionTypeFilter: List<String> = listOf(CollectionsCommon.collectionProductTypeForFolders)
    ): ONXResult<List<ContentCollection>> = legacyMarkupRepository.fetchAllCollections(collectionTypeFilter)

    suspend fun addCollectionMarkupEntity(collectionUUID: String, entityUUID: String, markupType: MarkupType): ONXResult<ContentCollection> = legacyMarkupRepository.addCollectionMarkupEntity(collectionUUID, entityUUID, markupType)

    /**
     * Each pair carries a markup's id and type, so entities can be added without loading the
     * markups.
     */
    suspend fun addCollectionMarkupEntities(
        collectionUUID: String,
        markupIdTypePairs: List<MarkupIdTypePair>
    ): ONXResult<ContentCollection> = legacyMarkupRepository.addCollectionMarkupEntities(collectionUUID, markupIdTypePairs)

    /**
     * Markups to add are passed as objects, while removals need only uuids.
     */
    suspend fun updateCollectionMarkupEntities(
        collectionUUID: String,
        markupsToAdd: List<Markup>,
        markupsToRemove: List<String>
    ): ONXResult<ContentCollection> = legacyMarkupRepository.updateCollectionMarkupEntities(collectionUUID, markupsToAdd, markupsToRemove)

    suspend fun updateCollectionRouteEntities(
        collectionUUID: String,
        routesToAdd: List<String>,
        routesToRemove: List<String>
    ): ONXResult<ContentCollection> = legacyMarkupRepository.updateCollectionRouteEntities(collectionUUID, routesToAdd, routesToRemove)

    /** The folders as each change to them leaves them. */
    val collectionsModified: kotlinx.coroutines.flow.Flow<List<ContentCollection>> get() = legacyMarkupRepository.collectionsModified

    /**
     * Single-collection reads and edits below return the updated collection from the legacy
     * repository.
     */
    suspend fun fetchCollection(collectionUUID: String): ONXResult<ContentCollection> = legacyMarkupRepository.fetchCollection(collectionUUID)

    suspend fun fetchAndSaveSharedCollection(collectionUUID: String): ContentCollection = legacyMarkupRepository.fetchAndSaveSharedCollection(collectionUUID)

    suspend fun removeCollectionEntity(collectionUUID: String, entityUUID: String): ONXResult<ContentCollection> = legacyMarkupRepository.removeCollectionEntity(collectionUUID, entityUUID)

    suspend fun updateCollectionMetadata(collectionUUID: String, name: String): ONXResult<ContentCollection> = legacyMarkupRepository.updateCollectionMetadata(collectionUUID, name)

    suspend fun updateCollectionNotes(collectionUUID: String, notes: String): ONXResult<ContentCollection> = legacyMarkupRepository.updateCollectionNotes(collectionUUID, notes)

    /**
     * Shared-collection lookups are scoped to a view uuid as well as the markup uuids.
     */
    suspend fun fetchSharedCollectionsForMarkup(markupUUID: String, viewUUID: String): ONXResult<List<ContentCollection>> = legacyMarkupRepository.fetchSharedCollectionsForMarkup(markupUUID, viewUUID)

    suspend fun fetchSharedCollectionsForMarkups(
        markupUUIDList: List<String>,
        viewUUID: String
    ): ONXResult<List<ContentCollection>> = legacyMarkupRepository.fetchSharedCollectionsForMarkups(markupUUIDList, viewUUID)

    /**
     * Share author lookups, including the server fetch, all come from the legacy repository.
     */
    suspend fun fetchShareAuthors(userUUIDs: List<String>): ONXResult<List<OtherAccountInfo>> = legacyMarkupRepository.fetchShareAuthors(userUUIDs)

    internal suspend fun fetchShareAuthorFromServer(uuid: String): PublicProfileModel = legacyMarkupRepository.fetchShareAuthorFromServer(uuid)

    suspend fun fetchShareAuthorById(uuid: String): ONXResult<OtherAccountInfo> = legacyMarkupRepository.fetchShareAuthorById(uuid)

    suspend fun fetchAllCollectionsWithWriteAccess(userId: String): ONXResult<List<ContentCollection>> = legacyMarkupRepository.fetchAllCollectionsWithWriteAccess(userId)

    /**
     * Photos are stored only by the legacy repository, whatever the markup's rollout; added photos
     * and removed photo uuids are passed in together.
     */
    suspend fun saveMarkupPhotos(markup: Markup, addedPhotos: List<PhotoModel>, removedPhotoUUIDs: List<String>): ONXResult<Unit> = legacyMarkupRepository.saveMarkupPhotos(markup, addedPhotos, removedPhotoUUIDs)

    /**
     * Turns a content Uri into a photo model through the legacy repository.
     */
    suspend fun createPhotoModelFromURI(uri: Uri): PhotoModel = legacyMarkupRepository.createPhotoModelFromURI(uri)

    suspend fun fetchPhotosNotRemovedAndDisplayableForMarkup(markupUUID: String): List<PhotoModel> = legacyMarkupRepository.fetchPhotosNotRemovedAndDisplayableForMarkup(markupUUID)

    suspend fun fetchPhotosNotRemovedAndDisplayableForMarkups(uuids: List<String>): Map<String, List<PhotoModel>> = legacyMarkupRepository.fetchPhotosNotRemovedAndDisplayableForMarkups(uuids)

    /**
     * copySharedMarkup calls this after a successful save on the new path, so copied markups get
     * their photos from the legacy store.
     */
    suspend fun copyMarkupPhotos(copiedMarkup: Markup, originalMarkup: Markup): List<Unit> = legacyMarkupRepository.copyMarkupPhotos(copiedMarkup, originalMarkup)

    /**
     * Counts only photos that are not removed and are displayable, matching the two fetches above.
     */
    suspend fun fetchCountOfPhotosNotRemovedAndDisplayableForMarkups(uuids: List<String>): Int = legacyMarkupRepository.fetchCountOfPhotosNotRemovedAndDisplayableForMarkups(uuids)

    /**
     * Marks pending photo operations for the markup as synced in the legacy repository only.
     */
    suspend fun markPhotoOperationsAsSyncedForMarkup(markupUUID: String) {
        legacyMarkupRepository.markPhotoOperationsAsSyncedForMarkup(markupUUID)
    }
}

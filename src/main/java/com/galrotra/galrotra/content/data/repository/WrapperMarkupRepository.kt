package com.galrotra.galrotra.content.data.repository

import android.content.Context
import com.talretro.domain.repository.AreaRepository
import com.talretro.domain.repository.ContentItemRepository
import com.talretro.domain.repository.LineRepository
import com.talretro.domain.repository.TrackRepository
import com.talretro.domain.repository.WaypointRepository
import com.talretro.ui.attributes.waypoints.WaypointAttributesImpl
import com.galrotra.common.migration.MarkupType
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.content.data.repository.displayedmarkups.impl.DisplayedMarkupManager
import com.galrotra.galrotra.featureaccess.features.MarkupRefactorFeatureAccessFactory
import com.galrotra.galrotra.featureaccess.features.MarkupsRefactorFeatureAccessLiveUpdate
import com.galrotra.galrotra.loadingIndicator.LoadingIndicatorService
import com.galrotra.galrotra.loadingIndicator.LoadingOrigin
import com.galrotra.galrotra.performance.api.Tracer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class WrapperMarkupRepository(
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
     * One access object per rollout type is created at construction and reused for every check.
     */
    private val areaRefactorFeatureAccess = refactorSplitsFactory.create(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.AREA)
    private val lineRefactorFeatureAccess = refactorSplitsFactory.create(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.LINE)
    private val waypointRefactorFeatureAccess = refactorSplitsFactory.create(
        MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.WAYPOINT,
    )
    private val trackRefactorFeatureAccess = refactorSplitsFactory.create(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.TRACK)

    val visibleMarkups = legacyMarkupRepository.visibleMarkups
    val renderFeatures = displayedMarkupManager.displayedMarkups.renderFeatures
    val markupsDeleted = legacyMarkupRepository.markupsDeleted

    /**
     * Starts false. Once set, nothing shown here resets it.
     */
    private val _windDataUpdated = MutableStateFlow(false)
    val windDataUpdated: StateFlow<Boolean> = _windDataUpdated


    /**
     * first() reads the current value of each access flow, suspending until one is emitted.
     * COLLECTION and ROUTE have no rollout and always report false.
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
        // The checks stop at the first disabled type, so later access flows are not read.
        if (!hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.AREA)) return false
        if (!hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.LINE)) return false
        if (!hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.WAYPOINT)) return false
        if (!hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.TRACK)) return false

        return true
    }

    suspend fun saveMarkup(markup: Markup, shouldRefresh: Boolean): Boolean {
        // Loading starts before the try, so the finally block always pairs it with a stop, even
        // when a save throws.
        loadingIndicatorService.loadingStarted(LoadingOrigin.MARKUP_ACTION_ORIGIN)

        try {
            // The casts rely on markup.type matching the entity subclass. A mismatch throws
            // ClassCastException, and the finally still stops the loading indicator.
            when (markup.type) {
                MarkupType.WAYPOINT -> waypointRepository.saveWaypoint(markup as Waypoint)
                MarkupType.AREA -> areaRepository.saveArea(markup as Area)
                MarkupType.DISTANCE -> lineRepository.saveLine(markup as Line)
                MarkupType.TRACK -> trackRepository.saveTrack(markup as Track)
                else -> {
                    // Other types are only saved through the displayed markup manager
                }
            }
            // The type-specific save runs first, and its outcome never decides the result. Only
            // this call's Boolean is returned.
            return displayedMarkupManager.saveMarkup(markup, shouldRefresh)
        } finally {
            loadingIndicatorService.loadingStopped()
        }
    }

    fun windUpdated() {
        // StateFlow skips equal values, so only the first call emits to collectors. Later calls
        // change nothing until the flag is reset.
        _windDataUpdated.update { true }
    }

}

package com.galrotra.galrotra.ski.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.galrotra.backcountry.common.analytics.BackcountryQueryCardAnalyticsManager
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardAnalyticsEvents
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardSection
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.backcountry.common.ui.model.SkiTourRouteType
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.galrotra.featurequery.reporterror.model.ReportErrorParams
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.ski.ui.model.SkiTourDetailsFavoritingData
import com.galrotra.galrotra.ski.ui.model.SkiTourRouteParams
import com.galrotra.galrotra.ski.ui.state.SkiTourDetailsNavStack
import com.galrotra.galrotra.ski.ui.state.SkiTourDetailsState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The ski tour details card. It opens on the content of the fragment's arguments (a route, else a
 * zone, else a region; none is an error) and puts each content it shows on the details' navigation
 * stack, where that content's overview reads it; the nav host's destinations show the region, zone
 * or route they open themselves, so nothing asks for the next content ([SkiTourDetailsState.showNextContent]
 * stays off). The feedback item asks the host to report an error at the queried point.
 */
class SkiTourDetailsViewModel(
    private val skiTourDetailsNavStack: SkiTourDetailsNavStack,
    private val backcountryQueryCardAnalyticsManager: BackcountryQueryCardAnalyticsManager,
    private val richContentRepository: RichContentRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val _state = MutableStateFlow(SkiTourDetailsState())
    val state: StateFlow<SkiTourDetailsState> = _state.asStateFlow()

    init {
        val params = savedStateHandle.get<GuideBookNavigation>(PARAMS_KEY)
        val type = when {
            params == null -> null
            params.routeId != null || !params.routeIdentifiers.isNullOrEmpty() -> SkiTourContentType.Route(SkiTourRouteType.UNKNOWN)
            params.zoneId != null -> SkiTourContentType.Zone
            params.regionId != null -> SkiTourContentType.Region
            else -> null
        }
        if (params == null || type == null) {
            _state.update { it.copy(hasError = true) }
        } else {
            skiTourDetailsNavStack.loadContent(params, type)
            _state.update { it.copy(kgId = params.routeId ?: params.zoneId ?: params.regionId.orEmpty(), type = type) }
        }
    }

    fun loadRoute(params: SkiTourRouteParams, origin: Origin) =
        load(GuideBookNavigation(origin, routeId = params.kgId, routeRichContentId = params.richContentId), params.kgId, SkiTourContentType.Route(SkiTourRouteType.UNKNOWN))

    fun loadZone(zoneId: String, origin: Origin) = load(GuideBookNavigation(origin, zoneId = zoneId), zoneId, SkiTourContentType.Zone)

    fun loadRegion(regionId: String, origin: Origin) = load(GuideBookNavigation(origin, regionId = regionId), regionId, SkiTourContentType.Region)

    // The same, under the names the root screen's nav host calls them. Its zone callback takes the
    // zone overview's region (from the zone) and the route's zone; its region callback takes the
    // region's zones (from the region or its zone list) and the route's region.
    fun onRouteListPageViewed(params: SkiTourRouteParams, origin: Origin) = loadRoute(params, origin)

    fun onRegionOverviewZoneRowViewed(id: String, origin: Origin) = if (origin == Origin.ZONE) loadRegion(id, origin) else loadZone(id, origin)

    fun onZoneListRegionRowViewed(id: String, origin: Origin) = if (origin == Origin.ROUTE) loadRegion(id, origin) else loadZone(id, origin)

    private fun load(params: GuideBookNavigation, kgId: String, type: SkiTourContentType) {
        skiTourDetailsNavStack.loadContent(params, type)
        _state.update { it.copy(kgId = kgId, type = type, isStartOfQueryFlow = false, favoritingData = null) }
    }

    fun onNextContentShown() = _state.update { it.copy(showNextContent = false) }

    /** The shown content as its overview reports it (a route's type is known once it loads). */
    fun onContentInfoUpdated(kgId: String, type: SkiTourContentType) = _state.update { it.copy(kgId = kgId, type = type) }

    fun onContentSelected(kgId: String, type: SkiTourContentType) = onContentInfoUpdated(kgId, type)

    fun onFavoritingDataUpdated(data: SkiTourDetailsFavoritingData?) = _state.update { it.copy(favoritingData = data) }

    fun onQueryCardSectionChanged(section: BackcountryQueryCardSection) = _state.update { it.copy(currentQueryCardSection = section) }

    fun onCardHeightChanged(isCardFullHeight: Boolean) = _state.update { it.copy(isCardFullHeight = isCardFullHeight) }

    /** Asks the host to report an error at the queried point with the queried layers; nothing without a point. */
    fun onFeedbackClicked() {
        val args = richContentRepository.overviewFragmentArgs.value
        val point = args?.featureQueryBasicData?.queriedPoint ?: return
        _state.update { it.copy(isFeedbackInFlight = true, reportErrorParams = ReportErrorParams(ArrayList(args.vectorLayerInfo.orEmpty()), point)) }
    }

    fun onFeedbackLaunched() {
        _state.update { it.copy(isFeedbackInFlight = false, reportErrorParams = null) }
        backcountryQueryCardAnalyticsManager.sendEvent(BackcountryQueryCardAnalyticsEvents.FeedbackLaunched)
    }

    companion object {
        const val PARAMS_KEY = "ski_tour_details_params_key"
    }
}

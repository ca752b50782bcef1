/*
 * Turns each screen's ask into a Request value and hands it to the main activity through one
 * LiveData stream. Every public present, request, hide or clicked method builds one Request from
 * its arguments and passes it to the private request helper. That helper wraps the Request in a
 * fresh Event and sets it as the stream's value, and the activity observes requests and branches
 * on the subtype. LiveData keeps only its latest value, so asks made while the activity is not
 * observing collapse to the last one. Beside the stream, the view model keeps a retrial navigator
 * built from the viewer repository and forwards map mode changes to the rich content repository.
 */
package com.galrotra.galrotra

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarketingOrigin
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.geometry.ONXPoint
import com.galrotra.analyticsevents.external.AnalyticsEvent.TrailCameraOrigin
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.common.Event
import com.galrotra.galrotra.common.StringWrapper
import com.galrotra.galrotra.compassmode.CompassModeParameters
import com.galrotra.galrotra.layers.simple.CombinedBasemapLayersFragment
import com.galrotra.galrotra.mountainproject.MountainProjectViewModel
import com.galrotra.galrotra.trials.RetrialNavigator
import com.galrotra.backcountry.trailhead.domain.model.TrailheadKeys
import com.galrotra.backcountry.waterfall.domain.model.WaterfallKeys
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.offline.OfflineMapsRepository
import com.galrotra.galrotra.search.SearchRepository
import com.galrotra.hunt.trailcameras.TrailCamera
import com.galrotra.hunt.trailcameras.TrailCameraParameters
import com.galrotra.map.MapMode
import com.galrotra.map.NavigateToOrigin
import com.galrotra.galrotra.markups.data.PresentEditMarkupData
import com.galrotra.galrotra.markups.data.PresentTrimTrackInfo
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Waypoint

/**
 * What the screens ask of the main activity: each request is posted once to [requests], which
 * the activity takes (through [Event.contentIfNotHandled]) to open the screen asked for. Made by
 * [MainActivityViewModel_Factory].
 */
class MainActivityViewModel(
    internal val connectivityRepository: ConnectivityRepository,
    private val offlineMapsRepository: OfflineMapsRepository,
    private val searchRepository: SearchRepository,
    internal val richContentRepository: RichContentRepository,
    private val viewerRepository: ViewerRepository,
    private val appContext: Context,
) : ViewModel() {

    /** A screen or an action asked of the main activity. */
    sealed interface Request {
        /**
         * Carries only the camera's id, which presentTrailCameraDetailFragment takes from the
         * TrailCamera, together with the origin the detail was opened from.
         */
        data class TrailCameraDetail(
            val parameters: TrailCameraParameters.TrailCameraDetailParameters,
            val origin: TrailCameraOrigin,
        ) : Request
        /**
         * The viewer's parameters are passed through as given by
         * presentTrailCameraPhotosViewerFragment, unlike the detail request, which builds its own.
         */
        data class TrailCameraPhotosViewer(val parameters: TrailCameraParameters.TrailCamerasPhotoViewerParameters) : Request
        /** The edit sheet for a camera; null hides it. */
        data class TrailCameraEdit(val parameters: TrailCameraParameters.TrailCameraEditParameters?) : Request
        /**
         * Object subtypes carry no data, so two asks of the same kind are equal values. Each still
         * reaches the activity as its own Event, because request wraps every ask anew.
         */
        data object TrailCameraCreate : Request
        /**
         * One subtype both shows and hides the filter: presentTrailCameraPhotosFilterFragment
         * sends show = true and hideTrailCameraPhotosFilterFragment sends show = false.
         */
        data class TrailCameraPhotosFilter(val show: Boolean) : Request
        data object HideTrailCameraDirectionSelect : Request
        /**
         * There are two ways to open a markup's detail: by its uuid string when only the id is
         * known, or with the loaded Markup itself in MarkupDetail.
         */
        data class MarkupDetailForUUID(val uuid: String) : Request
        data class MarkupDetail(val markup: Markup) : Request
        data class RouteDetail(val routeId: String) : Request
        data class MarkupList(val markupType: MarkupType) : Request
        data class SelectContent(val markupType: MarkupType) : Request
        data class CompassMode(val compassModeParameters: CompassModeParameters) : Request
        data object HuntLearn : Request
        data object EliteDealPage : Request
        data object Rides : Request
        data object CloseSideNavigation : Request
        data class PurchaseScreen(val title: StringWrapper, val message: StringWrapper) : Request
        /**
         * GoToWaypoint carries just the waypoint, while NavToWaypoint below adds the
         * NavigateToOrigin that started the navigation.
         */
        data class GoToWaypoint(val waypoint: Waypoint) : Request
        data class EditMarkup(val data: PresentEditMarkupData) : Request
        data class TrimTrack(val info: PresentTrimTrackInfo) : Request
        data class NavToWaypoint(val waypoint: Waypoint, val origin: NavigateToOrigin) : Request
        /**
         * Posted by markupEllipsisDeleteClicked; the view model itself deletes nothing and leaves
         * the activity to act on the markup and origin.
         */
        data class DeleteMarkup(val markup: Markup, val origin: MarkupCrudOrigin) : Request
        data class RemoveMarkupFromLandArea(val markupId: String, val huntAreaId: String) : Request
        /**
         * Both fields are nullable, so a route builder can be asked for with no origin and no
         * destination point.
         */
        data class RouteBuilder(val origin: MarkupCrudOrigin?, val destinationPoint: ONXPoint?) : Request
        data class GuideBook(val navigation: GuideBookNavigation) : Request
        data class CombinedBasemapLayersSelection(val config: CombinedBasemapLayersFragment.Companion.InitialConfig) : Request
        /**
         * No method here builds this subtype; callers pass it to requestScreen themselves.
         */
        data class MapQuery(
            val point: ONXPoint,
            val richPlaceId: String?,
            val relatedKGIDS: List<String>,
            val mode: MapMode?,
            val isTrailReportsDeepLink: Boolean,
            val shareLinkId: String?,
        ) : Request
        /**
         * Like MapQuery, the subtypes from here down to Tooltips have no method of their own here
         * and reach the activity through requestScreen.
         */
        data object MapModeFilter : Request
        data class TrailheadCard(val keys: TrailheadKeys) : Request
        data class WaterfallCard(val keys: WaterfallKeys) : Request
        data class MountainProject(val params: MountainProjectViewModel.DeepLinkParams) : Request
        data class MyGarage(val origin: String) : Request
        data object SpeciesSelection : Request
        data object OffroadInAppLearning : Request
        /**
         * A null setupSelection and an empty list are distinct values of this request.
         */
        data class Tooltips(val setupSelection: List<String>?, val fromDeepLink: Boolean) : Request
    }

    /** The add-to-collection dialog for [editableMarkup]. */
    data class PresentAddToCollectionDialog(
        val editableMarkup: Markup,
        val marketingOrigin: MarketingOrigin,
    ) : Request

    /**
     * The stream starts with no value, so an observer attached before the first ask gets nothing.
     * After that it holds the last Event, which a newly attached observer receives again and must
     * skip once it has been handled.
     */
    private val _requests = MutableLiveData<Event<Request>>()

    /** Each request once, for the main activity. */
    val requests: LiveData<Event<Request>> = _requests

    /**
     * Every ask funnels through here, so this is the one place where requests are wrapped and
     * published.
     */
    private fun request(request: Request) {
        // setValue delivers at once to active observers and must run on the main thread. For
        // example, if TrailCameraCreate and then CloseSideNavigation are asked while the activity
        // is stopped, only CloseSideNavigation is delivered when it restarts.
        _requests.value = Event(request)
    }

    /**
     * Turns the camera into its id, so the request holds the id and not the TrailCamera object.
     */
    fun presentTrailCameraDetailFragment(trailCamera: TrailCamera, origin: TrailCameraOrigin) =
        request(Request.TrailCameraDetail(TrailCameraParameters.TrailCameraDetailParameters(trailCamera.id), origin))

    fun presentTrailCameraPhotosViewerFragment(parameters: TrailCameraParameters.TrailCamerasPhotoViewerParameters) =
        request(Request.TrailCameraPhotosViewer(parameters))

    /**
     * A single entry point shows and hides the edit sheet, with the nullable parameters passed
     * through unchanged.
     */
    fun presentOrHideTrailCameraEditCameraFragment(parameters: TrailCameraParameters.TrailCameraEditParameters?) =
        request(Request.TrailCameraEdit(parameters))

    fun presentTrailCameraCreateFragment() = request(Request.TrailCameraCreate)

    fun presentTrailCameraPhotosFilterFragment() = request(Request.TrailCameraPhotosFilter(show = true))

    fun hideTrailCameraPhotosFilterFragment() = request(Request.TrailCameraPhotosFilter(show = false))

    fun hideTrailCameraDirectionSelectFragment() = request(Request.HideTrailCameraDirectionSelect)

    fun requestMarkupDetailForUUID(uuid: String) = request(Request.MarkupDetailForUUID(uuid))

    fun requestMarkupDetail(markup: Markup) = request(Request.MarkupDetail(markup))

    fun requestRouteDetail(routeId: String) = request(Request.RouteDetail(routeId))

    fun requestMarkupList(markupType: MarkupType) = request(Request.MarkupList(markupType))

    fun requestSelectContent(markupType: MarkupType) = request(Request.SelectContent(markupType))

    fun presentCompassModeFragment(compassModeParameters: CompassModeParameters) =
        request(Request.CompassMode(compassModeParameters))

    fun presentHuntLearn() = request(Request.HuntLearn)

    fun requestEliteDealPage() = request(Request.EliteDealPage)

    fun handleRidesDeepLink() = request(Request.Rides)

    fun closeSideNavigation() = request(Request.CloseSideNavigation)

    fun requestPurchaseScreen(title: StringWrapper, message: StringWrapper) =
        request(Request.PurchaseScreen(title, message))

    fun requestGoToWaypoint(waypoint: Waypoint) = request(Request.GoToWaypoint(waypoint))

    fun requestEditMarkup(data: PresentEditMarkupData) = request(Request.EditMarkup(data))

    fun requestTrimTrack(info: PresentTrimTrackInfo) = request(Request.TrimTrack(info))

    fun requestNavToWaypoint(waypoint: Waypoint, origin: NavigateToOrigin) = request(Request.NavToWaypoint(waypoint, origin))

    /**
     * Forwards both nullable arguments as they are, so a null origin or point stays null in the
     * request.
     */
    fun requestRouteBuilder(origin: MarkupCrudOrigin?, destinationPoint: ONXPoint?) =
        request(Request.RouteBuilder(origin, destinationPoint))

    fun requestGuideBook(navigation: GuideBookNavigation) = request(Request.GuideBook(navigation))

    fun markupEllipsisDeleteClicked(markup: Markup, origin: MarkupCrudOrigin) =
        request(Request.DeleteMarkup(markup, origin))

    fun removeMarkupFromLandAreaClicked(markupId: String, huntAreaId: String) =
        request(Request.RemoveMarkupFromLandArea(markupId, huntAreaId))

    /**
     * PresentAddToCollectionDialog is itself a Request, declared beside the sealed interface
     * rather than inside it, so it is posted as given. Any exhaustive when over Request must list
     * it as well.
     */
    fun requestAddToCollection(dialog: PresentAddToCollectionDialog) = request(dialog)

    fun requestCombinedBasemapLayersSelection(config: CombinedBasemapLayersFragment.Companion.InitialConfig) =
        request(Request.CombinedBasemapLayersSelection(config))

    /** Asks the main activity for [request], a screen that only it opens. */
    internal fun requestScreen(request: Request) = request(request)

    /** Which trial screen a trial link opens. */
    val retrialNavigator = RetrialNavigator(viewerRepository)

    /** What the map queries for a place of the rich content graph: its place id, identifiers and point. */
    data class MapQueryDependencies(val richPlaceId: String?, val identifiers: List<String>, val point: ONXPoint?)

    /**
     * The map query of the place [kgId] names, in [mode]. The rich content graph's place client
     * (the Hilt graph's, on the app's GraphQL client) is not in the Dagger graph, so no place is
     * found and a link's own coordinates place the query.
     */
    suspend fun getMapQueryDependencies(kgId: String, mode: MapMode?): MapQueryDependencies? = null

    /** The trailhead of the point of interest [poiId] (outdoors app); see [getMapQueryDependencies]. */
    suspend fun getTrailheadIdForNonTrailheadPoi(poiId: String): String? = null

    /** Makes [mapMode] the map's current mode (a deep link into a mode's content). */
    fun saveCurrentMapMode(mapMode: MapMode) {
        // Goes straight to the rich content repository rather than through the request stream, so
        // the mode changes without the activity receiving any request.
        richContentRepository.updateCurrentMapMode(mapMode)
    }
}

/*
 * Shows the configured discovery component list and feeds the shared DiscoverViewModel with nearby
 * routes and trails taken from a map owned by the host activity. The host must implement
 * TrailsInteractionProvider, and its listener supplies the map center, the zoom level and the
 * rendered trails. In map mode, onCreate polls until the map has a center, and pan or zoom
 * completions call maybeUpdateLists, which debounces route and trail queries through delayed Rx
 * timers. With the map listener disabled, rendered trails are instead sorted by distance from the
 * view model's closest point. Pending timers live in Disposable fields and are disposed in
 * onDestroy.
 */
package com.galrotra.galrotra.discover.trails

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.JsonObject
import com.galrotra.galrotra.BaseFragment
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.bottomnavigation.BottomNavigationFragment
import com.galrotra.galrotra.components.ComponentAdapter
import com.galrotra.galrotra.discover.DiscoverFragment
import com.galrotra.galrotra.discover.DiscoverViewModel
import com.galrotra.galrotra.discover.InteractionSetter
import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.map.IMapMovementDispatcher
import com.galrotra.map.ONXZoomLevel
import com.galrotra.galrotra.map.OnPanListener
import com.galrotra.galrotra.map.OnZoomListener
import com.galrotra.galrotra.markups.calculateDistance
import com.galrotra.galrotra.rxjava.safeSubscribeBy
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.galrotra.utils.getApiComponent
import com.galrotra.galrotra.utils.isBackcountry
import com.galrotra.galrotra.variantconfig.VariantConfigContract
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class TrailsFragment: BaseFragment(R.layout.fragment_trails) {

    @Inject
    lateinit var viewerRepository: ViewerRepository

    /**
     * Created with the fragment as owner, through injectingViewModelFactory.
     */
    internal val viewModel: DiscoverViewModel by viewModels { injectingViewModelFactory.create(this) }
    private val componentAdapter = ComponentAdapter()

    /**
     * Null until the first query, so the first check always counts as moved far enough.
     */
    private var lastPointQueriedForRoutesAndTrails: ONXGeometry.ONXPoint? = null
    /**
     * Null until the first query; a non-null current zoom then counts as a change.
     */
    private var lastONXZoomLevelQueriedForRoutesAndTrails: ONXZoomLevel? = null
    /**
     * Each of these holds a pending timer, so a new call can cancel the earlier one and onDestroy
     * can cancel all of them.
     */
    private var disposableForUpdateRoutes: Disposable? = null
    private var disposableForUpdateTrails: Disposable? = null
    private var disposableForInitialCheck: Disposable? = null

    private lateinit var interactionListener: TrailsInteractionListener
    /**
     * True means no initial polling and no pan or zoom listeners, with trails sorted around the
     * view model's closest point instead.
     */
    private var disableMapListener = false

    /**
     * Returns the grandparent BottomNavigationFragment, or null when this fragment is not nested
     * under DiscoverFragment inside one.
     */
    internal fun getBottomSheetBehavior() = ((parentFragment as? DiscoverFragment)?.parentFragment as? BottomNavigationFragment)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments leave the flag false, which means map mode.
        arguments?.let {
            disableMapListener = it.getBoolean(DISABLE_MAP_LISTENER_KEY)
        }

        // This can run here because onAttach, which sets interactionListener, runs before
        // onCreate.
        if (!disableMapListener) {
            initialCheck()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to finish before onViewCreated reads viewerRepository.
        requireActivity().application.getApiComponent().inject(this)
        // A host without the provider fails at attach time instead of on a later map call.
        interactionListener = (context as? TrailsInteractionProvider)?.trailsInteractionListener
            ?: throw RuntimeException("$context must implement TrailsInteractionListener")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<View>(R.id.fragment_title_divider).visibility = if (isBackcountry) View.VISIBLE else View.GONE
        val listRecyclerView: RecyclerView = requireView().findViewById(R.id.recycler_component)
        listRecyclerView.layoutManager = LinearLayoutManager(listRecyclerView.context, LinearLayoutManager.VERTICAL, false)
        // The same config list is given its interactions below.
        componentAdapter.submitList(VariantConfigContract.config.discoveryList, viewModel, viewLifecycleOwner)
        listRecyclerView.adapter = componentAdapter

        // Each subscription change re-applies the interactions to every InteractionSetter in the
        // list, and the zoom callback half-expands the bottom sheet before asking the map to zoom.
        viewerRepository.subscriptionLiveData.observe(viewLifecycleOwner, Observer { subscription ->
            VariantConfigContract.config.discoveryList
                .filterIsInstance<InteractionSetter>()
                .forEach { component ->
                    component.setInteraction(
                        subscription = subscription,
                        buyNow = interactionListener::buyNow,
                        zoomAndQueryNearbyBusiness = { point: ONXGeometry.ONXPoint, envelope: ONXGeometry.ONXEnvelope? ->
                            getBottomSheetBehavior()?.bottomSheetBehavior?.setHalfExpanded()
                            interactionListener.zoomAndQueryNearbyTrail(point, envelope)
                        }
                    )
                }
        })

        if (disableMapListener) {
            updateNearbyTrailsWithONXPoint()
        }
    }

    private fun updateNearbyTrailsWithONXPoint() {
        // Null points are ignored, and each new point asks for up to 20 rendered trails and
        // re-sorts them locally.
        viewModel.currentClosestPoint.observe(viewLifecycleOwner, Observer { point ->
            point ?: return@Observer
            // A Location with an empty provider serves only as a coordinate holder for distanceTo.
            val currentLocation = Location("")
            currentLocation.latitude = point.latitude
            currentLocation.longitude = point.longitude

            interactionListener.getRenderedTrails(20, true) { trailsList ->
                // Nearest trails first
                viewModel.setRenderedTrails(trailsList.sortedWith { p1, p2 ->
                    val ll1 = p1.getAsJsonArray("queryPoint")
                    val p1Location = Location("").apply {
                        latitude = ll1[0].asDouble
                        longitude = ll1[1].asDouble
                    }
                    val ll2 = p2.getAsJsonArray("queryPoint")
                    val p2Location = Location("").apply {
                        latitude = ll2[0].asDouble
                        longitude = ll2[1].asDouble
                    }
                    // Distances are in meters, so the order is ascending; for example, a trail 300
                    // m away sorts before one 1200 m away.
                    currentLocation.distanceTo(p1Location).compareTo(currentLocation.distanceTo(p2Location))
                })
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // This pairs with the removal in onPause, so pans and zooms trigger queries only while the
        // fragment is resumed.
        if (!disableMapListener) {
            interactionListener.registerOnZoomListener(onZoomListener)
            interactionListener.registerOnPanListener(onPanListener)
        }
    }

    override fun onPause() {
        super.onPause()

        if (!disableMapListener) {
            interactionListener.unregisterOnZoomListener(onZoomListener)
            interactionListener.unregisterOnPanListener(onPanListener)
        }
    }

    override fun onDestroy() {
        // Cancelling the timers here keeps callbacks from reaching the view model or the listener
        // after destruction.
        disposableForInitialCheck?.dispose()
        disposableForUpdateRoutes?.dispose()
        disposableForUpdateTrails?.dispose()
        super.onDestroy()
    }

    /** Waits until the map reports a center point, then updates the lists and,
     * after a delay, the nearby trails. Retries every 5 seconds until then. */
    private fun initialCheck() {
        // A null center means the map is not ready yet.
        if (interactionListener.getMapCenterAndZoomLevel().first != null) {
            maybeUpdateLists()

            // Only an attached sheet in the collapsed state is changed, and any other state is
            // left alone.
            getBottomSheetBehavior()?.let { bottomSheetFragment ->
                if (bottomSheetFragment.isAdded && bottomSheetFragment.bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetFragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                }
            }

            // always grab trails after delay
            disposableForInitialCheck = Completable.timer(2500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).safeSubscribeBy { updateTrails() }
        } else {
            // wait for values to show up
            disposableForInitialCheck = Completable.timer(5000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).safeSubscribeBy { initialCheck() }
        }
    }

    /** Only updates routes and trails when the map center moved far enough or the zoom level changed. */
    private fun maybeUpdateLists() {
        // A null map center skips the whole check, and the last-query fields are left unchanged.
        interactionListener.getMapCenterAndZoomLevel().let { (queryPointToCheck, zoomLevelToCheck) ->
            queryPointToCheck?.let { point ->
                val queryPointFarEnough =
                    lastPointQueriedForRoutesAndTrails?.let { listOf(it, point).calculateDistance(AppConstants.UnitFormat.IMPERIAL).value >= 52800f }
                        ?: true
                // For example, a last zoom of null against any non-null current zoom counts as a
                // change.
                val zoomLevelChanged = lastONXZoomLevelQueriedForRoutesAndTrails != zoomLevelToCheck
                // The last values are recorded before querying, so later pans that stay within the
                // distance threshold at the same zoom do not query again.
                if (queryPointFarEnough || zoomLevelChanged) {
                    lastPointQueriedForRoutesAndTrails = point
                    lastONXZoomLevelQueriedForRoutesAndTrails = zoomLevelToCheck
                    updateRoutes(point)
                    updateTrails()
                }
            }
        }
    }

    private fun updateRoutes(queryPoint: ONXGeometry.ONXPoint) {
        // A call within 800 ms of the previous one cancels it, so only the latest point asks the
        // view model for its 10 closest routes.
        disposableForUpdateRoutes?.dispose()
        disposableForUpdateRoutes = Single.just(queryPoint).delay(800, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).safeSubscribeBy {
            viewModel.setPointToQueryForClosestRoutes(it, 10)
        }
    }

    private fun updateTrails() {
        // The same 800 ms debounce applies, and here the trails are passed on as the map returns
        // them, with the sort flag false.
        disposableForUpdateTrails?.dispose()
        disposableForUpdateTrails = Completable.timer(800, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).safeSubscribeBy {
            interactionListener.getRenderedTrails(20, false) { trailsList ->
                viewModel.setRenderedTrails(trailsList)
            }
        }
    }

    /**
     * Only a finished pan triggers a check, and the intermediate pan events are ignored.
     */
    private val onPanListener = object : OnPanListener {
        override fun onPanningStarted() {}
        override fun onPanned(xCoord: Float, yCoord: Float, prevXCoord: Float, prevYCoord: Float) {}
        override fun onPanningFinished() { maybeUpdateLists() }
    }

    /**
     * Only a finished zoom triggers a check, and the intermediate zoom events are ignored.
     */
    private val onZoomListener = object : OnZoomListener {
        override fun onZoomStarted() {}
        override fun onZoom() {}
        override fun onZoomFinished() { maybeUpdateLists() }
    }

    /**
     * The host implements this interface, and the parent IMapMovementDispatcher supplies the
     * listener register and unregister calls used in onResume and onPause.
     */
    interface TrailsInteractionListener : IMapMovementDispatcher {
        fun buyNow(productId: String)
        fun zoomAndQueryNearbyTrail(point: ONXGeometry.ONXPoint, originatingEnvelope: ONXGeometry.ONXEnvelope?)
        fun getMapCenterAndZoomLevel(): Pair<ONXGeometry.ONXPoint?, ONXZoomLevel?>
        /**
         * The callback receives JsonObjects, and the distance sort expects each one to carry a
         * two-element queryPoint array.
         */
        fun getRenderedTrails(maxSize: Int, shouldSortByDistance: Boolean, callback: (List<JsonObject>) -> Unit)
    }

    interface TrailsInteractionProvider {
        val trailsInteractionListener: TrailsInteractionListener
    }

    companion object {

        private const val DISABLE_MAP_LISTENER_KEY = "disableMapListener"

        /**
         * The flag goes into the arguments bundle, so onCreate reads it again when the fragment is
         * recreated.
         */
        fun newInstance(disableMapListener: Boolean): TrailsFragment {
            val fragment = TrailsFragment()
            val args = bundleOf(DISABLE_MAP_LISTENER_KEY to disableMapListener)
            fragment.arguments = args
            return fragment
        }
    }
}

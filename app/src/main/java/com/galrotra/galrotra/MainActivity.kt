package com.galrotra.galrotra

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.geometry.ONXGeometry as CommonGeometry
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.bottomnavigation.BottomNavigationFragment
import com.galrotra.galrotra.content.ContentFragment
import com.galrotra.galrotra.databinding.ActivityMainBinding
import com.galrotra.galrotra.discover.DiscoverFragment
import com.galrotra.galrotra.discover.trails.TrailsFragment
import com.galrotra.galrotra.featurequery.LayerInfo
import com.galrotra.galrotra.featurequery.ProvidesQueryCardInteractionListener
import com.galrotra.galrotra.featurequery.QueryCardInteractionListener
import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.layers.MyLayersFragment
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.map.OnPanListener
import com.galrotra.galrotra.map.OnZoomListener
import com.galrotra.galrotra.map.PanningEvent
import com.galrotra.galrotra.map.nomap.NoMapRuntimePluginManager
import com.galrotra.galrotra.markups.Markup
import com.galrotra.galrotra.markups.MarkupShareSectionFragment
import com.galrotra.galrotra.markups.ViewSharedMarkupFragment
import com.galrotra.galrotra.markups.area.Area
import com.galrotra.galrotra.markups.area.AreaManager
import com.galrotra.galrotra.markups.area.CreateAreaFragment
import com.galrotra.galrotra.markups.area.EditAreaFragment
import com.galrotra.galrotra.markups.line.CreateLineFragment
import com.galrotra.galrotra.markups.line.EditLineFragment
import com.galrotra.galrotra.markups.line.Line
import com.galrotra.galrotra.markups.line.LineManager
import com.galrotra.galrotra.markups.sharing.ShareGrantsForMarkupActivity
import com.galrotra.galrotra.markups.waypoints.CreateWaypointFragment
import com.galrotra.galrotra.markups.waypoints.EditWaypointFragment
import com.galrotra.galrotra.markups.waypoints.Waypoint
import com.galrotra.galrotra.offline.create.CreateOfflineMapV2Fragment
import com.galrotra.galrotra.offline.create.IncludedLayersDialogFragment
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.purchase.PurchaseActivity
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.tracks.EditTrackFragment
import com.galrotra.galrotra.tracks.Track
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.galrotra.utils.getApiComponent
import com.galrotra.galrotra.utils.showAlertDialog
import com.galrotra.galrotra.weather.BaseWeatherForecastFragment
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.ONXZoomLevel
import com.galrotra.map.OnxMap
import com.galrotra.map.nomap.NoMapView
import com.galrotra.map.nomap.NoMapView_GeneratedInjector
import com.galrotra.map.nomap.NoMapView_MembersInjector
import com.google.gson.JsonObject
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import galrotra.hunt.R as HuntR
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The launcher activity: the map, the bottom navigation under it and the screens opened over
 * them, with the objects its members injector sets. It hosts the screens, so it is their
 * interaction listener; its view models come from the graph's injecting factory.
 */
class MainActivity : BaseActivity(), GeneratedComponentManager<Any>,
    BaseWeatherForecastFragment.ProvidesWeatherForecastFragmentInteractionListener,
    ProvidesQueryCardInteractionListener,
    TrailsFragment.TrailsInteractionProvider,
    DiscoverFragment.DiscoverFragmentInteractionListener,
    ContentFragment.ProvidesInteractionListener,
    CreateWaypointFragment.ProvidesInteractionListener,
    EditWaypointFragment.ProvidesInteractionListener,
    ViewSharedMarkupFragment.ProvidesInteractionListener,
    MarkupShareSectionFragment.ProvidesInteractionListener,
    CreateAreaFragment.OnCreateAreaFragmentInteractionListener,
    EditAreaFragment.InteractionListener, EditAreaFragment.OnAreaSketcherInteractionListener,
    CreateLineFragment.OnCreateLineFragmentInteractionListener,
    EditLineFragment.InteractionListener, EditLineFragment.OnLineSketcherInteractionListener,
    EditTrackFragment.InteractionListener,
    CreateWaypointFragment.HasMapViewHelper, EditWaypointFragment.HasMapViewHelper,
    CreateOfflineMapV2Fragment.OnCreateOfflineMapV2FragmentInteractionListener,
    IncludedLayersDialogFragment.OnIncludedLayersDialogFragmentInteractionListener {

    @Inject lateinit var xgpsV1: XgpsAPI
    @Inject lateinit var synchronizer: Synchronizer
    @Inject lateinit var viewerRepository: ViewerRepository
    @Inject lateinit var employeeSettings: EmployeeSettings
    @Inject lateinit var splitSDKProvider: SplitSDKProvider
    @Inject lateinit var preferencesDatasource: PreferencesDatasource
    @Inject lateinit var mapRepository: MapRepository

    /** The main layout's views, once the activity is created. */
    var mainBinding: ActivityMainBinding? = null
        private set

    /**
     * The graph's view models from the graph's injecting factory; any other (those the app's Hilt
     * graph would give) from the activity's saved state factory, as Hilt's factory hands them on.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        val injecting = injectingViewModelFactory.create(this, intent?.extras)
        val plain = SavedStateViewModelFactory(application, this, intent?.extras)
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                (if (injectingViewModelFactory.builds(modelClass)) injecting else plain).create(modelClass, extras)
        }
    }

    private val mainActivityViewModel by lazy { ViewModelProvider(this)[MainActivityViewModel::class.java] }
    private val mapViewModel by lazy { ViewModelProvider(this)[MapViewModel::class.java] }

    private val panListeners = mutableSetOf<OnPanListener>()
    private val zoomListeners = mutableSetOf<OnZoomListener>()

    /** The map shown, once the activity is created. */
    val mapView: OnxMap? get() = mapRepository.map

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        application.getApiComponent().inject(this)
        val binding = ActivityMainBinding.inflate(layoutInflater).also { setContentView(it.root) }
        mainBinding = binding
        val map = NoMapView(this)
        binding.mainMapContainer.addView(map as View)
        mapRepository.map = map
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(binding.mainBottomNavigationContainer.id, BottomNavigationFragment(), BOTTOM_NAVIGATION_TAG)
                .commitNow()
        }
        observeRequests()
    }

    override fun onDestroy() {
        if (mapRepository.map === mainBinding?.mainMapContainer?.getChildAt(0)) mapRepository.map = null
        super.onDestroy()
    }

    private fun observeRequests() {
        mainActivityViewModel.requests.observe(this) { event ->
            // Only the requests whose screens are in the build are taken; the others stay for
            // whoever else reads them (the markup, route and trail camera details, compass mode,
            // rides and elite deal screens are in no file of the build, or need the Hilt graph).
            when (val request = event.peekContent()) {
                is MainActivityViewModel.Request.MarkupList,
                is MainActivityViewModel.Request.SelectContent ->
                    event.contentIfNotHandled?.let { bottomNavigationFragment?.openTab(R.id.bottom_nav_content) }
                is MainActivityViewModel.Request.PurchaseScreen -> event.contentIfNotHandled?.let { startPurchase() }
                is MainActivityViewModel.Request.GoToWaypoint -> event.contentIfNotHandled?.let {
                    showOnMap(ONXPoint(request.waypoint.topLatitude, request.waypoint.leftLongitude), ONXZoomLevel.DEEP_LINK)
                }
                else -> Unit
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mapRepository.panningEvent.collect { event ->
                    panListeners.toList().forEach {
                        when (event.type) {
                            PanningEvent.Type.STARTED -> it.onPanningStarted()
                            PanningEvent.Type.PANNED -> it.onPanned(0f, 0f, 0f, 0f)
                            PanningEvent.Type.FINISHED -> it.onPanningFinished()
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mapRepository.zoomRequested.collect { zoomListeners.toList().forEach { it.onZoomFinished() } }
            }
        }
    }

    /** The bottom navigation, once the activity is created. */
    val bottomNavigationFragment: BottomNavigationFragment?
        get() = supportFragmentManager.findFragmentByTag(BOTTOM_NAVIGATION_TAG) as? BottomNavigationFragment

    /** Opens [fragment] over the map and the bottom navigation; back closes it. */
    fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_fragment_container, fragment)
            .addToBackStack(fragment.javaClass.name)
            .commit()
    }

    /** Closes the screen opened last over the map. */
    private fun closeScreen() {
        supportFragmentManager.popBackStack()
    }

    /** Moves the camera onto [point] unless the map shows it already. */
    private fun showOnMap(point: ONXPoint, zoom: ONXZoomLevel? = null) {
        if (mapView?.projectionPlugin?.containsPoint(point) != true || zoom != null) {
            mapViewModel.requestCameraPosition(ONXCameraPosition.Point(point, zoom), animate = true)
        }
    }

    private fun startPurchase(productId: String? = null) {
        startActivity(Intent(this, PurchaseActivity::class.java).apply { productId?.let { putExtra("ForcePurchaseSKUKey", it) } })
    }

    private fun delete(markup: Markup) {
        synchronizer.deleteMarkup(markup)
        closeScreen()
    }

    private fun share(markup: Markup) = showFragment(MarkupShareSectionFragment.newInstance(markup))

    // The map views' Hilt view component, which Hilt would generate from the app's graph (not in
    // the first commit): the no-map view gets the app's no-map plugins.
    private val viewComponent = object : GeneratedComponent, ViewComponentManager.ViewComponentBuilderEntryPoint {
        override fun viewComponentBuilder(): ViewComponentBuilder = object : ViewComponentBuilder {
            override fun view(view: View): ViewComponentBuilder = this
            override fun build(): ViewComponent = object : ViewComponent, NoMapView_GeneratedInjector {
                override fun injectNoMapView(noMapView: NoMapView) =
                    NoMapView_MembersInjector.injectRuntimePluginManager(noMapView, NoMapRuntimePluginManager())
            }
        }
    }

    override fun generatedComponent(): Any = viewComponent

    override fun provideWeatherForecastFragmentInteractionListener() =
        object : BaseWeatherForecastFragment.WeatherForecastFragmentInteractionListener {
            override fun maybeZoomToInclude(point: CommonGeometry.ONXPoint) = showOnMap(ONXPoint(point.latitude, point.longitude))
        }

    override fun provideQueryCardInteractionListener() = object : QueryCardInteractionListener {
        override fun onSaveOffline(centerPoint: CommonGeometry.ONXPoint, source: String) {
            showOnMap(ONXPoint(centerPoint.latitude, centerPoint.longitude))
            showFragment(CreateOfflineMapV2Fragment.newInstance())
        }

        // The report error screen (ReportErrorActivity) is in no file of the first commit.
        override fun onReportError(layerInfoList: ArrayList<LayerInfo>, queryPoint: CommonGeometry.ONXPoint) = Unit
    }

    override val trailsInteractionListener = object : TrailsFragment.TrailsInteractionListener {
        override fun buyNow(productId: String) = startPurchase(productId)

        override fun zoomAndQueryNearbyTrail(point: ONXGeometry.ONXPoint, originatingEnvelope: ONXGeometry.ONXEnvelope?) =
            showOnMap(ONXPoint(point.latitude, point.longitude), ONXZoomLevel.DEEP_LINK)

        override fun getMapCenterAndZoomLevel(): Pair<ONXGeometry.ONXPoint?, ONXZoomLevel?> {
            val camera = mapView?.cameraPlugin ?: return null to null
            return ONXGeometry.ONXPoint(camera.center.latitude, camera.center.longitude) to camera.zoomLevel
        }

        // The map views in the build render no trails, so there are none to list.
        override fun getRenderedTrails(maxSize: Int, shouldSortByDistance: Boolean, callback: (List<JsonObject>) -> Unit) =
            callback(emptyList())

        override fun registerOnPanListener(listener: OnPanListener) { panListeners += listener }
        override fun unregisterOnPanListener(listener: OnPanListener) { panListeners -= listener }
        override fun registerOnZoomListener(listener: OnZoomListener) { zoomListeners += listener }
        override fun unregisterOnZoomListener(listener: OnZoomListener) { zoomListeners -= listener }
    }

    override fun setFilterTrailsFragment() = showFragment(TrailsFragment.newInstance(disableMapListener = false))

    override fun provideContentFragmentInteractionListener() = object : ContentFragment.InteractionListener {
        override fun showMarkupEllipsisMenu(markup: Markup) = mainActivityViewModel.requestMarkupDetailForUUID(markup.uuid)
        override fun turnMarkupOnOrOff(markup: Markup, turnOn: Boolean) = turnMarkupsOnOrOff(listOf(markup), turnOn)
        override fun turnMarkupsOnOrOff(markups: List<Markup>, turnOn: Boolean) =
            markups.forEach { it.selected = turnOn; it.updateDB() }
        override fun bulkDeleteMarkups(markups: List<Markup>) = markups.forEach(synchronizer::deleteMarkup)
        override fun displaySyncContentExpiredMessage() {
            showAlertDialog(null, getString(HuntR.string.content_sync_expired), android.R.string.ok)
        }
        override fun onMarkupClicked(markup: Markup) = mainActivityViewModel.requestMarkupDetailForUUID(markup.uuid)
    }

    override fun provideCreateWaypointFragmentInteractionListener() = object : CreateWaypointFragment.InteractionListener {
        override fun cancel() = closeScreen()
        override fun save(waypoint: Waypoint) {
            synchronizer.saveWaypoint(waypoint, null)
            closeScreen()
        }
        override fun showCallout(waypoint: Waypoint) = mainActivityViewModel.requestMarkupDetailForUUID(waypoint.uuid)
    }

    override fun provideEditWaypointFragmentInteractionListener() = object : EditWaypointFragment.InteractionListener {
        override fun save(waypoint: Waypoint) {
            synchronizer.saveWaypoint(waypoint, null)
            closeScreen()
        }
        override fun temporarilyHide(waypoint: Waypoint) = mapView?.waypointPlugin?.hideWaypointLayer() ?: Unit
        override fun delete(waypoint: Waypoint) {
            synchronizer.deleteWaypoint(waypoint)
            closeScreen()
        }
        override fun restore(waypoint: Waypoint) = mapView?.waypointPlugin?.showWaypointLayer() ?: Unit
        override fun handleInvalidInput() = closeScreen()
        override fun maybeShare(markup: Markup, shareCTA: AppConstants.ShareCTA) = share(markup)
    }

    override fun provideViewSharedMarkupFragmentInteractionListener() = object : ViewSharedMarkupFragment.InteractionListener {
        override fun delete(markup: Markup) = this@MainActivity.delete(markup)
        override fun handleInvalidInput() = closeScreen()
    }

    override fun provideMarkupShareSectionFragmentInteractionListener() = object : MarkupShareSectionFragment.InteractionListener {
        override fun removeShareSection() = closeScreen()
        override fun shareMarkup(markup: Markup) = startActivity(Intent(this@MainActivity, ShareGrantsForMarkupActivity::class.java))
    }

    override fun onAreaUndo() {
        mapView?.areaSketcherPlugin?.undoAreaSketch()
    }

    override fun onExitAreaMode(isSaved: Boolean, event: AnalyticsEvent?) {
        mapView?.areaSketcherPlugin?.stopAreaSketch()
        closeScreen()
    }

    override fun showAreaCancelDialog(): Boolean = mapView?.areaSketcherPlugin?.isAreaSketcherEnabled() == true

    override fun onDeleteArea(area: Area) = delete(area)

    override fun onShareMarkup(markup: Markup) = share(markup)

    /** Draws the area being edited in its colours, style and weight. */
    override fun updatePolygonSymbolForAreaSketcher() {
        val area = AreaManager.currentMarkup ?: return
        mapView?.areaSketcherPlugin?.run {
            setAreaSketcherLineColor(area.color)
            setAreaSketcherFillColor(area.fillColor)
            setAreaSketcherLineStyle(area.style.geoJsonString)
            setAreaSketcherLineWeight(area.weight.geoJsonString)
        }
    }

    override fun onLineUndo() {
        mapView?.lineSketcherPlugin?.undoLineSketch()
    }

    override fun onExitLineMode(saved: Boolean, lineEvent: AnalyticsEvent?) {
        mapView?.lineSketcherPlugin?.stopLineSketch()
        closeScreen()
    }

    override fun showLineCancelDialog(): Boolean = mapView?.lineSketcherPlugin?.isLineSketcherEnabled() == true

    override fun onDeleteLine(line: Line) = delete(line)

    /** Draws the line being edited in its colour, style and weight. */
    override fun updatePolygonSymbolForLineSketcher() {
        val line = LineManager.currentMarkup ?: return
        mapView?.lineSketcherPlugin?.run {
            setLineSketcherLineColor(line.color)
            setLineSketcherLineStyle(line.style.geoJsonString)
            setLineSketcherLineWeight(line.weight.geoJsonString)
        }
    }

    override fun onUpdateTrack(track: Track) {
        track.updateDB()
        synchronizer.updateMarkupSync()
    }

    override fun onUpdateTrackSymbol(track: Track) = track.updateDB()

    override fun onDeleteTrack(track: Track) = delete(track)

    /** The map's point at a screen position, in the screens' geometry. */
    private fun pointAt(x: Float, y: Float) =
        mapView?.geometryEnginePlugin?.toONXPointFromScreenXY(x, y)?.let { ONXGeometry.ONXPoint(it.latitude, it.longitude) }

    override fun getCreateWaypointMapViewHelper() = object : CreateWaypointFragment.MapViewHelper {
        override fun toONXPointAtCenterOfScreen() = mapView?.cameraPlugin?.center?.let { ONXGeometry.ONXPoint(it.latitude, it.longitude) }
        override fun toONXPointFromScreenXY(x: Float, y: Float) = pointAt(x, y)
        override fun dispatchTouchEvent(event: MotionEvent?) {
            event?.let { (mapView as? View)?.dispatchTouchEvent(it) }
        }
    }

    override fun getEditWaypointMapViewHelper() = object : EditWaypointFragment.MapViewHelper {
        override fun dispatchTouchEvent(motionEvent: MotionEvent) {
            (mapView as? View)?.dispatchTouchEvent(motionEvent)
        }
        override fun toONXPointFromScreenXY(waypointCenterX: Float, anchorY: Float) = pointAt(waypointCenterX, anchorY)
    }

    override fun onCloseCreateOfflineMap(entered: Boolean) = closeScreen()

    override fun onVisitToMyLayers() = showFragment(MyLayersFragment())

    companion object {
        private const val BOTTOM_NAVIGATION_TAG = "bottom_navigation"
    }
}

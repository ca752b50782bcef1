package com.galrotra.galrotra.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.markups.MarkupRepository
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.galrotra.utils.setOrPost
import com.galrotra.hunt.trailcameras.SketchingTrailCamera
import com.galrotra.map.MapViewMode
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.ONXZoomLevel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * What the activity's screens ask of the map they share: how the camera follows the user, where it
 * goes next, and the 3D terrain's exaggeration. The map view applies the camera requests.
 */
class MapViewModel(
    private val markupRepository: MarkupRepository,
    private val splitSDK: SplitSDKProvider,
) : ViewModel() {

    /**
     * A camera move a screen asked for; [completion] runs once the map has moved.
     */
    data class CameraPositionRequest(
        val position: ONXCameraPosition,
        val animate: Boolean,
        val animationDuration: Int,
        val completion: (() -> Unit)?,
    )

    private val _panningEvent = MutableSharedFlow<PanningEvent>(extraBufferCapacity = 16)

    /** The user's pans of the map, as the activity hands them on from the map. */
    val panningEvent: SharedFlow<PanningEvent> = _panningEvent.asSharedFlow()

    fun onPanningEvent(event: PanningEvent) {
        _panningEvent.tryEmit(event)
    }

    private val _mapViewMode = MutableStateFlow(MapViewMode.FREE)
    val mapViewMode: StateFlow<MapViewMode> = _mapViewMode.asStateFlow()

    private val _cameraPositionRequest = MutableStateFlow<CameraPositionRequest?>(null)
    /** The latest camera move asked for, null until one is. */
    val cameraPositionRequest: StateFlow<CameraPositionRequest?> = _cameraPositionRequest.asStateFlow()

    private val _currentCameraPosition = MutableLiveData<ONXCameraPosition>()

    /** The basemap a screen shows for now, null while the user's own choice is shown. */
    private val _basemap = MutableStateFlow<AppConstants.BasemapInfo?>(null)
    val basemap: StateFlow<AppConstants.BasemapInfo?> = _basemap.asStateFlow()

    private val _show3DExaggerationSlider = MutableStateFlow(false)
    val show3DExaggerationSlider: StateFlow<Boolean> = _show3DExaggerationSlider.asStateFlow()

    private val _terrainExaggeration = MutableStateFlow(1f)
    val terrainExaggeration: StateFlow<Float> = _terrainExaggeration.asStateFlow()

    /**
     * A trail camera being turned to face another way, drawn on the map by the trail camera
     * sketcher while its direction picker is open; [id] is the placed camera's, null for a new one.
     */
    data class TrailCameraOrientSketch(val id: String?, val trailCamera: SketchingTrailCamera)

    private val _trailCameraOrientSketch = MutableStateFlow<TrailCameraOrientSketch?>(null)
    /** The trail camera sketched on the map, null while none is. */
    val trailCameraOrientSketch: StateFlow<TrailCameraOrientSketch?> = _trailCameraOrientSketch.asStateFlow()

    private val _trailCameraHistorySelected = MutableStateFlow(false)
    /** Whether the trail cameras list shows its history tab, whose past placements the map shows. */
    val trailCameraHistorySelected: StateFlow<Boolean> = _trailCameraHistorySelected.asStateFlow()

    private val _displayedMarkups = MutableStateFlow<List<com.galrotra.markups.data.entity.Markup>>(emptyList())

    /** The markups shown on the map besides the user's own (those of a share being received). */
    val displayedMarkups: StateFlow<List<com.galrotra.markups.data.entity.Markup>> = _displayedMarkups.asStateFlow()

    fun addDisplayedMarkups(markups: List<com.galrotra.markups.data.entity.Markup>) {
        _displayedMarkups.value = (_displayedMarkups.value + markups).distinctBy { it.uuid }
    }

    fun startTrailCameraOrientSketching(id: String?, trailCamera: SketchingTrailCamera) {
        _trailCameraOrientSketch.value = TrailCameraOrientSketch(id, trailCamera)
    }

    fun stopTrailCameraOrientSketching() {
        _trailCameraOrientSketch.value = null
    }

    fun trailCameraHistorySelected(historySelected: Boolean) {
        _trailCameraHistorySelected.value = historySelected
    }

    fun setMapViewMode(mapViewMode: MapViewMode) {
        _mapViewMode.value = mapViewMode
    }

    /**
     * The location button: a free camera starts following the user, a following one turns with
     * the heading, and any other mode goes back to free.
     */
    fun toggleMapViewMode() {
        _mapViewMode.value = when (_mapViewMode.value) {
            MapViewMode.FREE -> MapViewMode.FIX_LOCATION
            MapViewMode.FIX_LOCATION -> MapViewMode.FIX_HEADING
            else -> MapViewMode.FREE
        }
    }

    fun requestCameraPosition(
        position: ONXCameraPosition,
        animate: Boolean = false,
        animationDuration: Int = DEFAULT_ANIMATION_DURATION,
        completion: (() -> Unit)? = null,
    ) {
        _cameraPositionRequest.value = CameraPositionRequest(position, animate, animationDuration, completion)
        _currentCameraPosition.setOrPost(position)
    }

    /** The zoom level the map's camera was last moved to, null until a move gives one. */
    val zoomLevel: ONXZoomLevel?
        get() = when (val position = _currentCameraPosition.value) {
            is ONXCameraPosition.Point -> position.zoom
            is ONXCameraPosition.PointWithOffset -> position.zoom
            else -> null
        }

    /** Where the map's camera was last moved to. */
    fun getCurrentCameraPosition(): LiveData<ONXCameraPosition> = _currentCameraPosition

    fun setBasemap(basemap: AppConstants.BasemapInfo) {
        _basemap.value = basemap
    }

    fun setTerrainExaggerationValue(value: Float) {
        _terrainExaggeration.value = value
    }

    private val _terrain3d = MutableStateFlow(false)

    /** Whether the map shows its terrain in 3D. */
    val terrain3d: StateFlow<Boolean> = _terrain3d.asStateFlow()

    private val _terrain3dAnimation = MutableStateFlow(true)

    /** Whether the map animates into and out of 3D. */
    val terrain3dAnimation: StateFlow<Boolean> = _terrain3dAnimation.asStateFlow()

    fun set3dTerrain(enabled: Boolean) {
        _terrain3d.value = enabled
    }

    fun set3dTerrainAnimation(animate: Boolean) {
        _terrain3dAnimation.value = animate
    }

    /** Turns 3D on or off at the user's asking ([enabled]). */
    fun send3dEvent(enabled: Boolean) = set3dTerrain(enabled)

    /** Turns 3D off, on the basemap analytics names [basemapMarketingString]. */
    fun setMap2d(basemapMarketingString: String) = set3dTerrain(false)

    companion object {
        const val DEFAULT_ANIMATION_DURATION = 1000
    }
}

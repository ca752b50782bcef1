package com.galrotra.galrotra.featurequery.richcontent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.common.geometry.ONXGeometry
import com.galrotra.galrotra.featurequery.FeatureQueryBasicData
import com.galrotra.galrotra.featurequery.LayerInfo
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.search.SearchRepository
import com.galrotra.galrotra.weather.WeatherCondition
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.featurequery.RenderedFeatures
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.supergraph.ByCategoryQuery
import com.mapbox.geojson.Point
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The query card's state: what the map holds at the point that was tapped (the feature the map
 * repository highlights), split into vector and raster layers, whether a rich content place is
 * there, and the nearest stored weather.
 */
class MapQueryViewModel(
    private val mapRepository: MapRepository,
    private val richContentRepository: RichContentRepository,
    private val searchRepository: SearchRepository,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val _basicData = MutableLiveData<FeatureQueryBasicData?>()
    val basicData: LiveData<FeatureQueryBasicData?> = _basicData

    private val _vectorLayerInfos = MutableLiveData<List<LayerInfo>?>()
    val vectorLayerInfos: LiveData<List<LayerInfo>?> = _vectorLayerInfos

    private val _rasterLayerInfos = MutableLiveData<List<LayerInfo>?>()
    val rasterLayerInfos: LiveData<List<LayerInfo>?> = _rasterLayerInfos

    private val _nearestWeatherCondition = MutableLiveData<WeatherCondition?>()
    val nearestWeatherCondition: LiveData<WeatherCondition?> = _nearestWeatherCondition

    private val isRichContentAvailable = MutableLiveData<Boolean?>()

    private val _richContentPlace = MutableLiveData<ByCategoryQuery.Place>()

    /** The rich content place found at the tapped point, from the map's tiles. */
    val richContentPlace: LiveData<ByCategoryQuery.Place> = _richContentPlace

    private val _featureQueryLocation = MutableStateFlow<ONXPoint?>(null)
    val featureQueryLocation: StateFlow<ONXPoint?> = _featureQueryLocation.asStateFlow()

    private var querying = false

    /** Whether the query's success was reported already; it is reported once per view model. */
    var successReported: Boolean = savedStateHandle[KEY_SUCCESS_REPORTED] ?: false
        private set

    init {
        viewModelScope.launch {
            mapRepository.highlightedFeature.filterNotNull().collect { query(it) }
        }
    }

    fun getIsRichContentAvailable(): LiveData<Boolean?> = isRichContentAvailable

    fun isQuerying(): Boolean = querying

    fun markSuccessReported() {
        successReported = true
        savedStateHandle[KEY_SUCCESS_REPORTED] = true
    }

    private suspend fun query(tapped: RequestedFeature) {
        val point = tapped.feature.geometry() as? Point ?: return
        val queriedPoint = ONXPoint(point.latitude(), point.longitude())
        querying = true
        _featureQueryLocation.value = queriedPoint
        _basicData.value = FeatureQueryBasicData(ONXGeometry.ONXPoint(point.latitude(), point.longitude()))
        val rendered = mapRepository.getFeatureQueryPlugin()?.queryRenderedFeatures(queriedPoint) ?: RenderedFeatures()
        val (vector, raster) = rendered.layerInfoList.filterIsInstance<LayerInfo>().partition { it.isMvtLayer }
        // The query is over once its answer is in: the layers' observers then tell nothing found
        // from still looking.
        querying = false
        _vectorLayerInfos.value = vector
        _rasterLayerInfos.value = raster
        rendered.richContentPlaceModel?.let { _richContentPlace.value = ByCategoryQuery.Place(RICH_PLACE_TYPENAME, it) }
        isRichContentAvailable.value = rendered.richContentPlaceModel != null
        _nearestWeatherCondition.value = WeatherCondition.fetchNearest(
            ONXGeometry.ONXPoint(point.latitude(), point.longitude()),
            mapRepository.getMaxZoomPreference(),
        )?.source
    }

    private companion object {
        const val KEY_SUCCESS_REPORTED = "success_reported"

        /** The supergraph type the rich content place fragment is spread on. */
        const val RICH_PLACE_TYPENAME = "RichPlace"
    }
}

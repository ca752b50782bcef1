/*
 * Backs the discover screen. It exposes the user-controllable layer pairs as an ILayerContainer
 * and passes trail queries and vehicle filters on to RichContentRepository, whose LiveData it
 * exposes again. Layer pairs are loaded at construction and again on each update(). Each load is a
 * Single built on the io scheduler, and its result is written into drawablePairs on the main
 * thread. featuredRoutes is derived from filteredTrailTypes and the repository's closest places.
 */
package com.galrotra.galrotra.discover

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.galrotra.galrotra.discover.recycler.nearbytrail.Vehicle
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.geometry.ONXGeometry.ONXPoint
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.galrotra.layers.layercontainer.ILayerContainer
import com.galrotra.supergraph.ByCategoryQuery.Place

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class DiscoverViewModel(
    private val richContentRepository: RichContentRepository,
) : ViewModel(), ILayerContainer {

    /**
     * Declared above the init block so it is initialized before loadDrawablePairs first runs.
     */
    override val drawablePairs = MutableLiveData<List<MyLayersCollectionLayerPair?>?>()
    val currentClosestPoint: MutableLiveData<ONXPoint?>
        get() = richContentRepository.currentClosestPoint

    init{
        loadDrawablePairs()
    }

    private val gson by lazy { Gson() }

    override fun update() {
        loadDrawablePairs()
    }

    private fun loadDrawablePairs() {
        // The first filter drops pairs without a layerGroup so the second can dereference it with
        // !!. Only pairs whose group is user controllable are kept.
        val drawablePairs = Single.create { emitter: SingleEmitter<List<MyLayersCollectionLayerPair?>> ->
            emitter.onSuccess(
                MyLayersCollectionLayerPair.Companion.myLayersCollectionLayerPairs
                    .filter { it.layerGroup != null }
                    .filter {  it.layerGroup!!.isUserControllable}
            )
        }


        drawablePairs
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {},
                onSuccess =
                {
                    this.drawablePairs.value = it
                }
            )

    }

    fun setPointToQueryForClosestRoutes(closestTo: ONXPoint, resultLimit: Int) {
        richContentRepository.setPointToQueryForClosestRichContent(closestTo, resultLimit)
    }

    fun setRenderedTrails(trails: List<JsonObject>) {
        richContentRepository.renderedTrails = trails
    }

    val filteredTrailTypes: LiveData<List<Vehicle>?>
        get() = richContentRepository.filteredTrailTypes

    /**
     * Updates the LiveData, which drives featuredRoutes, and then hands the same list to the
     * repository's ride-type setting.
     */
    fun setFilteredTrailTypes(filteredVehicleTypes: List<Vehicle>) {
        richContentRepository.filteredTrailTypes.value = filteredVehicleTypes
        richContentRepository.setRideTypes(filteredVehicleTypes)
    }

    // Closest places narrowed down to the selected vehicle types
    private val featuredRoutes: LiveData<List<Place>> =
        filteredTrailTypes.switchMap { vehicles: List<Vehicle>? ->
            MutableLiveData(filterFeaturedRoutes(richContentRepository.closestRichContentPlaces.value, vehicles))
        }

    /**
     * Null places give an empty list. A null or empty vehicle filter keeps every place. Otherwise
     * a place is kept if any of its flags matches a selected vehicle.
     */
    private fun filterFeaturedRoutes(
        places: List<Place>?,
        filteredVehicleTypes: List<Vehicle?>?
    ): List<Place> {
        return if (places == null)
            emptyList()
        else
            places.filter { place: Place ->
                val attributes = place.richContentPlaceModel.attributes
                // Flags are compared with == true, so a null flag counts as false. SXS accepts
                // either sixtyInch or modified. With the filter [SXS], a place that has only
                // modified true is kept, and one that has only dirtBike true is dropped.
                filteredVehicleTypes == null || filteredVehicleTypes.isEmpty() ||
                        attributes.dirtBike == true && filteredVehicleTypes.contains(Vehicle.DIRT_BIKE) ||
                        attributes.fiftyInch == true && filteredVehicleTypes.contains(Vehicle.ATV) ||
                        attributes.sixtyInch == true && filteredVehicleTypes.contains(Vehicle.SXS) ||
                        attributes.modified == true && filteredVehicleTypes.contains(Vehicle.SXS) ||
                        attributes.suv == true && filteredVehicleTypes.contains(Vehicle.OVERLAND)
            }

    }
}

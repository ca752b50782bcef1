/*
 * Shows weather for the point queried on the map as a list in a bottom sheet. The fragment-scoped
 * query view model supplies the location and queried point. The activity-shared weather view model
 * loads the data, reports download progress and receives analytics events. Each weather update
 * works out the distance from the queried point to the conditions' point, rebuilds the list and
 * scrolls it back to the top.
 */
package com.galrotra.galrotra.featurequery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.geometry.calculateDistance
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetAdapter
import com.galrotra.galrotra.databinding.FragmentMapQueryWeatherBinding
import com.galrotra.galrotra.featurequery.richcontent.MapQueryViewModel
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.weather.WeatherEventingData
import com.galrotra.galrotra.weather.WeatherViewModel
import com.galrotra.galrotra.weather.getWeatherRecyclerAdapterList
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.combine

@AndroidEntryPoint
class WeatherFragment : Hilt_WeatherFragment<FragmentMapQueryWeatherBinding>() {
    private val mapQueryViewModel: MapQueryViewModel by viewModels()
    /**
     * Activity-scoped, so this instance is shared with the activity and its other fragments
     * instead of being tied to this fragment.
     */
    private val weatherViewModel: WeatherViewModel by activityViewModels()

    /**
     * Created once per fragment instance and attached to each new RecyclerView in onViewCreated.
     */
    private val bottomSheetAdapter by lazy { BottomSheetAdapter() }

    @Inject
    lateinit var preferencesDatasource: PreferencesDatasource

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMapQueryWeatherBinding.inflate(
            LayoutInflater.from(
                context
            ), container, false
        )

    /**
     * Paired with onPause: every resume sends an opened event and every pause a closed one, so
     * moving the app to the background counts as closing.
     */
    override fun onResume() {
        super.onResume()

        weatherViewModel.sendWeatherOpenedEvent()
    }

    override fun onPause() {
        super.onPause()
        weatherViewModel.sendWeatherClosedEvent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null location is ignored, so whatever weather data was loaded last stays in place.
        mapQueryViewModel.featureQueryLocation.launchAndCollectWithViewLifecycle(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
        ) { queryLocation ->
            queryLocation?.let { weatherViewModel.updateWeatherDataForLocation(it) }
        }

        // The list is hidden while either download is running; for example, with the forecast done
        // but historical data still loading, it stays hidden.
        weatherViewModel.isDownloadingForecastFlow.combine(weatherViewModel.isDownloadingHistoricalFlow) { isDownloadingForecast, isDownloadingHistorical ->
            isDownloadingForecast || isDownloadingHistorical
        }.launchAndCollectWithViewLifecycle(
            viewLifecycleOwner,
            Lifecycle.State.STARTED
        ) { isDownloading ->
            requireViewBinding.mapQueryWeatherContainer.isVisible = !isDownloading
        }

        requireViewBinding.mapQueryWeatherContainer.apply {
            adapter = bottomSheetAdapter
            layoutManager = LinearLayoutManager(context)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // RecyclerView also calls onScrolled with zero deltas after layout changes,
                    // and those calls are skipped so only real scrolls are recorded.
                    if (dx != 0 || dy != 0) {
                        (layoutManager as? LinearLayoutManager)?.findLastCompletelyVisibleItemPosition()
                            ?.let { lastVisibleIndex ->
                                if (lastVisibleIndex >= 0) {
                                    weatherViewModel.recordItemViewTypeShown(
                                        bottomSheetAdapter.getItemViewType(lastVisibleIndex)
                                    )
                                }
                            }
                    }
                }
            })
        }

        weatherViewModel.weatherForecastAndData.launchAndCollectWithViewLifecycle(
            viewLifecycleOwner,
            Lifecycle.State.STARTED
        ) { forecastAndData ->
            updateCurrentCondition(forecastAndData)

            // The cast relies on the LinearLayoutManager set above; each new data set starts at
            // its first item.
            val layoutManager = requireViewBinding.mapQueryWeatherContainer.layoutManager
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
        }
    }

    private fun updateCurrentCondition(forecastAndData: WeatherViewModel.WeatherForecastAndAccessoryData) {
        // Stays null unless basic data, its queried point and the conditions' onXPoint are all
        // present, in which case the list is built without a distance.
        var queryCurrentCondition: Distance? = null
        val basicData = mapQueryViewModel.basicData.value
        if (basicData != null) {
            val queriedPoint = basicData.queriedPoint
            if (queriedPoint != null) {
                forecastAndData.conditions.onXPoint?.let {
                    val locations = listOf(queriedPoint, it)
                    // Measured along the two-point list in the user's preferred unit system.
                    queryCurrentCondition = locations.calculateDistance(preferencesDatasource.userUnitSystemPreference)
                }
            }
        }

        val items = getWeatherRecyclerAdapterList(weatherViewModel, forecastAndData, queryCurrentCondition)
        bottomSheetAdapter.submitList(items)
        // Recorded on every weather update, not only the first.
        weatherViewModel.weatherSectionViewed(WeatherEventingData.WeatherSection.CURRENTLY)
    }

    companion object {

        fun newInstance(): WeatherFragment = WeatherFragment()
    }
}

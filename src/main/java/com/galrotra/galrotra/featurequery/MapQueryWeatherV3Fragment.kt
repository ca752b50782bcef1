package com.galrotra.galrotra.featurequery

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.BaseFragment
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetAdapter
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherCurrentConditionsItem
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherCurrentTitle
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherForecastEmptyItem
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherForecastItem
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherForecastLoadingItem
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherForecastTitle
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherWeeklyForecast
import com.galrotra.galrotra.featurequery.richcontent.MapQueryViewModel
import com.galrotra.common.geometry.calculateDistance
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.galrotra.utils.getApiComponent
import com.galrotra.galrotra.weather.WeatherCondition
import com.galrotra.galrotra.weather.WeatherViewModel
import javax.inject.Inject

class MapQueryWeatherV3Fragment: BaseFragment() {

    @Inject lateinit var employeeSettings: EmployeeSettings
    @Inject lateinit var preferencesDatasource: PreferencesDatasource

    private val bottomSheetAdapter: BottomSheetAdapter by lazy {
        BottomSheetAdapter()
    }

    /**
     * Both view models are scoped to this fragment, not shared with the activity.
     */
    private val mapQueryViewModel by viewModels<MapQueryViewModel> { injectingViewModelFactory.create(this) }
    private val weatherViewModel by viewModels<WeatherViewModel> { injectingViewModelFactory.create(this) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run before onViewCreated, because the view model factory and the lateinit
        // preferencesDatasource are first used there.
        requireActivity().application.getApiComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(galrotra.hunt.R.layout.fragment_map_query_weather_v3, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the RecyclerView is not found, the adapter and layout manager are not set.
        requireView().findViewById<RecyclerView>(R.id.map_query_weather_container)?.apply {
            adapter = bottomSheetAdapter
        }

        requireView().findViewById<RecyclerView>(R.id.map_query_weather_container)?.apply {
            layoutManager = LinearLayoutManager(this@MapQueryWeatherV3Fragment.context)
        }

        // Null conditions are ignored. Each new nearest condition starts a fresh hourly forecast
        // download.
        mapQueryViewModel.nearestWeatherCondition.observe(viewLifecycleOwner) {
            it?.let { weatherCondition ->
                weatherViewModel.downloadAndSaveForecastHourly(weatherCondition)
            }
        }

        weatherViewModel.conditionDownloadedForecastHours.observe(viewLifecycleOwner) {
            it?.let { condition ->
                updateCurrentCondition(condition)
            }
        }

        // Once back online, fetch the hourly forecast if it is still missing
        weatherViewModel.connectivityStatus.observe(viewLifecycleOwner) {
            // Re-fetch only when connected, a nearest condition exists and it has no hourly
            // forecast yet. The !! relies on the non-null check just above.
            if (it != null && it != AppConstants.NetworkType.NOT_CONNECTED && mapQueryViewModel.nearestWeatherCondition.value != null){
                if (mapQueryViewModel.nearestWeatherCondition.value?.forecastHours.isNullOrEmpty()){
                    weatherViewModel.downloadAndSaveForecastHourly(mapQueryViewModel.nearestWeatherCondition.value!!)
                }
            }
        }
    }

    private fun updateCurrentCondition(condition: WeatherCondition) {
        // Distance is null when either the queried point or the station point is missing, and the
        // title then gets no distance.
        val distance =
            mapQueryViewModel.basicData.value?.queriedPoint?.let { queriedPoint ->
                condition.onXPoint?.let { conditionStation ->
                    listOf(queriedPoint, conditionStation).calculateDistance(
                        preferencesDatasource.userUnitSystemPreference
                    )
                }
            }

        // listOfNotNull drops the weekly forecast row when forecastDays is empty, so the hourly
        // title always directly follows the rows before it.
        bottomSheetAdapter.submitList(
            listOfNotNull(
                BottomSheetWeatherCurrentTitle(
                    condition = condition,
                    isMapQueryWeather = true,
                    distance = distance
                ),
                BottomSheetWeatherCurrentConditionsItem(condition = condition),
                if (condition.forecastDays.isNotEmpty())
                    BottomSheetWeatherWeeklyForecast(condition = condition) else null,
                BottomSheetWeatherForecastTitle(),
                when {
                    // Empty hours show the empty item when no download is running and the loading
                    // item while one is. The list is rebuilt only when
                    // conditionDownloadedForecastHours emits, so the loading item stays until the
                    // next emission.
                    condition.forecastHours.isEmpty() && !weatherViewModel.isDownloadingForecast -> {
                        BottomSheetWeatherForecastEmptyItem()
                    }
                    condition.forecastHours.isEmpty() && weatherViewModel.isDownloadingForecast -> {
                        BottomSheetWeatherForecastLoadingItem()
                    }
                    else -> BottomSheetWeatherForecastItem(condition = condition)
                }

            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = MapQueryWeatherV3Fragment()
    }
}

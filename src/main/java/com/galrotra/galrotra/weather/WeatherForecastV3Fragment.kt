package com.galrotra.galrotra.weather

import android.content.Context
import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomsheet.CardSystemBottomSheetBehavior
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetAdapter
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherCurrentConditionsItem
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherCurrentTitle
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherForecastEmptyItem
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherForecastItem
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherForecastLoadingItem
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherForecastTitle
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherWeeklyForecast
import com.galrotra.galrotra.customviews.bottomsheetheader.BottomSheetHeader
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.marketing.send
import com.galrotra.galrotra.rxjava.safeSubscribeBy
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.galrotra.utils.getApiComponent
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.galrotra.utils.isOpen
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale
import javax.inject.Inject

class WeatherForecastV3Fragment : BaseWeatherForecastFragment() {

    lateinit var mapRepository: MapRepository
        @Inject set

    lateinit var employeeSettings: EmployeeSettings
        @Inject set

    private val bottomSheetAdapter: BottomSheetAdapter by lazy { BottomSheetAdapter() }

    private val weatherModeToggleTabs: List<WeatherViewModel.WeatherMode> = listOf(
        WeatherViewModel.WeatherMode.TEMPERATURE,
        WeatherViewModel.WeatherMode.WIND,
        WeatherViewModel.WeatherMode.OFF
    )

    private val modeToggleTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // The mode is recovered from the tab text, so that text must match the mode's display
            // name as set when the tab is built.
            tab?.text?.toString()
                ?.let { text -> WeatherViewModel.WeatherMode.fromDisplayName(text, requireContext()) }
                ?.let { mode ->
                    weatherViewModel.currentWeatherMode.value = mode
                    MarketingEvent.ToggleWeatherStationViewMode(mode.marketingString).send()

                    // Zooming to the station makes no sense when the overlay is turned off.
                    if (mode != WeatherViewModel.WeatherMode.OFF) {
                        weatherViewModel.featuredCondition.value?.onXPoint
                            ?.let { position ->
                                interactionListenerForBottomNav.maybeZoomToInclude(position)
                            }
                    }
                }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        override fun onTabReselected(tab: TabLayout.Tab?) {}

    }

    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                view?.findViewById<TabLayout>(R.id.weather_map_display_toggler)?.let {
                    it.alpha = when {
                        slideOffset > 0.5f -> {
                            // Above half expansion the toggler fades out as the sheet opens: at
                            // 0.75 alpha is 0.5, and at 1.0 it is 0.
                            2 * (1 - slideOffset)
                        }
                        // Near collapse the toggler fades in three times as fast as the slide: at
                        // 0.2 alpha is 0.6, and from 1/3 to 0.5 it stays at 1.
                        slideOffset >= 0f && slideOffset <= 1.0 / 3 -> {
                            3 * slideOffset
                        }
                        slideOffset <= 0f -> {
                            0f
                        }
                        else -> {
                            1f
                        }
                    }
                }

                // A fully transparent toggler is set to GONE so it takes no space or touches; this
                // happens at offset 0 or below, and at exactly 1.
                view?.findViewById<TabLayout>(R.id.weather_map_display_toggler)?.let {
                    it.visibility = if (view?.findViewById<TabLayout>(R.id.weather_map_display_toggler)?.alpha == 0f) View.GONE else View.VISIBLE
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Hiding the sheet is treated as leaving the screen, so this fragment is
                // dismissed.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    (activity as ComponentActivity?)?.onBackPressed()
                }
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here so both injected fields are set before onViewCreated uses them.
        requireActivity().application.getApiComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(galrotra.hunt.R.layout.fragment_weather_forecast_v3, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A sheet that is already open keeps its state; only a closed sheet is raised to half
        // height.
        if (!getBottomSheetBehavior().isOpen) {
            getBottomSheetBehavior().state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }

        requireView().findViewById<RecyclerView>(R.id.weather_container_v3)?.adapter = bottomSheetAdapter
        requireView().findViewById<RecyclerView>(R.id.weather_container_v3)?.layoutManager = LinearLayoutManager(context)

        //Initial weather data
        weatherViewModel.featuredCondition.observe(viewLifecycleOwner, androidx.lifecycle.Observer { condition ->
            condition?.let {
                // Each new featured station starts its hourly download before the list is drawn,
                // so the list can show the loading row.
                weatherViewModel.downloadAndSaveForecastHourly(condition)
                setSubtitle(condition)
                setTitle(condition)
                updateCurrentCondition(condition)
            }
        })

        //Hourly forecast data
        weatherViewModel.conditionDownloadedForecastHours.observe(viewLifecycleOwner, androidx.lifecycle.Observer { condition ->
            condition?.let {
                updateCurrentCondition(condition)
            }
        })

        //We want this function to run in the case the initial request from earlier was unsuccessful.
        weatherViewModel.connectivityStatus.observe(viewLifecycleOwner, androidx.lifecycle.Observer { networkType ->
            if (networkType != null && networkType != AppConstants.NetworkType.NOT_CONNECTED) {
                // The hourly download is retried only once the network is back and the featured
                // station still has no hours.
                weatherViewModel.featuredCondition.value?.let { condition ->
                    if (condition.forecastHours.isNullOrEmpty()) {
                        weatherViewModel.downloadAndSaveForecastHourly(weatherViewModel.featuredCondition.value!!)
                    }
                }
            }
        })

        weatherModeToggleTabs
            .forEachIndexed { i, mode ->

                val layoutResId = when {
                    i == 0 -> galrotra.hunt.R.layout.toggle_first_tab_layout
                    i == weatherModeToggleTabs.lastIndex -> galrotra.hunt.R.layout.toggle_last_tab_layout
                    else -> galrotra.hunt.R.layout.toggle_middle_tab_layout
                }

                requireView().findViewById<TabLayout>(R.id.weather_map_display_toggler)
                    .addTab(
                        requireView().findViewById<TabLayout>(R.id.weather_map_display_toggler)
                            .newTab()
                            .apply {
                                setCustomView(layoutResId)
                                text = requireContext().getText(mode.displayName)
                            })
            }

        var selectedIndex = -1
        // Modes are distinct, so at most one index matches; -1 means the current mode is null or
        // not listed, and the default first tab stays selected.
        weatherModeToggleTabs.forEachIndexed { i, mode ->
            if (weatherViewModel.currentWeatherMode.value == mode) {
                selectedIndex = i
                return@forEachIndexed
            }
        }

        if (selectedIndex > -1) {
            requireView().findViewById<TabLayout>(R.id.weather_map_display_toggler).getTabAt(selectedIndex)?.select()
        }

        // The listener is attached only after the saved mode's tab is selected, so restoring the
        // selection sends no marketing event and writes no mode back.
        requireView().findViewById<TabLayout>(R.id.weather_map_display_toggler).addOnTabSelectedListener(modeToggleTabSelectedListener)
    }

    override fun onResume() {
        super.onResume()
        // The slide callback is registered only while resumed; the matching removal in onPause
        // keeps it from being added twice.
        getBottomSheetBehavior().addBottomSheetCallback(bottomSheetCallback)
    }

    override fun onPause() {
        super.onPause()
        getBottomSheetBehavior().removeBottomSheetCallback(bottomSheetCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Rebuilds the whole list for one station; the weekly row is left out when there are no days.
     */
    private fun updateCurrentCondition(condition: WeatherCondition) {
        synchronized(bottomSheetAdapter.currentList) {
            bottomSheetAdapter.submitList(listOfNotNull(
                BottomSheetWeatherCurrentTitle(
                    condition = condition,
                    isMapQueryWeather = false
                ),
                BottomSheetWeatherCurrentConditionsItem(condition = condition),
                if (condition.forecastDays.isEmpty()) null else BottomSheetWeatherWeeklyForecast(condition = condition),
                BottomSheetWeatherForecastTitle(),
                if (condition.forecastHours.isEmpty() && !weatherViewModel.isDownloadingForecast) {
                    BottomSheetWeatherForecastEmptyItem()
                } else if (condition.forecastHours.isEmpty() && weatherViewModel.isDownloadingForecast) {
                    BottomSheetWeatherForecastLoadingItem()
                } else {
                    BottomSheetWeatherForecastItem(condition = condition)
                }
            ))
        }
    }

    // Subtitle = City where weather station is located at
    private fun setSubtitle(condition: WeatherCondition) {
        // The result arrives asynchronously, so the header is looked up again and skipped if the
        // view is gone; a blank city or an error shows the generic forecast label.
        condition.fetchNearestCity(Geocoder(requireContext(), Locale.getDefault()))
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribeBy(
                onSuccess = {
                    view?.findViewById<BottomSheetHeader>(R.id.weather_header)?.apply {
                        setSubtitle(
                            if (it.isNotNullNorBlank()) condition.nearestCity else getString(
                                galrotra.hunt.R.string.weather_forecast))
                    }
                },
                onError = {
                    view?.findViewById<BottomSheetHeader>(R.id.weather_header)?.apply {
                        setSubtitle(getString(galrotra.hunt.R.string.weather_forecast))
                    }
                }
            )
    }

    // Title = name of weather station + distance from onX Maps user location
    private fun setTitle(condition: WeatherCondition) {
        view?.findViewById<BottomSheetHeader>(R.id.weather_header)?.apply {
            // Without a station position no distance can be shown, so the title is just the
            // station name.
            setTitle(condition.onXPoint?.let { position ->
                String.format(
                    getString(galrotra.hunt.R.string.weather_station_display_title),
                    condition.stationNameForDisplay,
                    mapRepository.calculateDistanceFromLastKnownLocation(com.galrotra.geometry.ONXPoint(position.latitude, position.longitude))?.getSmartDistanceString(1)
                )
            } ?: condition.stationNameForDisplay)
        }
    }

    /**
     * Needs the view, so this is valid only between onViewCreated and onDestroyView.
     */
    fun getBottomSheetBehavior(): CardSystemBottomSheetBehavior<*> {
        return CardSystemBottomSheetBehavior.from(requireView().findViewById<ConstraintLayout>(R.id.weather_root))
    }

    companion object {
        fun newInstance() = WeatherForecastV3Fragment()
    }
}

/*
 * Shows the weather report for a queried map point, or an error call to action when there is no
 * point or the device is offline. While online, a flag on the activity-scoped WeatherViewModel
 * picks either the Compose weather screen or a RecyclerView whose BottomSheetAdapter is filled by
 * updateCurrentCondition. The point starts a download; each condition the shared view model then
 * emits is turned into an ordered list of bottom-sheet items and submitted to the adapter. Opened
 * and closed analytics events bracket the time the point branch stays composed.
 */
package com.galrotra.galrotra.activitydetails.weather

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.backcountry.common.ui.custom.BackcountryErrorCta
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.calculateDistance
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetAdapter
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherCurrentConditionsItem
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherCurrentTitle
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherForecastEmptyItem
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherForecastItem
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherForecastLoadingItem
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherForecastTitle
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherMoonPhasesEmptyItem
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherMoonPhasesItem
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherMoonPhasesLoadingItem
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherMoonPhasesTitle
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherWeeklyForecast
import com.galrotra.galrotra.customviews.weather.WeatherConditionParsed
import com.galrotra.galrotra.utils.getActivity
import com.galrotra.galrotra.weather.WeatherViewModel
import com.galrotra.galrotra.weather.ui.ComposeWeather
import com.galrotra.ui.customviews.ONXProgressCircle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext

@Composable
fun BackcountryWeatherReport(point: ONXPoint?, onLeaveReport: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // A null point shows the error call to action with its callback wired to onLeaveReport,
        // and no view model is created in this branch.
        if (point == null) {
            BackcountryErrorCta(showRetry = false, onRetry = onLeaveReport)
        } else {
            // Supplies isOnline and unitSystemPreference. collectAsStateWithLifecycle only
            // collects while the lifecycle is at least STARTED.
            val viewModel: BackcountryWeatherReportViewModel = hiltViewModel()
            val state by viewModel.state.collectAsStateWithLifecycle()
            // The weather view model is shared with the hosting activity
            val context = LocalContext.current
            // Keyed on the context so the lookup reruns only when the context changes. It throws
            // if no activity is reachable.
            val activity = remember(context) {
                context.getActivity() ?: throw IllegalStateException("Can't find activity")
            }
            // Passing the activity as the ViewModelStoreOwner returns the activity's instance
            // instead of one scoped to this composable, so download state and flags are the
            // activity's own.
            val parentViewModel: WeatherViewModel = viewModel(
                WeatherViewModel::class,
                activity,
                extras = activity.defaultViewModelCreationExtras
            )

            // Keyed on Unit, so the opened event is sent once on entering composition and the
            // closed event once on leaving it. A new point does not resend either event.
            DisposableEffect(Unit) {
                parentViewModel.sendWeatherOpenedEvent(AnalyticsEvent.WeatherOrigin.MAP_QUERY)
                onDispose {
                    parentViewModel.sendWeatherClosedEvent()
                }
            }

            // Only the online state reaches the weather content; offline falls through to the
            // error with retry shown.
            if (state.isOnline) {
                // Chooses between the Compose screen and the RecyclerView path on each emission of
                // the flag.
                val isComposeWeatherEnabled by parentViewModel.isComposeWeatherEnabled.collectAsStateWithLifecycle()
                if (isComposeWeatherEnabled) {
                    ComposeWeather(point = point)
                } else {
                    // Remembered so the same adapter survives recomposition; the collector below
                    // and the AndroidView factory must share this one instance for submitted lists
                    // to show.
                    val adapter = remember { BottomSheetAdapter() }
                    // True while either download runs, for example forecast false and historical
                    // true gives true and shows the progress circle. It starts as false before
                    // either flow emits.
                    val isDownloading by parentViewModel.isDownloadingForecastFlow
                        .combine(parentViewModel.isDownloadingHistoricalFlow) { forecast, historical ->
                            forecast || historical
                        }
                        .collectAsStateWithLifecycle(false)
                    val downloadFailed by parentViewModel.downloadFailed.collectAsStateWithLifecycle(false)
                    // Local function shared by the first-load effect and the retry callback, so
                    // both issue the same request for the current point.
                    fun downloadWeatherInfo() {
                        parentViewModel.downloadAndSaveWeather(
                            true,
                            point.latitude,
                            point.longitude
                        )
                    }

                    // Keyed on the point, so a new point starts a new download, and recomposition
                    // alone does not.
                    LaunchedEffect(point) {
                        downloadWeatherInfo()
                    }
                    // Collect downloaded conditions only while the lifecycle is started
                    val lifecycle = LocalLifecycleOwner.current.lifecycle
                    // Keyed on the unit preference and the point, so a change to either restarts
                    // collection and distances use the new units and point. Nothing is collected
                    // while the preference is null.
                    // repeatOnLifecycle cancels collection below STARTED and restarts it on
                    // return.
                    LaunchedEffect(state.unitSystemPreference, point) {
                        val unitSystem = state.unitSystemPreference ?: return@LaunchedEffect
                        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            parentViewModel
                                .conditionDownloadedHours
                                .collectLatest {
                                    // collectLatest cancels an unfinished update when a newer
                                    // condition arrives, so a slow distance calculation cannot
                                    // submit a stale list over a newer one.
                                    updateCurrentCondition(it, adapter, parentViewModel, point, unitSystem)
                                }
                        }
                    }

                    // Downloading takes precedence over failure, and the list is shown only when
                    // neither holds.
                    if (isDownloading) {
                        ONXProgressCircle()
                    } else if (downloadFailed) {
                        // Retry calls the same download as the first load.
                        BackcountryErrorCta(showRetry = false, onRetry = ::downloadWeatherInfo)
                    } else {
                        // The factory runs once to create the RecyclerView. Later content changes
                        // arrive through adapter.submitList from the collector, not through
                        // recomposition.
                        AndroidView(factory = {
                            RecyclerView(it).apply {
                                setAdapter(adapter)
                                layoutManager = LinearLayoutManager(it)
                            }
                        }, modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()))
                    }
                }
            } else {
                BackcountryErrorCta(
                    showRetry = true,
                    onRetry = {})
            }
        }
    }
}

/**
 * Builds the ordered item list for one condition and submits it. It reads the view model's
 * downloading flags at call time to choose loading, empty or filled sections.
 */
private suspend fun updateCurrentCondition(
    condition: WeatherConditionParsed,
    adapter: BottomSheetAdapter,
    weatherActivityViewModel: WeatherViewModel,
    queriedPoint: ONXPoint,
    unitSystem: UnitSystem
) {
    // Computed on Dispatchers.Default, off the main thread. It is null when the condition has no
    // point, and the title item receives that null.
    val distance = withContext(Dispatchers.Default) {
        condition.onXPoint?.let { point ->
            calculateDistance(listOf(queriedPoint, point), unitSystem)
        }
    }

    // listOfNotNull only drops the weekly forecast, which is null when forecastDays is empty. The
    // forecast section is empty when both hour lists are empty and nothing is downloading, loading
    // when both are empty and either download runs, and the hourly item otherwise.
    adapter.submitList(listOfNotNull<IBottomSheetRecyclerViewItem>(
        BottomSheetWeatherCurrentTitle(condition, true, distance),
        BottomSheetWeatherCurrentConditionsItem(condition),
        if (condition.forecastDays.isNotEmpty()) BottomSheetWeatherWeeklyForecast(
            condition,
            onDayOfWeekInfoTapped = weatherActivityViewModel::onDayOfWeekExpanded
        ) else null,
        BottomSheetWeatherForecastTitle(),
        if (condition.forecastHours.isEmpty() && condition.historicalHours.isEmpty() && !weatherActivityViewModel.isDownloadingForecast() && !weatherActivityViewModel.isDownloadingHistorical()) BottomSheetWeatherForecastEmptyItem() else if (condition.forecastHours.isEmpty() && condition.historicalHours.isEmpty() && (weatherActivityViewModel.isDownloadingForecast() || weatherActivityViewModel.isDownloadingHistorical())) BottomSheetWeatherForecastLoadingItem() else BottomSheetWeatherForecastItem(
            condition,
            onHourlyCellScrolled = weatherActivityViewModel::scrolledHourlyForecast
        ),
        BottomSheetWeatherMoonPhasesTitle(),
        if ((condition.forecastDays.isNotEmpty() && condition.today.moonPhasename != null) || weatherActivityViewModel.isDownloadingForecast()) {
            // Reached when forecast days exist with a moon phase name, or a forecast download is
            // running. For example, with no forecast hours yet and the forecast still downloading,
            // this shows the loading item even though forecastDays is empty.
            if (condition.forecastHours.isEmpty() && weatherActivityViewModel.isDownloadingForecast()) BottomSheetWeatherMoonPhasesLoadingItem() else BottomSheetWeatherMoonPhasesItem(
                condition,
                onScrolledHorizontally = weatherActivityViewModel::scrolledWeeklyMoonInfo
            )
        } else {
            // Used when there are no forecast days, or there is no moon phase name for today, and
            // no forecast download is running.
            BottomSheetWeatherMoonPhasesEmptyItem()
        },
    ))
}

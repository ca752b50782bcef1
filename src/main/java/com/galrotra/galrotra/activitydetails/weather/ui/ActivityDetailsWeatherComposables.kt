/*
 * Renders the weather section of an activity's details as a scrolling column that switches on the
 * online flag from ActivityDetailsWeatherViewModel. When online and a query point exists, it
 * borrows the activity-scoped WeatherViewModel, starts a weather download for that point, and
 * shows a spinner while either download runs or an error panel with retry once the download has
 * failed. A lifecycle-aware collector pushes each set of downloaded condition hours into a
 * remembered BottomSheetAdapter. The same adapter backs a RecyclerView hosted through AndroidView.
 * When offline, a panel lets the user ask the model to recheck connectivity.
 */
package com.galrotra.galrotra.activitydetails.weather.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.R
import com.galrotra.galrotra.activitydetails.weather.ActivityDetailsWeatherViewModel
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetAdapter
import com.galrotra.galrotra.utils.getActivity
import com.galrotra.galrotra.weather.WeatherViewModel
import com.galrotra.ui.R as UiR
import com.galrotra.ui.utils.SimpleErrorDisplayData
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.coroutines.flow.combine

/**
 * Holds the weather content as a composable lambda value rather than a function, so callers pass
 * it around or invoke it directly.
 */
object ActivityDetailsWeatherComposables {
    internal val weatherContent: @Composable () -> Unit = {
            val model: ActivityDetailsWeatherViewModel = hiltViewModel()
            val state by model.state.collectAsStateWithLifecycle()
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Any isOnline value other than true or false falls to the empty else branch and
                // leaves the column blank.
                when (state.isOnline) {
                    true -> {
                        with(state) {
                            val context = LocalContext.current
                            val weatherQueryPoint = queryPoint
                            // Without a query point nothing is drawn and no download starts,
                            // because every effect below needs its coordinates.
                            if (weatherQueryPoint != null) {
                                // A context with no activity ends composition with an exception,
                                // since the shared view model must be scoped to that activity.
                                val activity = context.getActivity() ?: throw IllegalStateException("Can't find activity")
                                // Weather data is shared with the activity-scoped weather screen
                                val weatherModel: WeatherViewModel = viewModel(activity)
                                // remember keeps one adapter across recompositions so that the
                                // collector and the RecyclerView, whose factory runs only once,
                                // share the same instance. A fresh adapter per recomposition would
                                // receive updates the visible list never shows.
                                val recyclerViewAdapter = remember { BottomSheetAdapter() }
                                // The two download flags are ORed, so forecast true with
                                // historical false still counts as loading. The initial false
                                // hides the spinner until the flows emit.
                                val isLoading by combine(
                                    weatherModel.isDownloadingForecastFlow(),
                                    weatherModel.isDownloadingHistoricalFlow()
                                ) { isDownloadingForecast, isDownloadingHistorical -> isDownloadingForecast || isDownloadingHistorical }.collectAsStateWithLifecycle(
                                    initialValue = false
                                )
                                // Starts false so the error panel stays hidden until the model
                                // reports a failure.
                                val downloadFailed by weatherModel.getDownloadFailed().collectAsStateWithLifecycle(initialValue = false)
                                // Keyed on the query point, so the download runs once per distinct
                                // point rather than on every recomposition.
                                LaunchedEffect(queryPoint) {
                                    weatherModel.downloadAndSaveWeather(true, weatherQueryPoint.latitude, weatherQueryPoint.longitude)
                                }
                                val lifecycle = LocalLifecycleOwner.current.lifecycle
                                // Keyed on unitPreference and the query point so a change of
                                // either cancels the collector and restarts it with the new
                                // values. repeatOnLifecycle stops
                                // collecting while the owner is below STARTED and resumes when it
                                // returns to STARTED.
                                LaunchedEffect(unitPreference, weatherQueryPoint) {
                                    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                                        // Each emission is rendered into the shared adapter using
                                        // the unit preference current when the effect started. A
                                        // preference change restarts the effect, so later
                                        // emissions use the new units.
                                        weatherModel.getConditionDownloadedHours().collect { parsed ->
                                            updateCurrentCondition(
                                                condition = parsed,
                                                adapter = recyclerViewAdapter,
                                                weatherActivityViewModel = weatherModel,
                                                queriedPoint = weatherQueryPoint,
                                                unitSystem = state.unitPreference
                                            )
                                        }
                                    }
                                }
                                // Loading takes precedence: if a download is running and a failure
                                // is flagged, only the spinner shows. The RecyclerView below is
                                // added in every case, so earlier rows remain visible under either
                                // indicator.
                                if (isLoading) {
                                    CircularProgressIndicator(
                                        modifier = Modifier
                                            .padding(YellowstoneTheme.spacing.spacing200)
                                            .align(Alignment.CenterHorizontally),
                                        color = YellowstoneTheme.colors.brandPrimary,
                                    )
                                } else if (downloadFailed) {
                                    // Retry repeats the same download call and arguments as the
                                    // initial effect. The loading flag then replaces this panel
                                    // while it runs.
                                    UnhappyPathDisplay(
                                        displayData = SimpleErrorDisplayData(
                                            iconRes = UiR.drawable.ic_error_outline,
                                            errorMsg = R.string.activity_details_weather_error_message,
                                            errorBtn = R.string.activity_details_weather_error_cta
                                        ),
                                        ctaAction = {
                                            weatherModel.downloadAndSaveWeather(true, weatherQueryPoint.latitude, weatherQueryPoint.longitude)
                                        },
                                    )
                                }
                                // With no update block, the RecyclerView is built once and changes
                                // only through the adapter that the collector fills.
                                AndroidView(
                                    factory = { ctx ->
                                        RecyclerView(ctx).apply {
                                            adapter = recyclerViewAdapter
                                            layoutManager = LinearLayoutManager(ctx)
                                        }
                                    }
                                )
                            }
                        }
                    }

                    false -> {
                        // The button only asks the model to recheck. Once isOnline turns true, the
                        // online branch composes and its effects start the download.
                        UnhappyPathDisplay(
                            displayData = SimpleErrorDisplayData(
                                iconRes = UiR.drawable.ic_cloud_connection_error,
                                errorMsg = R.string.activity_details_weather_offline_message,
                                errorBtn = R.string.activity_details_weather_offline_cta
                            ),
                            ctaAction = {
                                model.checkOnlineState()
                            },
                        )
                    }

                    else -> {}
                }
            }
    }
}

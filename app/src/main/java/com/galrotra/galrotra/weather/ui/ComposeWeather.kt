/*
 * Shows a weather forecast in a bottom sheet for the map's center point, using a WeatherViewModel
 * held by the host activity so every composable here shares one instance. WeatherBottomSheet puts
 * a coordinate header and ComposeWeather inside the sheet scaffold, and closing the sheet goes
 * through the back dispatcher. ComposeWeather starts a download whenever the point changes, then
 * picks a loading, retryable error or loaded view from three view-model flows. The loaded view
 * reads a saver map from LocalWeatherSaveMap and clears its "ComposeWeather" entries when it
 * leaves composition.
 */
package com.galrotra.galrotra.weather.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.backcountry.common.ui.custom.BackcountryErrorCta
import com.galrotra.common.utils.round
import com.galrotra.common.utils.toLocalDateTime
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.R
import com.galrotra.galrotra.utils.getActivity
import com.galrotra.galrotra.weather.WeatherViewModel
import com.galrotra.ui.customviews.ONXProgressCircle
import com.galrotra.ui.saver.ComposeSaver
import com.galrotra.yellowstone.ui.components.sheet.YSBottomSheetScaffold
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.support.rememberYSBottomSheetState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.combine

@Suppress("CyclomaticComplexMethod")
@Composable
fun WeatherBottomSheet() {
    // Closing goes through the back dispatcher rather than hiding the sheet directly; if no
    // dispatcher owner is present, the lambda does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val closeBottomSheet: () -> Unit = {
        backDispatcher?.onBackPressed()
    }

    val context = LocalContext.current
    // Throws at composition time if the context does not resolve to an activity, because the view
    // model below is scoped to it.
    val activity = remember(context) { context.getActivity() ?: error("Can't find activity") }
    val viewModel: WeatherViewModel = viewModel(activity)
    // Holds null while the LiveData has no value, which makes the sheet content fall back to the
    // error state.
    val weatherCenterPoint by viewModel.mapCenterPoint.observeAsState()

    val sheetState = rememberYSBottomSheetState(YSBottomSheetHeight.Mid)

    // Dragging the sheet away closes the whole screen
    LaunchedEffect(sheetState.targetValue) {
        // Runs each time the sheet's target height changes, so a drag toward Hidden starts the
        // close before the hide animation ends.
        if (sheetState.targetValue == YSBottomSheetHeight.Hidden) {
            closeBottomSheet()
        }
    }

    YSBottomSheetScaffold(
        sheetState = sheetState,
        header = {
            if (weatherCenterPoint != null) {
                // The !! is required because Kotlin cannot smart-cast a delegated property, even
                // right after the null check.
                WeatherForecastHeader(weatherCenterPoint!!)
            }
        },
        sheetContent = {
            weatherCenterPoint?.let {
                // With no center point, the sheet shows the error view, and its retry closes the
                // sheet because there is no point to download for.
                ComposeWeather(point = it)
            } ?: WeatherErrorState(isError = false, onRetry = closeBottomSheet)
        }
    )
}

@Suppress("CyclomaticComplexMethod")
@Composable
fun ComposeWeather(point: ONXPoint) {
    val context = LocalContext.current
    val activity = remember(context) { context.getActivity() ?: error("Can't find activity") }

    val viewModel: WeatherViewModel = viewModel(activity)

    val downloadFailed by viewModel.downloadFailed.collectAsStateWithLifecycle(initialValue = false)
    // Loading stays true while either the forecast or the historical download runs; combine only
    // emits once both flows have emitted, so until then the initial false applies.
    val isLoading by viewModel.isDownloadingForecastFlow
        .combine(viewModel.isDownloadingHistoricalFlow) { isDownloadingForecast, isDownloadingHistorical ->
            isDownloadingForecast || isDownloadingHistorical
        }.collectAsStateWithLifecycle(initialValue = false)
    // Stays null until the view model emits, and while it is null the error branch below is shown.
    val weatherForecastAndData by viewModel.weatherForecastAndData.collectAsStateWithLifecycle(initialValue = null)

    fun downloadWeatherInfo() {
        viewModel.downloadAndSaveWeather(true, point.latitude, point.longitude)
    }

    // Keyed on the point, so recompositions with the same point do not download again, but a new
    // point does.
    LaunchedEffect(point) {
        downloadWeatherInfo()
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Loading is checked first, so a failure flag left over from an earlier attempt stays
        // hidden while a retry is running.
        if (isLoading) {
            ONXProgressCircle(modifier = Modifier.padding(top = YellowstoneTheme.spacing.spacing500))
        } else if (downloadFailed || weatherForecastAndData == null) {
            // Retry calls the same download as the launch effect, with the same point.
            WeatherErrorState(isError = false) { downloadWeatherInfo() }
        } else {
            // Use the non-null asserted data because the (weatherForecastAndData == null) check will cause the null assertion to pass
            CompositionLocalProvider(LocalWeatherSaveMap provides getComposeWeatherSaverMap()) {
                WeatherLoadedState(data = weatherForecastAndData!!)
            }
        }
    }
}

@Composable
private fun WeatherLoadedState(data: WeatherViewModel.WeatherForecastAndAccessoryData) {
    val conditions = data.conditions
    val saver = LocalWeatherSaveMap.current
    // Recomputed only when data changes; timestamps that fail to convert are dropped, and the rest
    // are cut down to the start of their day.
    val hourlyDates by remember(data) {
        mutableStateOf(
            conditions.source.yesterdayTodayAndNext6Days()
                .mapNotNull { it.toLocalDateTime()?.truncatedTo(ChronoUnit.DAYS) }
        )
    }
    // Starts as an empty list, so the hourly section stays hidden until the flow first emits.
    val hourlyWeather by conditions.source.weatherHourItemsForDays(
        conditions.source.yesterdayTodayAndNext6Days(),
        data.isGamePredictionMilestone2Enabled
    ).collectAsStateWithLifecycle(initialValue = emptyList())

    // The Unit key makes this run once per entry into composition; on exit it clears only the
    // "ComposeWeather" entries of the shared saver.
    DisposableEffect(Unit) {
        onDispose {
            saver.clearSaverMap("ComposeWeather")
        }
    }

    LazyColumn(
        modifier = Modifier
            .padding(top = YellowstoneTheme.spacing.spacing250)
            .fillMaxHeight()
    ) {
        item {
            WeatherCurrentlySection(
                Modifier
                    .padding(horizontal = YellowstoneTheme.spacing.spacing250),
                data = conditions,
                showGamePrediction = data.isGamePredictionMilestone1Enabled
            )
        }
        item { }
        item {
            // Animates the hourly section in when the hourly list goes from empty to non-empty.
            AnimatedVisibility(visible = hourlyWeather.isNotEmpty(), modifier = Modifier.fillMaxWidth()) {
                WeatherHourlySection(
                    modifier = Modifier
                        .padding(horizontal = YellowstoneTheme.spacing.spacing250),
                    showGamePredictions = data.isGamePredictionMilestone2Enabled,
                    dates = hourlyDates,
                    weatherHourItems = hourlyWeather
                )
            }
        }
    }
}

@Composable
fun WeatherForecastHeader(location: ONXPoint) {
    val latitude = location.latitude.round(5)
    val longitude = location.longitude.round(5)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = YellowstoneTheme.spacing.spacing250, bottom = YellowstoneTheme.spacing.spacing250),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Displays the rounded coordinates as "latitude, longitude" above the forecast title.
        Text(
            text = "$latitude, $longitude",
            modifier = Modifier
                .align(Alignment.Start),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textMetadata1
        )
        Text(
            text = stringResource(id = R.string.weather_forecast),
            modifier = Modifier
                .padding(top = YellowstoneTheme.spacing.spacing100)
                .align(Alignment.Start),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textTitle3
        )
    }
    // Emitted after the Column as a sibling, so its placement depends on the caller's layout, here
    // the sheet header slot.
    HorizontalDivider(
        thickness = 1.dp,
        color = YellowstoneTheme.colors.strokePrimary
    )
}

@Composable
private fun WeatherErrorState(isError: Boolean, onRetry: () -> Unit) {
    BackcountryErrorCta(
        isOffline = isError,
        onRetry = onRetry
    )
}

/**
 * Static local: readers are not tracked individually, so providing a new value recomposes the
 * whole provided subtree; readers outside any provider get a map from the default factory.
 */
val LocalWeatherSaveMap: ProvidableCompositionLocal<ComposeSaver<WeatherSaverData>> =
    staticCompositionLocalOf { getComposeWeatherSaverMap() }

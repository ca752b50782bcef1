package com.galrotra.galrotra.weather.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import com.galrotra.ui.saver.ComposeSaver

/** What the weather sheet's sections keep while it is open: a picked day, a list's position. */
sealed class WeatherSaverData {
    data class SaveSelectedIndexState(val index: Int) : WeatherSaverData()
    data class SaveLazyListState(val index: Int, val scrollOffset: Int) : WeatherSaverData()
}

private val composeWeatherSaver = ComposeSaver<WeatherSaverData>("ComposeWeather")

/** The weather sheet's saver, one for the app, cleared when the sheet's forecast leaves the screen. */
fun getComposeWeatherSaverMap(): ComposeSaver<WeatherSaverData> = composeWeatherSaver

/** An index that starts at [defaultIndex] and hands each new value to [saveItem]. */
@Composable
internal fun rememberSaveableIndexState(defaultIndex: Int, saveItem: (WeatherSaverData) -> Unit): MutableIntState {
    val state = remember { mutableIntStateOf(defaultIndex) }
    LaunchedEffect(state) {
        snapshotFlow { state.intValue }.collect { saveItem(WeatherSaverData.SaveSelectedIndexState(it)) }
    }
    return state
}

/** A list's state that starts at [index] and [scrollOffset] and hands its position to [saveItem] when it leaves. */
@Composable
internal fun rememberSaveableLazyListState(index: Int, scrollOffset: Int, saveItem: (WeatherSaverData) -> Unit): LazyListState {
    val state = rememberLazyListState(index, scrollOffset)
    DisposableEffect(state) {
        onDispose { saveItem(WeatherSaverData.SaveLazyListState(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset)) }
    }
    return state
}

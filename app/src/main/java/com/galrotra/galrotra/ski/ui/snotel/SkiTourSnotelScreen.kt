/*
 * Composable screen for one SNOTEL station that reads its data from a Hilt-provided station view
 * model and hands its content to `SnotelXmlBinding`. Two keyed `LaunchedEffect`s push favoriting
 * data and toolbar title and subtitle up to the caller whenever the station's identity or display
 * text changes. A listener object routes back presses to the activity's back dispatcher and sends
 * tab and link events to a separate analytics view model.
 */
package com.galrotra.galrotra.ski.ui.snotel

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.backcountry.R
import com.galrotra.common.StringWrapper
import com.galrotra.galrotra.ski.ui.model.SkiTourDetailsFavoritingData
import com.galrotra.galrotra.ski.ui.model.SkiTourDetailsToolbarData
import com.galrotra.galrotra.snotel.SnotelMeasurementGraphFragmentListener
import com.galrotra.galrotra.snotel.SnotelXmlBinding
import com.galrotra.galrotra.snotel.SnotelStationViewModel
import androidx.compose.ui.platform.LocalContext

@Composable
fun SkiTourSnotelScreen(
    onToolbarDataLoaded: (SkiTourDetailsToolbarData) -> Unit,
    onFavoritingDataLoaded: (SkiTourDetailsFavoritingData?) -> Unit
) {
    val snotelAnalyticsViewModel: SnotelAnalyticsViewModel = hiltViewModel()
    val snotelStationViewModel: SnotelStationViewModel = hiltViewModel()
    // The state is collected only while the lifecycle is at least STARTED, and each new state
    // triggers recomposition.
    val snotelStationUIState by snotelStationViewModel.state.collectAsStateWithLifecycle()

    val snotelStation = snotelStationUIState.stationDisplayData?.station
    val snotelFavoriteData = snotelStation?.stationId
    // Keyed only on the station id, so a name change under the same id is not re-reported to the
    // caller.
    LaunchedEffect(snotelFavoriteData) {
        // Reports null while no station is loaded
        onFavoritingDataLoaded(
            snotelStationUIState.stationDisplayData?.station?.stationId?.let {
                SkiTourDetailsFavoritingData(
                    favoriteId = it,
                    contentName = snotelStationUIState.stationDisplayData?.station?.name ?: ""
                )
            }
        )
    }

    val toolbarName = snotelStationUIState.stationDisplayData?.station?.name ?: ""
    // Null when no station is loaded; if the station has neither number nor elevation, this is an
    // empty string instead.
    val snotelStationSubtext = snotelStationUIState.stationDisplayData?.station?.let {
        snotelStatSubtext(
            id = it.number,
            elevation = it.elevationResource
        )
    }
    // Runs first with an empty title and null subtitle before a station loads, then again whenever
    // either value changes.
    LaunchedEffect(toolbarName, snotelStationSubtext) {
        onToolbarDataLoaded(
            SkiTourDetailsToolbarData(
                title = toolbarName,
                subtitle = snotelStationSubtext
            )
        )
    }

    // With no dispatcher owner in composition this is null, and back presses from the listener do
    // nothing.
    val backPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // A new listener object is created on every recomposition of this column.
        snotelStationUIState.SnotelXmlBinding(object : SnotelMeasurementGraphFragmentListener {
            override fun onBackPressed() {
                backPressedDispatcher?.onBackPressed()
            }

            override fun onTabSelected(tabName: String) {
                snotelAnalyticsViewModel.onTabSelected(tabName)
            }

            override fun onSnotelLinkClicked() {
                snotelAnalyticsViewModel.onSnotelLinkClicked()
            }
        })
    }
}

/**
 * Composable because `stringResource` and `LocalContext.current` only work inside composition.
 */
@Composable
private fun snotelStatSubtext(id: String?, elevation: StringWrapper?): String =
    buildString {
        id?.let {
            append(stringResource(R.string.ski_tour_details_snotel_toolbar_subtext_prefix, it))
        }
        // The separator appears only between two parts, so an id alone yields just the prefixed id
        // with no trailing bullet.
        if (id != null && elevation != null) {
            append("  •  ")
        }
        elevation?.let {
            append(
                it.value(LocalContext.current)
            )
        }
    }

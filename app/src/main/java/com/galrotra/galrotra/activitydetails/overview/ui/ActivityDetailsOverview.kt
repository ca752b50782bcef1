/*
 * Composes the card's overview from ActivityDetailsOverviewViewModel's state. That state splits
 * into offline content (name, activity type) and online content (id, summary, attributor, nearby
 * routes), and either part may be absent. Two effects push facts to the host: the name goes to the
 * toolbar, and once both the online id and the offline activity type exist, the activity goes up
 * together with a favourite analytics event. The body then stacks the name, loading or error rows,
 * the online details, and buttons that only call the host's lambdas, so the host owns all
 * navigation. The add-report button hides while the screen is locked.
 */
package com.galrotra.galrotra.activitydetails.overview.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.galrotra.activitydetails.overview.ActivityDetailsOverviewViewModel
import com.galrotra.ui.compose.theme.BrandTheme
import galrotra.hunt.R

/**
 * The card's overview: the trail's name, summary and publisher, and the ways into the card's other
 * screens (local expert ratings, trail reports, weather, reviews, nearby routes) and back to the
 * map. Once the trail is known it names the card's toolbar and favourite.
 */
@Composable
fun ActivityDetailsOverview(
    omitGradientScrim: Boolean,
    updateActivityInfo: (String, ActivityDetailsActivity, AnalyticsEvent.FavoriteAddOrRemove) -> Unit,
    updateToolbarText: (String, String?) -> Unit,
    publisher: (String) -> Unit,
    localExpert: () -> Unit,
    addTrailReport: () -> Unit,
    trailReports: () -> Unit,
    weather: () -> Unit,
    reviews: () -> Unit,
    tryViewMap: () -> Unit,
    onNearbyRoutesClick: () -> Unit,
    onBackPressed: () -> Unit,
    closeMapHeight: Dp,
    viewModel: ActivityDetailsOverviewViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val offline = state.offlineContent
    val online = state.onlineContent
    // Keyed on the name, so the toolbar is set once per distinct name rather than on every
    // recomposition. With no offline content there is no call, and the toolbar text stays as it
    // was.
    LaunchedEffect(offline?.contentName) {
        offline?.let { updateToolbarText(it.contentName, null) }
    }
    // Reruns when either the online id or the activity type changes but calls the host only when
    // both are present. For example, if the type arrives first and the id later, the first call
    // happens when the id arrives.
    LaunchedEffect(online?.id, offline?.activityType) {
        val type = offline?.activityType
        if (online != null && type != null) {
            // offline must be non-null here because type was read from it, which is why
            // contentName needs no safe call. The favourite event pairs the QUERY_CARD origin with
            // the online id and the offline name.
            updateActivityInfo(
                online.id, type,
                AnalyticsEvent.FavoriteAddOrRemove(AnalyticsEvent.FavoriteAnalyticsOrigin.QUERY_CARD, online.id, offline.contentName),
            )
        }
    }
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        offline?.let { Text(it.contentName, style = BrandTheme.typography.title4) }
        when {
            // The cases are checked in order, so loading hides the error rows when both flags are
            // set. With neither flag set, nothing shows between the name and the online details.
            state.isLoading -> CircularProgressIndicator(modifier = Modifier.size(32.dp))
            state.hasError -> {
                Text(stringResource(R.string.activity_details_overview_error), style = BrandTheme.typography.body1)
                // Retry and back both stay on screen for as long as the error lasts. Back only
                // calls the host's onBackPressed.
                TextButton(onClick = viewModel::retryLoadAfterError) { Text(stringResource(R.string.activity_details_attribution_retry)) }
                TextButton(onClick = onBackPressed) { Text(stringResource(R.string.activity_details_overview_back)) }
            }
        }
        // The summary, the publisher byline and the local-expert button all wait for online
        // content. With offline content alone, the screen shows the name and the host buttons
        // below.
        online?.let { content ->
            Text(content.summary, style = BrandTheme.typography.body1)
            // The publisher lambda receives the attributor's name, not an id.
            TextButton(onClick = { publisher(content.attributorName) }) {
                Text(stringResource(R.string.activity_details_attribution_by, content.attributorName))
            }
            // This and the following labels use the app's own R, while the rest of the screen uses
            // the imported hunt module's R.
            TextButton(onClick = localExpert) { Text(stringResource(com.galrotra.galrotra.R.string.activity_details_about_local_expert_ratings)) }
        }
        TextButton(onClick = trailReports) { Text(stringResource(com.galrotra.galrotra.R.string.activity_details_trail_reports_toolbar_title)) }
        if (!state.isScreenLocked) {
            TextButton(onClick = addTrailReport) { Text(stringResource(com.galrotra.galrotra.R.string.activity_details_trail_reports_add_trail_report_cta)) }
        }
        TextButton(onClick = weather) { Text(stringResource(com.galrotra.galrotra.R.string.activity_details_weather_toolbar_title)) }
        TextButton(onClick = reviews) { Text(stringResource(com.galrotra.galrotra.R.string.activity_details_reviews_toolbar_title)) }
        // isNullOrEmpty covers both missing online content and an empty list, so the button
        // appears only when there is at least one nearby route.
        if (!online?.nearbyRoutes.isNullOrEmpty()) {
            TextButton(onClick = onNearbyRoutesClick) { Text(stringResource(R.string.activity_details_overview_nearby_routes)) }
        }
        // View map is always offered, even while loading or after an error.
        TextButton(onClick = tryViewMap) { Text(stringResource(R.string.activity_details_overview_view_map)) }
        // Room below for the map's close control, which the card's scrim covers unless omitted
        if (!omitGradientScrim) Spacer(Modifier.height(closeMapHeight))
    }
}

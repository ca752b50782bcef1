/*
 * Shows the attribution state held by an ActivityDetailsAttributionViewModel, which Hilt supplies
 * by default. The state is collected with the lifecycle, so each change recomposes the column with
 * exactly one branch. The branches are a spinner, an offline note, an error with a retry, or the
 * publisher's icon, byline, route name and link. Retry calls the view model's
 * retryFetchingAttribution, and the view model decides which state follows.
 */
package com.galrotra.galrotra.activitydetails.attribution.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.galrotra.activitydetails.attribution.ActivityDetailsAttributionViewModel
import com.galrotra.galrotra.activitydetails.attribution.state.ActivityDetailsAttributionState
import com.galrotra.ui.compose.customcomposables.ComposeImageContent
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.colors
import galrotra.hunt.R

/** The attribution screen of activity details: who published the route, with a retry when it can't be had. */
@Composable
fun ActivityDetailsAttribution(viewModel: ActivityDetailsAttributionViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    Column(
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Binding the value to current lets the Success branch smart-cast it; the delegated state
        // property cannot be smart-cast directly.
        when (val current = state) {
            ActivityDetailsAttributionState.Loading -> CircularProgressIndicator(modifier = Modifier.size(32.dp))
            ActivityDetailsAttributionState.Offline ->
                Text(stringResource(R.string.activity_details_attribution_offline), style = BrandTheme.typography.body1)
            ActivityDetailsAttributionState.Error -> {
                Text(stringResource(R.string.activity_details_attribution_error), style = BrandTheme.typography.body1)
                TextButton(onClick = viewModel::retryFetchingAttribution) { Text(stringResource(R.string.activity_details_attribution_retry)) }
            }
            is ActivityDetailsAttributionState.Success -> {
                // The publisher's name doubles as the icon's content description, so screen
                // readers announce who published the route.
                ComposeImageContent(current.publisherIcon, contentDescription = current.publisherName, modifier = Modifier.size(40.dp))
                Text(stringResource(R.string.activity_details_attribution_by, current.publisherName), style = BrandTheme.typography.title4)
                // The route name and the link are optional, and a null leaves its line out. The
                // link is only shown as text in the primary colour; nothing here makes it
                // clickable.
                current.routeName?.let { Text(it, style = BrandTheme.typography.body1) }
                current.publisherUrl?.let { Text(it, style = BrandTheme.typography.body1, color = BrandTheme.colors.primary) }
            }
        }
    }
}

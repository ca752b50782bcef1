/*
 * Shows a guidebook publisher's page from SkiTourAboutPublisherViewModel's state: a spinner while
 * loading, the publisher's details on success, and an error with a retry button on failure.
 * SkiTourAboutPublisher owns the view model and the URI handler. PublisherInfo only lays out a
 * SkiTourAboutPublisherState and hands the website's URL back through its callback, so it works
 * with any state. Each optional field of the state adds its own list item only when it is
 * non-null.
 */
package com.galrotra.galrotra.ski.ui.about

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.backcountry.R
import com.galrotra.backcountry.common.ui.custom.BackcountryErrorCta
import com.galrotra.backcountry.common.ui.custom.BackcountryTextChevronButton
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.Success
import com.galrotra.galrotra.ski.ui.about.state.SkiTourAboutPublisherState
import com.galrotra.ui.compose.customcomposables.ComposeImageContent
import com.galrotra.ui.customviews.ONXProgressCircle
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** The about page of a ski tour guidebook's publisher; a link opens in the browser. */
@Composable
fun SkiTourAboutPublisher() {
    // Obtained through Hilt and scoped to the current ViewModelStoreOwner, so the instance, and
    // the fetch its init started, outlive recomposition.
    val viewModel: SkiTourAboutPublisherViewModel = hiltViewModel()
    // Collection pauses while the lifecycle is below STARTED. The first value seen is the view
    // model's initial Loading.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val uriHandler = LocalUriHandler.current
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Bound to a local so the smart casts in the branches hold. A Success whose value is null
        // leaves the box empty.
        when (val current = state) {
            is Loading -> ONXProgressCircle()
            is Success -> current.value?.let { PublisherInfo(it) { url -> uriHandler.openUri(url) } }
            is Failure -> BackcountryErrorCta(onRetry = viewModel::retryPublisherFetch)
        }
    }
}

/**
 * Lazy items spaced spacing200 apart: the header row always comes first, then author, description
 * and website, each skipped when null.
 */
@Composable
internal fun PublisherInfo(state: SkiTourAboutPublisherState, onLinkClicked: (String) -> Unit) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(YellowstoneTheme.spacing.spacing200),
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing200),
    ) {
        item {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing150),
            ) {
                // Without an icon the row holds only the name. With one, the icon is clipped to a
                // 40 dp circle and has no content description.
                state.icon?.let { ComposeImageContent(it, contentDescription = null, modifier = Modifier.size(40.dp).clip(CircleShape)) }
                Text(state.name, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textTitle3)
            }
        }
        // The author is set into the publisher placeholder string rather than shown bare.
        state.author?.let { author ->
            item { Text(stringResource(R.string.ski_tour_details_publisher_placeholder, author), color = YellowstoneTheme.colors.textSecondary, style = YellowstoneTheme.typography.textBody1) }
        }
        state.description?.let { description ->
            item { Text(description, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textBody1) }
        }
        // The button's click passes the URL captured when the item was built.
        state.publisherUrl?.let { url ->
            item { BackcountryTextChevronButton(stringResource(R.string.ski_tour_about_publisher_website), onClick = { onLinkClicked(url) }) }
        }
    }
}

/*
 * Renders a 24dp icon button that, when tapped, reports the URL to a Hilt-provided view model and
 * then asks Android to open it with an ACTION_VIEW intent. The icon tint follows the colours the
 * application object supplies to the theme. If no installed app can handle the URL, the failure is
 * logged and the tap otherwise does nothing.
 */
package com.galrotra.galrotra.activitydetails.ui.custom.link

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.galrotra.galrotra.R
import com.galrotra.ui.YellowstoneApplication
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import timber.log.Timber

/**
 * Display a clickable icon. On click, launches the browser with the specified `externalUrl`.
 * The view model is notified on click.
 * Default size is 24x24.
 *
 * @param externalUrl The url to launch on click.
 * @param modifier Optional [Modifier].
 */
@Composable
fun ActivityDetailsOpenLinkButton(
    externalUrl: String,
    modifier: Modifier = Modifier,
) {
    // The cast assumes the application context is a YellowstoneApplication and throws
    // ClassCastException otherwise.
    YellowstoneTheme(
        colors = (
            LocalContext.current.applicationContext as YellowstoneApplication
            ).currentVerticalColors
    ) {
        val viewModel: ActivityDetailsOpenLinkButtonViewModel = hiltViewModel()
        val context = LocalContext.current
        // Keyed on view model, URL and context, so the lambda is rebuilt only when one of them
        // changes rather than on every recomposition.
        val onClick = remember(viewModel, externalUrl, context) {
            {
                // The view model is notified before the launch attempt, so the click is reported
                // even when no app can open the URL.
                viewModel.onExternalLinkClicked(externalUrl)
                try {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(externalUrl),
                        ),
                    )
                } catch (e: ActivityNotFoundException) {
                    // Only ActivityNotFoundException is caught here, so any other exception from
                    // startActivity still propagates.
                    Timber.e(e, "Failed to launch URL: $externalUrl")
                }
            }
        }
        IconButton(
            onClick = onClick,
            modifier = modifier.size(24.dp),
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.OpenInNew,
                contentDescription = stringResource(
                    R.string.activity_details_link_icon_description,
                    externalUrl,
                ),
                tint = YellowstoneTheme.colors.iconSecondary,
            )
        }
    }
}

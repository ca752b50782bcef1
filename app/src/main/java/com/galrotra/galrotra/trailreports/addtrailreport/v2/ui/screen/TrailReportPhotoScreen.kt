/*
 * Shows the photos page as one scrolling list: title, directions, one row per photo already in the
 * report, and an add button at the end. The button opens the system content picker. The chosen
 * uris become strings and go up as a PhotosPicked event. The rows come only from
 * display.report.photos, so a new pick appears only after the caller's state holds it.
 */
package com.galrotra.galrotra.trailreports.addtrailreport.v2.ui.screen

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportStateDisplay
import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportUIEvent
import com.galrotra.yellowstone.ui.components.button.YSButtonSecondary
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import galrotra.hunt.R

/** The flow's photos page: the photos picked so far, by name, and a button that picks more from the device. */
@Composable
fun TrailReportPhotoScreen(
    display: AddTrailReportStateDisplay,
    onEvent: (AddTrailReportUIEvent) -> Unit,
) {
    // GetMultipleContents returns an empty list when the user backs out of the picker, so this
    // check keeps a cancel from sending an event with no photos.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (uris.isNotEmpty()) onEvent(AddTrailReportUIEvent.PhotosPicked(uris.map(Uri::toString)))
    }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(color = YellowstoneTheme.colors.backgroundPrimary)
            .padding(vertical = YellowstoneTheme.spacing.spacing250),
    ) {
        item { Header(iconVector = R.drawable.trail_report_status, title = R.string.trail_report_photos_title) }
        item { Directions(text = R.string.trail_report_photos_directions) }
        // Each row shows only the last path segment of the photo's url. When Uri.parse finds no
        // path segment, the full url is shown instead.
        items(display.report.photos) { photo ->
            Text(
                modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing250),
                text = Uri.parse(photo.url).lastPathSegment ?: photo.url,
                style = YellowstoneTheme.typography.textBody1,
                color = YellowstoneTheme.colors.textPrimary,
            )
        }
        item {
            YSButtonSecondary(
                modifier = Modifier.padding(YellowstoneTheme.spacing.spacing250),
                text = stringResource(R.string.trail_report_photos_add),
                onClick = { picker.launch("image/*") },
            )
        }
    }
}

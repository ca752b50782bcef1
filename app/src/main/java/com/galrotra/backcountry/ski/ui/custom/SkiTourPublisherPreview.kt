/*
 * Shows a publisher as one row in which the icon and the formatted name form a single click
 * target. The caller decides what the click does. The name is not shown raw: it is passed into a
 * placeholder string resource.
 */
package com.galrotra.backcountry.ski.ui.custom

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.backcountry.R
import com.galrotra.backcountry.ski.ui.model.SkiTourPublisherPreviewData
import com.galrotra.ui.compose.customcomposables.ComposeImageContent
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The guidebook publisher of a ski tour card: its icon and name, which open the about-publisher
 * screen.
 */
@Composable
fun SkiTourPublisherPreview(
    data: SkiTourPublisherPreviewData,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Because clickable comes before padding, the vertical padding falls inside the tap area, so
    // the touch target is taller than the icon and text.
    Row(
        modifier = modifier.clickable(onClick = onClick).padding(vertical = YellowstoneTheme.spacing.spacing150),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing150),
    ) {
        // The icon has a null content description, so accessibility services read only the name
        // text beside it. Clipping the 40 dp square to a circle makes it round.
        ComposeImageContent(data.icon, contentDescription = null, modifier = Modifier.size(40.dp).clip(CircleShape))
        Text(
            text = stringResource(R.string.ski_tour_details_publisher_placeholder, data.name),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textBody1Bold,
        )
    }
}

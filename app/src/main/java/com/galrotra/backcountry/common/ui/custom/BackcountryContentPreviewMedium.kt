/*
 * Describes and draws the medium preview card. The header, texts and stats come from the data
 * class, and three composable slots let a caller add its own parts. headerExtras is optional and
 * sits over the header. miniStats runs as FlowRow content. footerExtras is required and sits to
 * the right of the texts.
 */
package com.galrotra.backcountry.common.ui.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.galrotra.ui.compose.customcomposables.BCPhoto
import com.galrotra.ui.compose.customcomposables.ComposeImage
import com.galrotra.ui.compose.customcomposables.ComposeImageContent
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.collections.immutable.ImmutableList

/**
 * What a medium preview card shows: a header with the photo (else the gradient) and the type's
 * icon, the eyebrow with its leading icon, the title, the mini stats and the footer's extras.
 */
data class BackcountryContentPreviewMediumData(
    val leadingIcon: Int?,
    val eyebrow: String,
    val title: String,
    val imageUrl: BCPhoto?,
    val typeIcon: Int,
    val gradient: ImmutableList<Color>,
    val headerExtras: (@Composable () -> Unit)?,
    val miniStats: @Composable FlowRowScope.() -> Unit,
    val footerExtras: @Composable () -> Unit,
)

/**
 * A medium preview card; a tap calls [onCardClicked].
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BackcountryContentPreviewMedium(
    data: BackcountryContentPreviewMediumData,
    modifier: Modifier = Modifier,
    onCardClicked: () -> Unit,
) {
    /**
     * clip comes before background and clickable, so the rounded corners cut the background and
     * the whole rounded card takes the tap.
     */
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(YellowstoneTheme.radii.radius150))
            .background(YellowstoneTheme.colors.backgroundPrimary)
            .clickable(onClick = onCardClicked),
    ) {
        // The gradient is the header Box's background, drawn beneath the photo, so with a null
        // imageUrl the 120 dp header shows only the gradient.
        Box(Modifier.fillMaxWidth().height(120.dp).background(Brush.verticalGradient(data.gradient))) {
            // The photo fills the same width and height as the header, and its caption is passed
            // as the image's description.
            data.imageUrl?.let {
                ComposeImageContent(ComposeImage.ComposePhotoResource(it.url), it.caption, Modifier.fillMaxWidth().height(120.dp))
            }
            // Drawn after the photo, so the type icon sits on top of it at the bottom-left.
            // Color.Unspecified keeps the drawable's own colours rather than tinting them.
            Icon(
                painter = painterResource(data.typeIcon),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier.align(Alignment.BottomStart).padding(YellowstoneTheme.spacing.spacing150),
            )
            // Drawn last in the Box, so the extras sit above both photo and icon in the top-end
            // corner.
            data.headerExtras?.let { Box(Modifier.align(Alignment.TopEnd)) { it() } }
        }
        Row(verticalAlignment = Alignment.Top) {
            // weight(1f) gives the text column all the width footerExtras leaves, because a Row
            // measures its unweighted children first.
            Column(Modifier.weight(1f).padding(YellowstoneTheme.spacing.spacing150)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The icon and its spacer are added together, so a null leadingIcon lets the
                    // eyebrow start flush with the title.
                    data.leadingIcon?.let {
                        Icon(painterResource(it), contentDescription = null, tint = Color.Unspecified, modifier = Modifier.size(YellowstoneTheme.sizing.sizing200))
                        Spacer(Modifier.size(YellowstoneTheme.spacing.spacing50))
                    }
                    Text(data.eyebrow, color = YellowstoneTheme.colors.textSecondary, style = YellowstoneTheme.typography.textMetadata1)
                }
                Text(data.title, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textTitle4)
                // The caller's lambda becomes the FlowRow's content with FlowRowScope as its
                // receiver, and stats that don't fit on one line wrap onto the next.
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100),
                    content = data.miniStats,
                )
            }
            // The footer slot is called inside the Row, after the column, so it lines up with the
            // top of the texts on the right.
            data.footerExtras()
        }
    }
}

/*
 * Reads two caller-owned states on each recomposition: the selected item supplies both texts, and
 * the info-section flag toggles the second one. A null anywhere along the item, metadata and field
 * chain yields an empty string, so a blank Text is drawn rather than none.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.galrotra.common.utils.getDisplayDateTime_option1
import com.galrotra.hunt.trailcameras.read.MetaData
import com.galrotra.yellowstone.ui.layouts.PhotoAndMetaData
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Main title content shown on the top of our bottom sheet in FullScreen mode.
 * Shows the camera name, and the capture time while the photo info section is hidden.
 */
internal class TrailCamerasPhotosFullScreenTitle(
    private val selectedPhotoAndMetaData: MutableState<PhotoAndMetaData<MetaData>?>,
    private val isPhotoInfoSectionVisible: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // align(Alignment.Start) is a ColumnScope extension, so the modifier is built inside
        // with(columnScope) to left-align the title even if the column centres its children.
        val modifier = with(columnScope){
            Modifier
                .padding(start = YellowstoneTheme.spacing.spacing250)
                .align(Alignment.Start)
        }
        Text(
            modifier = modifier,
            text = selectedPhotoAndMetaData.value?.metaData?.trailCamera?.name ?: "",
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textTitle3
        )
        // Called on columnScope, this uses the column variant of AnimatedVisibility, so showing
        // and hiding the time also expands and shrinks it vertically, moving whatever sits below.
        columnScope.AnimatedVisibility(visible = !isPhotoInfoSectionVisible.value) {
            val modifier = with(columnScope){
                Modifier
                    .align(Alignment.Start)
                    .fillMaxWidth()
                    .padding(start = YellowstoneTheme.spacing.spacing250)
            }
            // capturedAtLocal reaches getDisplayDateTime_option1 only when it is non-null;
            // otherwise the Elvis operator supplies an empty string.
            val captureTime = selectedPhotoAndMetaData.value?.metaData?.photo?.capturedAtLocal?.let {
                getDisplayDateTime_option1(it)
            } ?: ""
            Text(
                modifier = modifier,
                text = captureTime,
                color = YellowstoneTheme.colors.textSecondary,
                style = YellowstoneTheme.typography.textMetadata1Medium
            )
        }
    }
}

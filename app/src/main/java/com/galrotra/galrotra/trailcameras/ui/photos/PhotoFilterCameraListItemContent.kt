/*
 * Draws one camera row of the photo filter checklist inside a lazy list: a themed checkbox
 * followed by the camera name. Both tap targets send a TrailCameraSelected event with the camera
 * id and the new checked value to onFilterEvent. The row keeps no state of its own.
 */
package com.galrotra.galrotra.trailcameras.ui.photos

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.galrotra.galrotra.trailcameras.FilterScreenState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

// One row of the camera checklist: tapping the row or the checkbox toggles the camera's selection.
@Composable
internal fun LazyItemScope.PhotoFilterCameraListItemContent(
    items: List<FilterScreenState.CameraChecklistFilterData>,
    index: Int,
    onFilterEvent: (TrailCameraPhotoFilterEvent) -> Unit,
) {
    // index must fall within items. The checkbox reads checked from this entry, so the row only
    // changes on screen once the caller passes in updated items.
    val selection = items[index]
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                onClick = {
                    onFilterEvent(TrailCameraPhotoFilterEvent.TrailCameraSelected(selection.cameraId, !selection.checked))
                },
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The checkbox passes the value it is switching to, so a tap here sends the same event as
        // a tap on the row.
        Checkbox(
            checked = selection.checked,
            onCheckedChange = { checked ->
                onFilterEvent(TrailCameraPhotoFilterEvent.TrailCameraSelected(selection.cameraId, checked))
            },
            colors = CheckboxDefaults.colors(
                checkedColor = YellowstoneTheme.colors.alertSuccess,
                uncheckedColor = YellowstoneTheme.colors.strokeBase,
                checkmarkColor = YellowstoneTheme.colors.iconReverse,
            ),
        )
        Text(
            text = selection.cameraName,
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textBody1,
        )
    }
}

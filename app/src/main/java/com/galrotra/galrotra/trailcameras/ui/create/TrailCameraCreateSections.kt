/*
 * Composables for the trail camera creation form, covering brand and model, camera type and map
 * colour. They keep no state of their own. Each takes the current values and reports every edit or
 * pick through a callback, so a change appears only after the caller recomposes with the new
 * value. Error text appears only when the caller passes a true validation flag. The shared
 * focusManager clears focus when the keyboard's Done action is pressed.
 */
package com.galrotra.galrotra.trailcameras.ui.create

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.focus.FocusManager
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.waypoints.AppWaypoints
import com.galrotra.hunt.R
import com.galrotra.hunt.trailcameras.TrailCamera
import com.galrotra.hunt.trailcameras.ui.TrailCameraDropdownState
import com.galrotra.hunt.trailcameras.ui.TrailCamerasCreateDropdown
import com.galrotra.ui.compose.customcomposables.buttons.TextRadioButton
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** A form field, with [errorMessage] under it while [validationError] holds. */
@Composable
fun RequiredFieldErrorMessageWrapper(
    validationError: Boolean,
    errorMessage: String,
    content: @Composable () -> Unit,
) {
    // The error text sits below the content in the same full-width column. When validationError is
    // false the text is not composed at all, so no space is reserved for it.
    Column(modifier = Modifier.fillMaxWidth()) {
        content()
        if (validationError) {
            Text(
                modifier = Modifier.padding(top = YellowstoneTheme.spacing.spacing50),
                text = errorMessage,
                style = YellowstoneTheme.typography.textMetadata1,
                color = YellowstoneTheme.colors.alertError,
            )
        }
    }
}

/**
 * This is the shared heading style used by the brand and type sections. The colour section has no
 * subheader.
 */
@Composable
private fun SectionSubheader(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(vertical = YellowstoneTheme.spacing.spacing250),
        color = YellowstoneTheme.colors.textPrimary,
        style = YellowstoneTheme.typography.textTitle4,
    )
}

/**
 * The camera's brand, picked from the list, with a name field for a brand the list lacks (Other),
 * and its model's name.
 */
@Composable
fun TrailCamerasBrandSection(
    brand: TrailCamera.Brand?,
    onBrandPicked: (TrailCamera.Brand) -> Unit,
    otherBrand: String,
    otherBrandError: Boolean,
    modelName: String,
    onOtherBrandChanged: (String) -> Unit,
    onModelNameChanged: (String) -> Unit,
    focusManager: FocusManager,
) {
    SectionSubheader(stringResource(R.string.trail_cameras_create_brand_subheader))
    // A new TrailCameraDropdownState is built on every composition from the brand argument, so the
    // shown selection always follows what the caller passes in.
    TrailCamerasCreateDropdown(
        state = TrailCameraDropdownState(
            label = R.string.trail_cameras_create_brand_name,
            allOptions = TrailCamera.Brand.allOrdered(),
            selected = brand,
            focusManager = focusManager,
            onSelectedChanged = onBrandPicked,
        ),
    )
    // The free-text brand field exists only while OTHER is picked. Picking another brand removes
    // it from composition, but this code leaves the otherBrand value as it is.
    if (brand == TrailCamera.Brand.OTHER) {
        val label = stringResource(R.string.trail_cameras_create_other_brand_name)
        // The field label is put into the error template with String.format, so the message names
        // the same field the user sees.
        RequiredFieldErrorMessageWrapper(
            validationError = otherBrandError,
            errorMessage = String.format(stringResource(R.string.trail_camera_create_provide_error_template), label),
        ) {
            OutlinedTextField(
                value = otherBrand,
                onValueChange = onOtherBrandChanged,
                modifier = Modifier.fillMaxWidth().padding(top = YellowstoneTheme.spacing.spacing100),
                isError = otherBrandError,
                singleLine = true,
                label = { Text(label) },
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            )
        }
    }
    // The model name field has no error wrapper, so it is shown for every brand and never flagged.
    OutlinedTextField(
        value = modelName,
        onValueChange = onModelNameChanged,
        modifier = Modifier.fillMaxWidth().padding(top = YellowstoneTheme.spacing.spacing100),
        singleLine = true,
        label = { Text(stringResource(R.string.trail_cameras_create_model_name)) },
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
    )
}

/** Whether the camera sends its photos over the cell network or keeps them on its SD card. */
@Composable
fun TrailCamerasTypeSection(
    cameraType: TrailCamera.TrailCameraType?,
    onCameraTypePicked: (TrailCamera.TrailCameraType) -> Unit,
) {
    SectionSubheader(stringResource(R.string.trail_cameras_create_type_subheader))
    Row(horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100)) {
        // There is one button per TrailCameraType entry, in declaration order. A null cameraType
        // leaves none selected. Tapping the selected button sends the same type again and never
        // clears the choice.
        TrailCamera.TrailCameraType.entries.forEach { type ->
            TextRadioButton(
                isSelected = type == cameraType,
                text = stringResource(type.displayId),
                selectedTextColor = YellowstoneTheme.colors.textReverse,
                unselectedTextColor = null,
                selectedBackgroundColor = YellowstoneTheme.colors.surfaceReverse,
                onToggleChange = { onCameraTypePicked(type) },
            )
        }
    }
}

/** The colour the camera is drawn in on the map: one of the waypoint colours. */
@Composable
fun TrailCameraColorSection(color: RGBAColor, onColorChanged: (RGBAColor) -> Unit) {
    val context = LocalContext.current
    // The default colour comes first. Its backgroundColor is used as it is, while each other
    // entry's backgroundColor is a colour resource that context.getColor resolves into an
    // RGBAColor.
    val colors = listOf(AppWaypoints.defaultColor.backgroundColor) +
        AppWaypoints.getAllNonDefaultColors(showCompanyColors = false).map { RGBAColor(context.getColor(it.backgroundColor)) }
    FlowRow(
        modifier = Modifier.fillMaxWidth().padding(vertical = YellowstoneTheme.spacing.spacing250),
        horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100),
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100),
    ) {
        // Selection compares Android colour ints, so it matches by colour value. A colour missing
        // from the palette highlights no swatch, and two equal colours would both be highlighted.
        colors.forEach { swatch ->
            val selected = swatch.toAndroidColor() == color.toAndroidColor()
            // A selected swatch has a 3dp border and every other swatch has a 1dp border. The
            // fixed 40dp size holds for both.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .background(Color(swatch.toAndroidColor()), CircleShape)
                    .border(if (selected) 3.dp else 1.dp, YellowstoneTheme.colors.strokeBase, CircleShape)
                    .clickable { onColorChanged(swatch) },
            )
        }
    }
}

/*
 * Renders an editable snow-line field and builds the text that describes the snow-line section.
 * Typed text is kept in local state, and only digit-only input up to five characters is accepted.
 * An effect helper passes the current text and the report's unit system to the event callback as a
 * SnowLineSelected event. Every keyboard action hides the keyboard and clears focus. The
 * description helper chooses a feet or meters label from the unit system and fills it, lowercased,
 * into the item's description string resource.
 */
package com.galrotra.galrotra.trailreports.addtrailreport.compose

import android.text.TextUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.galrotra.common.R
import com.galrotra.common.units.UnitSystem
import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportStateDisplay
import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportUIEvent
import com.galrotra.galrotra.trailreports.addtrailreport.TrailReportItemDisplay
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.LocalBrandColors
import com.galrotra.ui.compose.theme.LocalDarkTheme
import com.galrotra.ui.compose.theme.colors
import com.galrotra.ui.compose.utils.DisposableEffectWithDebounce

/**
 * The composable that displays the snow line section.
 *
 * @param display Contains the information to be displayed by the screen
 * @param event the event to propagate actions to the view model
 */
@Composable
fun AddTrailReportSnowLine(display: AddTrailReportStateDisplay, event: (AddTrailReportUIEvent) -> Unit) {
    // The state is seeded once from the report's stored snow line, or empty if there is none.
    // Because remember has no key, later changes to display.report.snowLine do not reset what the
    // user typed.
    val currentSnowLine = remember { mutableStateOf(display.report.snowLine ?: "") }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // The helper receives each value of currentSnowLine, and its block sends that text, possibly
    // empty, together with the report's unit system.
    DisposableEffectWithDebounce(data = currentSnowLine.value) { snowLine ->
        event(AddTrailReportUIEvent.SnowLineSelected(snowLineInFeet = snowLine, userUnits = display.report.userUnits))
    }

    Row(
        modifier = Modifier
            .padding(PaddingValues(horizontal = 20.dp))
            .width(160.dp),
        verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start
    ) {
        // An edit is kept only when every character is a digit and the length is at most five. For
        // example, "12500" is accepted, but "125000" or "12.5" is dropped and the old text stays.
        // An empty string passes, so the field can be cleared.
        OutlinedTextField(
            value = currentSnowLine.value,
            onValueChange = {
                if (TextUtils.isDigitsOnly(it) && it.length <= 5) {
                    currentSnowLine.value = it
                }
            },
            textStyle = BrandTheme.typography.title6.copy(
                color = BrandTheme.colors.onSurface
            ),
            label = {},
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Decimal,
                imeAction = ImeAction.Done,
                autoCorrect = false
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                },
                onGo = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                },
                onNext = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                },
                onPrevious = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                },
            ),
            singleLine = true,
            shape = RoundedCornerShape(5.dp),
            colors = getOutlineColors(),
        )
    }
}

/**
 * Outline, text and label colors come from the brand theme. The background uses surface in dark
 * theme and background otherwise.
 */
@Composable
private fun getOutlineColors() = TextFieldDefaults.outlinedTextFieldColors(
    textColor = LocalBrandColors.current.onBackground,
    cursorColor = LocalBrandColors.current.onBackground,
    focusedBorderColor = BrandTheme.colors.onSurface,
    unfocusedBorderColor = BrandTheme.colors.onSurfaceAlt,
    focusedLabelColor = BrandTheme.colors.onSurface,
    unfocusedLabelColor = BrandTheme.colors.onSurfaceAlt,
    errorBorderColor = BrandTheme.colors.destructive,
    errorTrailingIconColor = BrandTheme.colors.destructive,
    backgroundColor = if (LocalDarkTheme.current) LocalBrandColors.current.surface else LocalBrandColors.current.background,
)

/**
 * Returns null when the item has no description. Otherwise the description must hold a string
 * resource id in text form, and a non-numeric value makes toInt throw. That resource is formatted
 * with one argument, the lowercased unit label.
 */
@Composable
fun getSnowLineSectionDescription(
    display: AddTrailReportStateDisplay,
    reportItem: TrailReportItemDisplay
): String? {
    // IMPERIAL and DEFAULT both map to the feet label, and every other unit system maps to meters.
    val unitResourceId = when (display.report.userUnits) {
        UnitSystem.IMPERIAL, UnitSystem.DEFAULT -> R.string.label_feet
        else -> R.string.label_meters
    }
    return reportItem.description?.let {
        stringResource(
            id = it.toInt(),
            stringResource(id = unitResourceId).lowercase()
        )
    }
}

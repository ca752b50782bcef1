/*
 * Renders the description step of adding a trail report as a scrolling column with a header, body
 * text, a multi-line input and, when needed, a banned-words warning. The text being typed lives in
 * local saveable state. Changes reach the caller only as DescriptionUpdated events sent through
 * DisposableEffectWithDebounce. The warning comes from display.bannedWordsInDescription, so it
 * shows whatever list the caller last computed, not the text currently in the field.
 */
package com.galrotra.galrotra.trailreports.addtrailreport.v2.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.galrotra.galrotra.R
import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportStateDisplay
import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportUIEvent
import com.galrotra.ui.compose.customcomposables.YSOutlinedInputText
import com.galrotra.ui.compose.utils.DisposableEffectWithDebounce
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
internal fun AddTrailReportDescriptionScreen(
    display: AddTrailReportStateDisplay,
    onEvent: ((AddTrailReportUIEvent) -> Unit)
) {
    // A null description starts as an empty string, and the initializer runs only on first
    // composition. Later changes to display.report.description therefore do not overwrite what the
    // user has typed, and rememberSaveable keeps the text across recreation.
    val localDescription = rememberSaveable { mutableStateOf(display.report.description ?: "") }
    val keyboard = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val bannedWordsInDescription = display.bannedWordsInDescription

    // Each edit changes localDescription, which is handed to the helper as data. The helper
    // decides when onChanged runs, and onChanged is the only path that sends DescriptionUpdated to
    // the caller.
    DisposableEffectWithDebounce(
        data = localDescription.value,
        onChanged = {
            onEvent(AddTrailReportUIEvent.DescriptionUpdated(it))
        }
    )

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(YellowstoneTheme.colors.backgroundPrimary)
            .padding(YellowstoneTheme.spacing.spacing250)
    ) {
        item {
            Text(text = stringResource(R.string.add_trail_report_share_trail_report_header))
        }
        item {
            Text(text = stringResource(R.string.add_trail_report_description_screen_body))
        }
        item {
            // The same localDescription state is passed in and also set in onTextChanged, so the
            // field and the event pipeline read one value. Pressing Done hides the keyboard (the
            // controller may be absent) and clears focus.
            YSOutlinedInputText(
                Modifier
                    .padding(top = YellowstoneTheme.spacing.spacing250),
                stringResource(R.string.trail_report_description_input_label),
                YellowstoneTheme.typography.textMetadata1,
                localDescription,
                false,
                5,
                false,
                7,
                1024,
                keyboardOptions = KeyboardOptions(
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                onImeAction = {
                    keyboard?.hide()
                    focusManager.clearFocus()
                },
                onTextChanged = { localDescription.value = it },
            )
        }

        // A null or empty list hides all three warning items, so the warning goes away once the
        // caller sends an empty or null list.
        if (!bannedWordsInDescription.isNullOrEmpty()) {
            item {
                Text(
                    text = stringResource(R.string.add_trail_report_description_screen_banned_words_disclaimer_header),
                    style = YellowstoneTheme.typography.textCardHeading
                )
            }
            // joinToString uses its default ", " separator, so a list of "a" and "b" is shown as
            // "a, b" in the error color.
            item {
                Text(
                    text = bannedWordsInDescription.joinToString(),
                    color = YellowstoneTheme.colors.textMessageError,
                    style = YellowstoneTheme.typography.textBody1
                )
            }
            item {
                Text(
                    style = YellowstoneTheme.typography.textBody1.copy(
                        color = YellowstoneTheme.colors.textMessageError
                    ),
                    text = stringResource(R.string.add_trail_report_description_screen_banned_words_revise_description),
                    modifier = Modifier.padding(vertical = YellowstoneTheme.spacing.spacing300)
                )
            }
        }
    }

}

package com.galrotra.ui.compose.customcomposables.datetimepickers

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.common.utils.dateFormat_option2
import com.galrotra.ui.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import java.util.TimeZone

/**
 * A custom composable that displays a date picker dialog.
 *
 * This composable provides a text field that, when clicked, opens a [DatePickerDialog]
 * allowing the user to select a date. The selected date is formatted and displayed in the
 * text field.
 *
 * @param modifier The modifier to be applied to the [OutlinedTextField].
 * @param initialDateMillis The initial date to be displayed in the picker, in milliseconds
 * since January 1, 1970 UTC.
 * @param pickerType The type of date picker to display (see [DatePickerType]).
 * @param iconType The type of icon to display in the text field (see [DateTimePickerIconType]).
 * Set to `null` to hide the icon. Defaults to [DateTimePickerIconType.TRAILING].
 * @param hideDate If `true`, the date string will not be displayed in the text field. Defaults to `false`.
 * @param title An optional composable to be displayed as the title of the date picker.
 * @param headline An optional composable to be displayed above the date picker. This could be helpful if a highly customized headline is needed
 * @param onDateSelected A callback that is invoked when the user selects a date. It provides
 * the date in milliseconds since January 1, 1970 UTC.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ONXDatePicker(
    modifier: Modifier = Modifier,
    initialDateMillis: Long,
    pickerType: DatePickerType,
    iconType: DateTimePickerIconType? = DateTimePickerIconType.TRAILING,
    hideDate: Boolean = false,
    title: (@Composable () -> Unit)? = { DefaultEyebrowTitle() },
    headline: (@Composable () -> Unit)? = null,
    onDateSelected: (dateMillis: Long) -> Unit
) {
    // Saved across configuration changes, so an open dialog stays open after rotation.
    val showDatePicker = rememberSaveable { mutableStateOf(false) }
    // Seeded from initialDateMillis only on first composition. A later change to that argument
    // does not replace a date already shown or picked.
    val dateState = rememberSaveable { mutableLongStateOf(initialDateMillis) }

    val dateString: String = if (hideDate) {
        ""
    } else {
        // The picker reports the chosen day as UTC midnight. Formatting in UTC shows that same
        // calendar day, where a zone west of UTC would show the day before. This sets the zone on
        // the formatter object itself, so it stays UTC after this call.
        dateFormat_option2.apply { timeZone = TimeZone.getTimeZone("UTC") }.format(dateState.longValue)
    }

    // Disabled so the field takes no focus or keyboard and the tap reaches the clickable modifier.
    // The disabled colours are overridden so the field does not look greyed out.
    OutlinedTextField(
        value = dateString,
        onValueChange = { },
        placeholder = { Text(text = stringResource(id = R.string.date_picker_placeholder)) },
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = { showDatePicker.value = true }),
        enabled = false,
        readOnly = true,
        leadingIcon = if (iconType == DateTimePickerIconType.LEADING)
            { { Icon(imageVector = Icons.Default.DateRange, contentDescription = null) } } else null,
        trailingIcon = if (iconType == DateTimePickerIconType.TRAILING)
            { { Icon(imageVector = Icons.Default.DateRange, contentDescription = null) } } else null,
        maxLines = 1,
        shape = RoundedCornerShape(YellowstoneTheme.spacing.spacing100),
        colors = TextFieldDefaults.colors(
            disabledContainerColor = YellowstoneTheme.colors.backgroundPrimary,
            disabledTextColor = YellowstoneTheme.colors.textPrimary,
            disabledLeadingIconColor = YellowstoneTheme.colors.iconPrimary,
            disabledTrailingIconColor = YellowstoneTheme.colors.iconPrimary,
            disabledIndicatorColor = YellowstoneTheme.colors.strokeBase
        )
    )

    // The picker state is created only while the dialog is shown. Each opening therefore starts
    // from the last confirmed date, and a pick that was dismissed is dropped.
    if (showDatePicker.value) {
        val datePickerState = rememberDatePickerState(
            initialSelectedDateMillis = dateState.longValue,
            yearRange = pickerType.yearRange,
            initialDisplayMode = DisplayMode.Picker,
            selectableDates = pickerType.selectableDates,
        )

        // On confirm, the dialog closes and the stored date updates before the caller is told. A
        // dismiss leaves dateState unchanged and never calls onDateSelected.
        ONXDatePickerDialog(
            datePickerState = datePickerState,
            title = title,
            headline = headline,
            onDismissRequest = { showDatePicker.value = false },
            onConfirmRequest = { userSelectedEpochMillis ->
                showDatePicker.value = false
                dateState.longValue = userSelectedEpochMillis
                onDateSelected(userSelectedEpochMillis)
            }
        )
    }
}

/**
 * `confirmButtonText`: The text for the confirmation button.
 * `dismissButtonText`: The text for the dismiss button.
 * `title` and `headline`: Optional custom composable functions for the title and headline.
 * If not provided, default implementations are used.
 * A composable picker to choose a date
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ONXDatePickerDialog(
    datePickerState: DatePickerState,
    confirmButtonText: String = stringResource(id = R.string.save),
    dismissButtonText: String = stringResource(id = R.string.cancel),
    title: (@Composable () -> Unit)? = { DefaultEyebrowTitle() },
    headline: (@Composable () -> Unit)? = null,
    onDismissRequest: () -> Unit,
    onConfirmRequest: (Long) -> Unit,
) {
    // Confirm stays disabled until a date is selected. Its click handler also skips a null
    // selection, so onConfirmRequest never receives null.
    DatePickerDialog(
        colors = onXDatePickerColors(),
        onDismissRequest = onDismissRequest,
        confirmButton = {
            Button(
                onClick = { datePickerState.selectedDateMillis?.let { onConfirmRequest(it) } },
                enabled = datePickerState.selectedDateMillis != null,
                shape = RoundedCornerShape(YellowstoneTheme.spacing.spacing100),
                colors = ButtonDefaults.buttonColors(
                    containerColor = YellowstoneTheme.colors.brandPrimary,
                    disabledContainerColor = YellowstoneTheme.colors.buttonSurfacePrimaryDisabled
                ),
                modifier = Modifier.padding(end = YellowstoneTheme.spacing.spacing200, bottom = YellowstoneTheme.spacing.spacing200),

                ) {
                Text(
                    text = confirmButtonText,
                    style = YellowstoneTheme.typography.textButton1,
                    color = YellowstoneTheme.colors.buttonTextPrimaryRest
                )
            }
        },
        dismissButton = {
            OutlinedButton(
                onClick = onDismissRequest,
                shape = RoundedCornerShape(YellowstoneTheme.spacing.spacing100),
                border = BorderStroke(width = 1.dp, color = YellowstoneTheme.colors.surfaceSecondary)
            ) {
                Text(
                    text = dismissButtonText,
                    style = YellowstoneTheme.typography.textButton1,
                    color = YellowstoneTheme.colors.textPrimary
                )
            }
        },
        shape = RoundedCornerShape(YellowstoneTheme.radii.radius150)
    ) {
        // The mode toggle is hidden, so text entry is never offered and the calendar grid is the
        // only input. Vertical scrolling lets the grid fit on short or landscape screens.
        DatePicker(
            state = datePickerState,
            showModeToggle = false,
            modifier = Modifier.verticalScroll(rememberScrollState()),
            title = null,
            headline = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = YellowstoneTheme.spacing.spacing250,
                            top = YellowstoneTheme.spacing.spacing250,
                            bottom = YellowstoneTheme.spacing.spacing100
                        ),
                ) {
                    // The spacer is added only with a title, so a null title leaves no gap above
                    // the headline.
                    title?.let {
                        it()
                        Spacer(
                            modifier = Modifier
                                .height(height = YellowstoneTheme.spacing.spacing200)
                        )
                    }
                    // Without a custom headline, the default one shows the current selection,
                    // which can still be null.
                    headline?.invoke() ?: DefaultHeadline(selectedDate = datePickerState.selectedDateMillis)
                }
            },
            colors = onXDatePickerColors()
        )
    }
}

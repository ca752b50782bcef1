package com.galrotra.ui.compose.customcomposables.datetimepickers

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.ui.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** [ONXDateTimePicker] is a composite of [ONXDatePicker] and [ONXTimePicker].
 * The composite consists of [ONXDatePicker] and [ONXTimePicker] with an optional "eyebrow" title on top, ie [eyebrowTitleResource].
 *
 * Example usage:
 * ```
 * val viewModel: ExampleViewModel = viewModel()
 * val uiState by viewModel.uiState.collectAsStateWithLifecycle(lifecycle = LocalLifecycle.current)
 *
 * ONXDateTimePicker(
 *      modifier = Modifier,
 *      dateTimeData = uiState.dateTimeData,
 *      datePickerType = PICKER_SCROLL,
 *      datePickerTitleResource = R.string.select_date,
 *      timePickerTitleResource = R.string.enter_time_title,
 *      eyebrowTitleResource = null,
 *      onDateSelected = { date: Long -> viewModel.handleDateSelected(date) },
 *      onTimeSelected = { time: TimePickerData -> viewModel.handleTimeSelected(time) }
 *  )
 * ```
 *
 * @param modifier [Modifier] for customizing or extending the component's style
 * @param dateTimeData [DateTimeData] to represent the UI model for date and time data
 * @param datePickerType [DatePickerType] represents the UI layout for date need to be displayed
 * @param datePickerTitleResource the resource id for date picker title, ie "Select Date"
 * @param timePickerTitleResource the resource id for time picker title, ie "Enter Time"
 * @param eyebrowTitleResource the optional resource id for content title, ie "Date"
 * @param onDateSelected the lambda to pass UTC Epoch Milliseconds when date is picked
 * @param onTimeSelected the lambda to pass [TimePickerData]  when time is picked
 */
@Composable
fun ONXDateTimePicker(
    modifier: Modifier = Modifier,
    dateTimeData: DateTimeData,
    datePickerType: DatePickerType,
    @StringRes datePickerTitleResource: Int = R.string.select_date,
    @StringRes timePickerTitleResource: Int = R.string.enter_time_title,
    @StringRes eyebrowTitleResource: Int? = null,
    onDateSelected: (Long) -> Unit,
    onTimeSelected: (TimePickerData) -> Unit
) {
    // The eyebrow title is placed after the Row so it draws on top of the pickers, anchored at the
    // top-left corner.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The top padding shifts the pickers down so the eyebrow title, aligned to the Box top,
        // overlaps their upper edge instead of taking its own line.
        Row(
            modifier = Modifier
                .padding(top = YellowstoneTheme.spacing.spacing100)
                .align(Alignment.Center),
            horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100),
            verticalAlignment = Alignment.Top
        ) {
            // Weights 2 and 1 split the width left after spacing: with 300dp left, the date picker
            // gets 200dp and the time picker 100dp. The field shows its placeholder, not a date,
            // until a date has been set.
            ONXDatePicker(
                modifier = Modifier
                    .height(IntrinsicSize.Min)
                    .weight(weight = 2f),
                pickerType = datePickerType,
                initialDateMillis = dateTimeData.roundedEpochMilli,
                iconType = DateTimePickerIconType.LEADING,
                hideDate = !dateTimeData.dateIsSet,
                title = {
                    Text(
                        text = stringResource(datePickerTitleResource),
                        modifier = Modifier.fillMaxWidth(),
                        style = YellowstoneTheme.typography.textMetadata1Bold
                    )
                },
                onDateSelected = { date: Long -> onDateSelected(date) }
            )

            // Takes the remaining third of the row; it shows its placeholder while no time is
            // set.
            ONXTimePicker(
                modifier = Modifier
                    .height(IntrinsicSize.Min)
                    .weight(weight = 1f),
                timePickerData = dateTimeData.getTimePickerData(),
                titleRes = timePickerTitleResource,
                type = DateTimePickerIconType.NONE,
                hideTime = !dateTimeData.timeIsSet,
                onTimeSelected = { date: TimePickerData -> onTimeSelected(date) }
            )
        }
        // The inner padding widens the background by spacing25 on each side of the text, and the
        // outer padding keeps that patch spacing100 in from the start edge. The background covers
        // the pickers under the label. Nothing is drawn when no resource is given.
        eyebrowTitleResource?.let { resource: Int ->
            Text(
                text = stringResource(resource),
                modifier = Modifier
                    .padding(horizontal = YellowstoneTheme.spacing.spacing100)
                    .background(YellowstoneTheme.colors.backgroundPrimary)
                    .padding(horizontal = YellowstoneTheme.spacing.spacing25)
                    .align(Alignment.TopStart),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textMetadata1
            )
        }
    }
}

/*
 * Shows a read-only outlined field with a chosen time and opens a Material time picker dialog when
 * it is tapped. The field text comes from the millisecond offset in TimePickerData, and
 * onXTimePicker builds and remembers the dialog from that same data. Confirming the dialog sends a
 * new TimePickerData through onTimeSelected. The field and the dialog's starting time change only
 * when the caller passes that value back in as timePickerData.
 */
package com.galrotra.ui.compose.customcomposables.datetimepickers

import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.google.android.material.timepicker.MaterialTimePicker
import com.galrotra.ui.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

@Composable
fun ONXTimePicker(
    modifier: Modifier = Modifier,
    timePickerData: TimePickerData,
    titleRes: Int = R.string.time_picker_placeholder,
    type: DateTimePickerIconType? = DateTimePickerIconType.LEADING,
    hideTime: Boolean = false,
    onTimeSelected: (TimePickerData) -> Unit,
) {
    val context = LocalContext.current
    // The lookup runs again only when the context changes. It can yield null, and then taps on the
    // field do nothing.
    val activity = remember(context) { context.getFragmentActivity() }
    // Called on every recomposition, but it returns the same remembered picker until
    // timePickerData changes.
    val timePicker = onXTimePicker(titleRes, timePickerData, onTimeSelected)

    OutlinedTextField(
        value = if (hideTime) {
            ""
        } else {
            // The milliseconds since midnight are rendered as a UTC wall-clock time
            val format = SimpleDateFormat("hh:mm a", Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            // For example, 14:05 gives 50,700,000 ms, which formats as "02:05 PM".
            format.format(timePickerData.timeToEpochMilli)
        },
        onValueChange = { },
        modifier = modifier
            .fillMaxWidth()
            .clickable {
                activity?.let {
                    // The picker's own toString() serves as the fragment tag.
                    timePicker.show(it.supportFragmentManager, timePicker.toString())
                }
            },
        enabled = false,
        readOnly = true,
        placeholder = {
            Text(text = stringResource(R.string.time_picker_placeholder))
        },
        leadingIcon = if (type == DateTimePickerIconType.LEADING) {
            ONXTimePickerLeadingIcon
        } else {
            null
        },
        trailingIcon = if (type == DateTimePickerIconType.TRAILING) {
            ONXTimePickerTrailingIcon
        } else {
            null
        },
        maxLines = 1,
        colors = OutlinedTextFieldDefaults.colors(
            disabledTextColor = YellowstoneTheme.colors.textPrimary,
            disabledContainerColor = YellowstoneTheme.colors.backgroundPrimary,
            disabledBorderColor = YellowstoneTheme.colors.strokeBase,
            disabledLeadingIconColor = YellowstoneTheme.colors.iconPrimary,
            disabledTrailingIconColor = YellowstoneTheme.colors.iconPrimary
        ),
        shape = RoundedCornerShape(YellowstoneTheme.spacing.spacing100)
    )
}

@Composable
private fun onXTimePicker(
    titleRes: Int,
    data: TimePickerData,
    onTimeSelected: (TimePickerData) -> Unit
): MaterialTimePicker {
    // Keyed only on data, so the dialog is rebuilt and preset whenever the hour or minute changes.
    // A new titleRes alone does not rebuild it.
    val timePicker = remember(data) {
        MaterialTimePicker.Builder()
            .setTitleText(titleRes)
            .setHour(data.hour)
            .setMinute(data.minute)
            .build()
    }

    // Keyed on the picker instance, so each picker gets one listener. That listener is removed
    // when the picker is replaced or the field leaves composition, which stops callbacks from
    // stacking up.
    DisposableEffect(timePicker) {
        // Reads the hour and minute from the dialog at confirm time, not from the data it was
        // built with.
        val listener = View.OnClickListener {
            onTimeSelected(
                TimePickerData(
                    timePicker.hour,
                    timePicker.minute
                )
            )
        }
        timePicker.addOnPositiveButtonClickListener(listener)

        onDispose {
            timePicker.removeOnPositiveButtonClickListener(listener)
        }
    }

    return timePicker
}

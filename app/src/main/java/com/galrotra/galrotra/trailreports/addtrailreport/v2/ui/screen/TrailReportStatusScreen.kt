package com.galrotra.galrotra.trailreports.addtrailreport.v2.ui.screen

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.galrotra.galrotra.R
import com.galrotra.galrotra.trailreports.OffroadTrailStatus
import com.galrotra.galrotra.trailreports.TrafficLevel
import com.galrotra.galrotra.trailreports.TrailReportFormConfig
import com.galrotra.galrotra.trailreports.TrailStatus
import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportActionType
import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportStateDisplay
import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportUIEvent
import com.galrotra.galrotra.trailreports.addtrailreport.compose.getStatusDateFormat
import com.galrotra.galrotra.trailreports.addtrailreport.compose.TrailReportMultiSelectGroup
import com.galrotra.galrotra.trailreports.addtrailreport.compose.TrailReportSingleSelectGroup
import com.galrotra.galrotra.trailreports.AddTrailReportSelectorType
import com.galrotra.galrotra.trailreports.addtrailreport.compose.AddTrailReportItemSelector
import com.galrotra.ui.compose.customcomposables.datetimepickers.DatePickerType
import com.galrotra.ui.compose.customcomposables.datetimepickers.ONXDatePicker
import com.galrotra.yellowstone.ui.components.alert.YSMessageBanner
import com.galrotra.yellowstone.ui.components.alert.YSMessageAlertLevel
import com.galrotra.yellowstone.ui.components.icon.YSIcon
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn

/**
 * The main screen for adding or editing a trail report's status.
 *
 * This screen provides the user interface for selecting the trail's status, conditions,
 * reopening date (if applicable), and trail traffic level. It dynamically adapts
 * its content based on the selected [TrailStatus]. The UI is built entirely with Jetpack Compose
 * and reports user interactions through [AddTrailReportUIEvent]s.
 *
 * @param display The [AddTrailReportStateDisplay] state object holding the report being edited
 * and whether it has invalid fields.
 * @param onEvent A lambda function that dispatches UI events from user interactions
 * (e.g., selecting a status, toggling a condition).
 */
@Composable
fun TrailReportStatusScreen(
    display: AddTrailReportStateDisplay,
    onEvent: (AddTrailReportUIEvent) -> Unit,
) {
    // Read once and kept for the life of this composition; with no remember keys, a later change
    // to the config is not picked up here.
    val trailReportAccessSelectorDisplay = remember {
        TrailReportFormConfig.config.trailReportAccessSelectorDisplay
    }
    // Seeded from the report only on first composition and kept across recreation; later changes
    // to display.report.status do not reset it. It is updated only by the selector below and
    // decides which sections follow.
    val currentStatus = rememberSaveable { mutableStateOf(display.report.trailStatus) }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(color = YellowstoneTheme.colors.backgroundPrimary)
            .padding(vertical = YellowstoneTheme.spacing.spacing250),
    ) {
        // The banner is the first list item and is present only while the report has invalid
        // fields.
        if (display.hasInvalidFields) {
            item { ErrorBanner() }
        }

        item {
            Header(iconVector = R.drawable.trail_report_status, title = R.string.trail_report_status_title)
        }

        item {
            Directions(text = R.string.trail_report_status_directions)
        }

        item {
            // The selector key is matched against the enum constant's name, so a status that is
            // not an Enum, or a null status, leaves nothing selected. The highlight follows
            // display.report.status, not currentStatus.
            val selectedItem = trailReportAccessSelectorDisplay?.items?.find {
                it.key == (display.report.trailStatus as? Enum<*>)?.name
            }
            // The local status is set before the event is dispatched, so the conditions and
            // details sections switch on this recomposition without waiting for the report to come
            // back through display.
            AddTrailReportItemSelector(
                accessSelectorDisplay = trailReportAccessSelectorDisplay,
                selectedItem = selectedItem,
            ) { onSelectedItemDisplay ->
                currentStatus.value = TrailStatus.fromString(onSelectedItemDisplay.key)
                onEvent.invoke(
                    AddTrailReportUIEvent.ItemSelected(
                        AddTrailReportSelectorType.ACCESS,
                        onSelectedItemDisplay,
                    ),
                )
            }
        }

        optionalTrailConditions(
            trailStatus = currentStatus.value,
            display = display,
            onEvent = onEvent,
        )

        optionalTrailStatusDetails(
            trailStatus = currentStatus.value,
            display = display,
            onEvent = onEvent,
        )
    }
}

/**
 * An error message banner displayed at the top of the screen.
 *
 * This banner is shown when the [AddTrailReportStateDisplay] indicates that the report has
 * invalid fields.
 */
@Composable
private fun ErrorBanner() {
    // The icon's description is a fixed English string and is not localised.
    YSMessageBanner(
        modifier = Modifier.padding(
            start = YellowstoneTheme.spacing.spacing250,
            end = YellowstoneTheme.spacing.spacing250,
            bottom = YellowstoneTheme.spacing.spacing250,
        ),
        alertLevel = YSMessageAlertLevel.ERROR,
        icon = {
            YSIcon(
                modifier = Modifier.size(size = YellowstoneTheme.iconSizes.medium),
                painter = painterResource(id = R.drawable.ys_alert),
                description = "error",
                contentTint = YellowstoneTheme.colors.statusFireFlame200,
            )
        },
        message = stringResource(R.string.trail_report_status_error_message),
    )
}

/**
 * Adds a UI section for selecting optional trail conditions.
 *
 * This function is called by [TrailReportStatusScreen] and uses [LazyListScope] to add its content.
 * It only renders if a [TrailStatus] has been selected and that status has a section title.
 *
 * @param trailStatus The currently selected [TrailStatus], used to determine which conditions to show.
 * @param display The state display object, providing the list of currently selected conditions.
 * @param onEvent The callback to dispatch an event when a condition is selected or deselected.
 */
private fun LazyListScope.optionalTrailConditions(
    trailStatus: TrailStatus?,
    display: AddTrailReportStateDisplay,
    onEvent: (AddTrailReportUIEvent) -> Unit,
) {
    // With no status selected, no conditions section is added.
    trailStatus?.let {
        val sectionTitle = it.sectionTitle
        // A status without a section title adds neither the header nor the condition group.
        if (sectionTitle != null) {
            statusHeader(title = sectionTitle)

            // The choices depend on both the status and the report type, so switching either
            // changes the list.
            val trailConditionSelectorList = TrailReportFormConfig.config.conditionSelectorList(
                it,
                display.reportType,
            )
            item {
                TrailReportMultiSelectGroup(
                    selectors = trailConditionSelectorList,
                    selectedKeys = display.report.conditions ?: emptySet(),
                    actionType = AddTrailReportActionType.SELECT_CONDITION,
                    onEvent = onEvent,
                )
            }
        }
    }
}

/**
 * Adds a UI section for additional trail status details, such as traffic level or reopen date.
 *
 * This function dynamically displays different content based on the selected [TrailStatus].
 * - For `OPEN` or `OBSTRUCTED`, it shows the traffic level selector.
 * - For `TEMPORARY`, it shows a date picker to set the reopen date.
 * - For other statuses, nothing is displayed.
 *
 * @param trailStatus The currently selected [TrailStatus].
 * @param display The state display object, providing the current traffic level.
 * @param onEvent The callback to dispatch events like `ReopenDatePicked`.
 */
private fun LazyListScope.optionalTrailStatusDetails(
    trailStatus: TrailStatus?,
    display: AddTrailReportStateDisplay,
    onEvent: (AddTrailReportUIEvent) -> Unit,
) {
    // Only OPEN, OBSTRUCTED and TEMPORARY add items. Any other status, including null, adds
    // nothing below the conditions.
    when (trailStatus) {
        OffroadTrailStatus.OPEN, OffroadTrailStatus.OBSTRUCTED -> {
            statusHeader(
                title = R.string.add_trail_report_busyness_title,
                subtitle = R.string.trail_report_select_optional,
            )
            // Every TrafficLevel entry is offered, in declaration order.
            item {
                TrailReportSingleSelectGroup(
                    selectors = TrafficLevel.entries,
                    selectedKey = display.report.trafficLevel,
                    allowDeselection = false,
                    actionType = AddTrailReportActionType.SELECT_TRAFFIC,
                    onEvent = onEvent,
                )
            }
        }

        OffroadTrailStatus.TEMPORARY -> {
            statusHeader(
                title = R.string.add_trail_report_reopen_date_title,
                subtitle = R.string.trail_report_reopen_date,
            )
            datePicker(onEvent = onEvent)
        }

        else -> {}
    }
}

/**
 * Adds a titled section header to the [LazyListScope].
 *
 * This is used to consistently display section titles for trail conditions and status details.
 * It prepends a horizontal divider to visually separate sections.
 *
 * @param title The string resource ID for the section's title.
 * @param subtitle The string resource ID for the section's subtitle or instructions.
 */
private fun LazyListScope.statusHeader(
    @StringRes title: Int,
    @StringRes subtitle: Int = R.string.trail_report_select_all_optional,
) {
    // The divider and title share one list item, so they always scroll together. The subtitle is a
    // separate item.
    item {
        HorizontalDivider(
            modifier = Modifier.padding(vertical = YellowstoneTheme.spacing.spacing300),
            color = YellowstoneTheme.colors.dividerBase,
        )
        Text(
            modifier = Modifier.padding(
                start = YellowstoneTheme.spacing.spacing250,
                end = YellowstoneTheme.spacing.spacing250,
            ),
            text = stringResource(id = title),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textTitle3,
        )
    }
    item {
        Text(
            modifier = Modifier.padding(
                start = YellowstoneTheme.spacing.spacing250,
                top = YellowstoneTheme.spacing.spacing100,
                end = YellowstoneTheme.spacing.spacing250,
                bottom = YellowstoneTheme.spacing.spacing200,
            ),
            text = stringResource(id = subtitle),
            color = YellowstoneTheme.colors.textSecondary,
            style = YellowstoneTheme.typography.textBody1,
        )
    }
}

/**
 * Adds a date picker to the [LazyListScope].
 *
 * This composable is used specifically when the trail status is `TEMPORARY`, allowing the user
 * to select the date when the trail is expected to reopen. It configures a range from today
 * until one year from now.
 *
 * @param onEvent The callback to dispatch a [AddTrailReportUIEvent.ReopenDatePicked] event
 * when a date is selected.
 */
private fun LazyListScope.datePicker(
    onEvent: (AddTrailReportUIEvent) -> Unit,
) {
    item {
        // The range is worked out in the device's time zone each time this item composes. One year
        // is a calendar period, so a February 29 start ends on February 28 of the next year.
        val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
        val aYearFromToday = today.plus(DatePeriod(years = 1))
        // The same system zone as today, so the start-of-day instant below falls on the earliest
        // allowed date.
        val tz = TimeZone.currentSystemDefault()
        val datePickerType = DatePickerType.BetweenDates(
            earliestDate = today,
            latestDate = aYearFromToday,
        )
        ONXDatePicker(
            modifier = Modifier.padding(
                start = YellowstoneTheme.spacing.spacing250,
                end = YellowstoneTheme.spacing.spacing250,
                bottom = YellowstoneTheme.spacing.spacing200,
            ),
            initialDateMillis = datePickerType
                .earliestDate
                .atStartOfDayIn(tz)
                .toEpochMilliseconds(),
            pickerType = datePickerType,
            onDateSelected = {
                val formattedDate = getStatusDateFormat().format(it)
                onEvent(
                    AddTrailReportUIEvent.ReopenDatePicked(date = formattedDate),
                )
            },
        )
    }
}

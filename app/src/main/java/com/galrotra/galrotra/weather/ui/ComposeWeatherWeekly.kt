/*
 * Shows the week's forecast as a list of day rows, where tapping a row expands a details panel
 * under it. WeatherWeeklySection gets the activity-scoped WeatherViewModel and collects its daily
 * items. It keeps one selected index, seeded from LocalWeatherSaveMap under "WeeklyForecastKey".
 * Each ForecastDay compares its own position with that index to decide whether to show
 * SelectedDayDetails, which stacks the narrative, wind and precipitation rows, and the sunrise,
 * sunset, moonrise and moonset strip. That index is the only state the rows share, and a tap
 * replaces it, so at most one day is expanded at a time.
 */
package com.galrotra.galrotra.weather.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Air
import androidx.compose.material.icons.filled.WaterDrop
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.utils.activity
import com.galrotra.galrotra.utils.displayMoonrise
import com.galrotra.galrotra.utils.displayMoonset
import com.galrotra.galrotra.utils.displaySunrise
import com.galrotra.galrotra.utils.displaySunset
import com.galrotra.galrotra.utils.label
import com.galrotra.galrotra.weather.WeatherCondition
import com.galrotra.galrotra.weather.WeatherIcon
import com.galrotra.galrotra.weather.WeatherViewModel
import com.galrotra.galrotra.weather.precipitationSummary
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
internal fun WeatherWeeklySection(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // The view model is scoped to the hosting activity
    val activity: AppCompatActivity = remember(context) {
        // remember is keyed on context, so the activity lookup runs again only when the context
        // changes; outside an activity this throws while composing rather than falling back to
        // another owner.
        context.activity ?: throw IllegalStateException("Can't find activity")
    }
    // With the activity as the store owner, every call made this way under the same activity
    // returns the same WeatherViewModel instance, so this section shares the forecast state with
    // other weather composables there.
    val viewModel: WeatherViewModel = viewModel(viewModelStoreOwner = activity)
    val weatherSaveMap = LocalWeatherSaveMap.current
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and each
    // new list triggers recomposition of the rows below.
    val selectedDailyForecast by viewModel.dailyForecastItems.collectAsStateWithLifecycle()
    // The saved index falls back to 0, the first day, when nothing is stored or the stored item is
    // another WeatherSaverData type; this key string must match the one used in saveItem below.
    val savedIndex =
        (weatherSaveMap.getSavedItem("WeeklyForecastKey") as? WeatherSaverData.SaveSelectedIndexState)?.index ?: 0
    // Keying remember on weatherSaveMap keeps the same lambda instance across recompositions and
    // swaps it only when the map itself changes.
    val saveItem = remember(weatherSaveMap) {
        { weatherSaverData: WeatherSaverData ->
            weatherSaveMap.saveItem(
                "WeeklyForecastKey",
                weatherSaverData
            )
        }
    }
    // Both the restored index and the save callback go to this state holder; rows read and write
    // its intValue directly.
    val selectedDayIndex = rememberSaveableIndexState(
        defaultIndex = savedIndex,
        saveItem = saveItem
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.weather_weekly_forecast_title),
            modifier = Modifier.padding(bottom = YellowstoneTheme.spacing.spacing200),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textBody0Bold
        )
        // Only the list waits for data; the title above stays visible while the forecast is empty
        // and the rows animate in once items arrive.
        AnimatedVisibility(visible = selectedDailyForecast.isNotEmpty(), modifier = Modifier.fillMaxWidth()) {
            Column(
                verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing200),
                horizontalAlignment = Alignment.Start
            ) {
                // Selection is by list position, not by day: tapping row 2 sets intValue to 2, so
                // row 0 gets isSelected false and collapses. Tapping the open row writes the same
                // index again, so it stays open. If the list shrinks below a restored index, no
                // row is expanded.
                selectedDailyForecast.forEachIndexed { index, composeDailyWeatherItem ->
                    ForecastDay(
                        dayItem = composeDailyWeatherItem,
                        isSelected = index == selectedDayIndex.intValue,
                        onClick = {
                            selectedDayIndex.intValue = index
                        })
                }
            }
        }
    }
}

@Composable
private fun ForecastDay(
    modifier: Modifier = Modifier,
    dayItem: WeatherCondition.ComposeDailyWeatherItem,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // Keyed on dayItem, so a new item for this position resets the icon to that day's value
    // instead of keeping the old one.
    val icon = remember(dayItem) {
        mutableStateOf(dayItem.day.icon)
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick
                ),
            horizontalArrangement = Arrangement.Absolute.SpaceBetween, verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val willDrawableResIcon = icon.value
                // A day without an icon gets a Spacer of the same 48 dp size and end padding, so
                // its text lines up with rows that do have icons.
                if (willDrawableResIcon == null) {
                    Spacer(
                        modifier = Modifier
                            .size(48.dp)
                            .padding(end = YellowstoneTheme.spacing.spacing200)
                    )
                } else {
                    Icon(
                        painter = painterResource(
                            id = WeatherIcon.getBlackAndWhiteIconResource(
                                willDrawableResIcon
                            )
                        ),
                        contentDescription = WeatherIcon.getIconDescription(
                            LocalContext.current,
                            willDrawableResIcon
                        ),
                        modifier = Modifier
                            .size(48.dp)
                            .padding(end = YellowstoneTheme.spacing.spacing200),
                        tint = YellowstoneTheme.colors.iconPrimary
                    )
                }
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(
                        text = dayItem.day.label,
                        color = YellowstoneTheme.colors.textPrimary,
                        style = YellowstoneTheme.typography.textBody0Bold
                    )
                    Text(
                        text = WeatherIcon.getIconDescription(LocalContext.current, icon.value ?: ""),
                        modifier = Modifier.padding(top = YellowstoneTheme.spacing.spacing50),
                        color = YellowstoneTheme.colors.textPrimary,
                        style = YellowstoneTheme.typography.textBody2
                    )
                }
            }
            HighLowTempRow(
                highTemp = dayItem.day.highTemperature,
                lowTemp = dayItem.day.lowTemperature,
            )
        }
        // Only the row whose index matches the selection composes its details; the others animate
        // closed under their header rows.
        AnimatedVisibility(visible = isSelected) {
            SelectedDayDetails(dayItem)
        }
    }
}

@Composable
private fun DailySolunarStatsRow(
    modifier: Modifier = Modifier,
    day: WeatherCondition.ForecastDay
) {
    // The four items sit on one rounded surface in a fixed order (sunrise, sunset, moonrise,
    // moonset), spread edge to edge by SpaceBetween.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = YellowstoneTheme.colors.surfacePrimary,
                shape = RoundedCornerShape(YellowstoneTheme.radii.radius100)
            ),
        horizontalArrangement = Arrangement.Absolute.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        SolunarStatItem(
            icon = R.drawable.ic_sunrise_color,
            labelRes = R.string.weather_sunrise_label,
            value = day.displaySunrise
        )
        SolunarStatItem(
            icon = R.drawable.ic_sunset_color,
            labelRes = R.string.weather_sunset_label,
            value = day.displaySunset
        )
        SolunarStatItem(
            icon = R.drawable.ic_moonrise_color,
            labelRes = R.string.weather_moonrise_label,
            value = day.displayMoonrise
        )
        SolunarStatItem(
            icon = R.drawable.ic_moonset_color,
            labelRes = R.string.weather_moonset_label,
            value = day.displayMoonset
        )
    }
}

@Composable
private fun SelectedDayDetails(
    dayItem: WeatherCondition.ComposeDailyWeatherItem,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // The narrative is optional; when it is null, the wind row's top padding sits directly
        // under the header row.
        dayItem.day.narrative?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = YellowstoneTheme.spacing.spacing150),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textBody0
            )
        }
        // The icon has a null contentDescription because the label text next to it already names
        // the value.
        WeatherItemSummaryRow(
            modifier = Modifier.padding(top = YellowstoneTheme.spacing.spacing200),
            icon = {
                Icon(
                    imageVector = Icons.Filled.Air,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = YellowstoneTheme.colors.iconPrimary
                )
            },
            labelRes = R.string.weather_mode_wind,
            value = dayItem.dayWindSummary,
        )
        // Unlike wind, which comes precomputed on dayItem, the precipitation text is derived from
        // the day on every recomposition of this panel.
        WeatherItemSummaryRow(
            modifier = Modifier.padding(top = YellowstoneTheme.spacing.spacing150),
            icon = {
                Icon(
                    imageVector = Icons.Filled.WaterDrop,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = YellowstoneTheme.colors.iconPrimary
                )
            },
            labelRes = R.string.weather_mode_precip,
            value = precipitationSummary(dayItem.day),
        )
        // Vertical padding here also leaves the gap between the expanded panel and the next day's
        // row.
        DailySolunarStatsRow(
            modifier = Modifier.padding(vertical = YellowstoneTheme.spacing.spacing200),
            day = dayItem.day
        )
    }
}

/**
 * One column of the solunar strip: a decorative 30 dp image, the time value in bold, then its
 * label underneath.
 */
@Composable
private fun SolunarStatItem(
    @DrawableRes icon: Int,
    @StringRes labelRes: Int,
    value: String,
) {
    Column(
        modifier = Modifier.padding(
            horizontal = YellowstoneTheme.spacing.spacing250,
            vertical = YellowstoneTheme.spacing.spacing100
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image is decorative only; the label text below carries the meaning for
        // accessibility.
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(30.dp)
        )
        Text(
            text = value,
            modifier = Modifier.padding(
                top = YellowstoneTheme.spacing.spacing50,
                bottom = YellowstoneTheme.spacing.spacing25
            ),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textBody2Bold
        )
        Text(
            text = stringResource(id = labelRes),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textBody2
        )
    }
}

/**
 * Icon, label and value in one row. modifier has no default, so each caller sets its own spacing,
 * and the icon slot lets callers pass any composable.
 */
@Composable
private fun WeatherItemSummaryRow(
    modifier: Modifier,
    icon: @Composable () -> Unit,
    @StringRes labelRes: Int,
    value: String,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing200),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The slot is called before the texts, so whatever the caller passes always sits at the
        // start of the row.
        icon()
        Text(
            text = stringResource(id = labelRes),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textBody0Bold
        )
        Text(
            text = value,
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textBody0
        )
    }
}

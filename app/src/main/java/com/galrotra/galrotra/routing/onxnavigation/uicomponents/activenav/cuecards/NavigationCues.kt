package com.galrotra.galrotra.routing.onxnavigation.uicomponents.activenav.cuecards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.common.data.markups.Distance
import com.galrotra.galrotra.R
import com.galrotra.routing.domain.model.Maneuver
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The cue of the next maneuver: its icon, the distance to it and its instruction, and the icon of
 * the maneuver after it; a tap on the card calls [onManeuverClicked].
 */
@Composable
fun ManeuverCue(
    maneuverIcon: Maneuver,
    formattedDistance: Distance.FormattedDistance,
    maneuverString: String,
    thenManeuverIcon: Maneuver?,
    onManeuverClicked: () -> Unit,
) {
    CueCard(Modifier.clickable(onClick = onManeuverClicked)) {
        ManeuverIcon(maneuverIcon)
        Column(Modifier.weight(1f).padding(horizontal = YellowstoneTheme.spacing.spacing150)) {
            Text(
                text = formattedDistance.getDistanceWithUnitsString(LocalContext.current),
                style = YellowstoneTheme.typography.textTitle6,
                color = Color.White,
            )
            Text(text = maneuverString, style = YellowstoneTheme.typography.textBody1, color = Color.White)
        }
        thenManeuverIcon?.let {
            Text(text = stringResource(R.string.routing_then), color = Color.White)
            ManeuverIcon(it)
        }
    }
}

/** The cue while a new route is fetched from where the user is. */
@Composable
fun NavigationRerouteManeuverCue() = TextCue(stringResource(R.string.routing_rerouting))

/** The cue off the route with no connection to fetch a new one. */
@Composable
fun NavigationProceedToRouteOfflineCue() = TextCue(stringResource(R.string.routing_proceed_to_route_offline))

/** The cue before the user reaches the route. */
@Composable
fun NavigationProceedToRouteCue() = TextCue(stringResource(R.string.routing_proceed_to_route))

@Composable
private fun TextCue(text: String) = CueCard {
    Text(text = text, style = YellowstoneTheme.typography.textTitle6, color = Color.White)
}

@Composable
private fun CueCard(modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(CUE_COLOR, RoundedCornerShape(8.dp))
            .padding(YellowstoneTheme.spacing.spacing200),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        content()
    }
}

@Composable
private fun ManeuverIcon(maneuver: Maneuver) = Icon(
    painter = painterResource(R.drawable.ic_navigation_maneuver),
    contentDescription = listOfNotNull(maneuver.type, maneuver.modifier).joinToString(" "),
    tint = Color.White,
    modifier = Modifier.size(40.dp),
)

/** The cue card's green, under white text. */
private val CUE_COLOR = Color(0xFF1B5E20)

/*
 * Renders a vertical list of basemap imagery rows from BasemapImageryState items. Each row shows a
 * tinted icon, a name and a description, and ends in either an upgrade prompt or an on/off switch.
 * BasemapImageryList hands each item and both callbacks to BasemapImagery, which picks the
 * trailing control from the item's flags. Nothing here holds state: switch taps go up through
 * onToggleChange, and the switch only moves once the caller supplies items with updated values.
 */
package com.galrotra.galrotra.basemaps.lms.ui.imagery

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.galrotra.basemaps.lms.ui.imagery.state.BasemapImageryState
import com.galrotra.ui.compose.theme.baseWhite
import com.galrotra.ui.compose.theme.grey30
import com.galrotra.ui.compose.theme.grey40
import com.galrotra.yellowstone.ui.components.button.YSButtonSecondary
import com.galrotra.yellowstone.ui.components.button.YSButtonSize
import com.galrotra.yellowstone.ui.components.button.YSButtonState
import com.galrotra.yellowstone.ui.components.button.YSButtonStyle
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun BasemapImageryList(
    modifier: Modifier = Modifier,
    items: List<BasemapImageryState>,
    onToggleChange: (item: BasemapImageryState, isEnabled: Boolean) -> Unit,
    onUpsellClick: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Rows are emitted in list order with no key, and an empty list leaves an empty column.
        // Each row gets a fresh Modifier, so the list's modifier sizes only the outer Column.
        items.forEach { imagery ->
            BasemapImagery(Modifier, imagery, onToggleChange, onUpsellClick)
        }
    }
}

@Composable
fun BasemapImagery(
    modifier: Modifier = Modifier,
    imagery: BasemapImageryState,
    onToggleChange: (item: BasemapImageryState, isEnabled: Boolean) -> Unit,
    onUpsellClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = YellowstoneTheme.spacing.spacing150),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        BasemapImageryIcon(imagery)
        // weight(1f) gives the text column whatever width the icon and trailing control leave. A
        // long name or description then wraps instead of pushing the switch or button out of the
        // row.
        Column(
            modifier = Modifier
                .padding(horizontal = YellowstoneTheme.spacing.spacing150)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = imagery.name,
                modifier = Modifier.fillMaxWidth(),
                style = YellowstoneTheme.typography.textTitle6,
                color = YellowstoneTheme.colors.textPrimary,
            )
            Text(
                text = imagery.description,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = YellowstoneTheme.spacing.spacing25),
                style = YellowstoneTheme.typography.textMetadata1,
                color = YellowstoneTheme.colors.textTertiary,
            )
        }
        // shouldUpsell is checked first. When it is true, the row shows no switch, whatever
        // isEnabled or isAvailable hold.
        if (imagery.shouldUpsell) {
            BasemapImageryUpsell(onUpsellClick)
        } else {
            BasemapImageryToggle(imagery, onToggleChange)
        }
    }
}

@Composable
fun BasemapImageryIcon(
    imagery: BasemapImageryState,
) {
    // The modifiers apply in order: size fixes the box at 36dp, border draws on that edge, and the
    // padding after it insets the icon inside the bordered square.
    Box(
        modifier = Modifier
            .size(36.dp)
            .border(
                width = 2.dp,
                color = YellowstoneTheme.colors.dividerPrimary,
                shape = RoundedCornerShape(YellowstoneTheme.radii.radius100),
            )
            .padding(YellowstoneTheme.spacing.spacing100),
        contentAlignment = Alignment.TopStart,
    ) {
        // The icon is decorative, so it has no content description. The tint repaints every drawn
        // pixel in iconPrimary, whatever colours the drawable has.
        Image(
            painter = painterResource(id = imagery.iconId),
            contentDescription = null,
            colorFilter = ColorFilter.tint(
                color = YellowstoneTheme.colors.iconPrimary
            ),
        )
    }
}

@Composable
fun BasemapImageryUpsell(
    onClick: () -> Unit,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Image(
            painter = painterResource(id = R.drawable.elite_branding_ic),
            contentDescription = null,
            modifier = Modifier.padding(
                bottom = YellowstoneTheme.spacing.spacing50,
            ),
        )
        // The button stays ENABLED and only forwards the tap to onClick. It carries no item, so
        // the caller cannot tell which row was tapped.
        YSButtonSecondary(
            size = YSButtonSize.SMALL,
            style = YSButtonStyle.INLINE,
            text = stringResource(R.string.marketing_upgrade),
            state = YSButtonState.ENABLED,
            onClick = { onClick() },
        )
    }
}

@Composable
fun BasemapImageryToggle(
    imagery: BasemapImageryState,
    onToggleChange: (item: BasemapImageryState, isEnabled: Boolean) -> Unit,
) {
    Surface(color = Color.Transparent) {
        // Both flags are read once per recomposition. The switch shows exactly these values and
        // never its own internal state.
        val enabled = imagery.isEnabled
        val available = imagery.isAvailable
        // Only the disabled checked colours are overridden, both at half alpha. An item that is on
        // but unavailable still reads as on, only dimmed. Disabled unchecked colours keep the
        // SwitchDefaults values.
        val colors = SwitchDefaults.colors(
            checkedTrackColor = YellowstoneTheme.colors.alertSuccess,
            uncheckedThumbColor = grey30,
            uncheckedTrackColor = grey40,
            uncheckedBorderColor = grey40,
            disabledCheckedThumbColor = baseWhite.copy(alpha = 0.5f),
            disabledCheckedTrackColor = YellowstoneTheme.colors.alertSuccess.copy(alpha = 0.5f),
        )
        // When isAvailable is false the switch ignores taps, so onToggleChange is never called for
        // that item. Its checked position still follows isEnabled.
        Switch(
            colors = colors,
            checked = enabled,
            onCheckedChange = { onToggleChange(imagery, it) },
            enabled = available,
        )
    }
}

/*
 * Renders a small pill-shaped button with a keys icon that toggles the garage vehicle filter
 * through the caller's event callback. The button holds no state of its own. The caller passes
 * isChecked and isRefreshing in, and must feed the new checked state back after handling
 * VehicleFilterChecked before the colours change.
 */
package com.galrotra.galrotra.mygarage.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.ui.R as UiR
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.colors
import com.galrotra.ui.compose.theme.grey100

@Composable
fun MyGarageKeysFilterSelector(
    iconSize: Dp = 24.dp,
    isRefreshing: Boolean = false,
    isChecked: Boolean = false,
    garageItemId: String? = null,
    event: (MyGarageUiEvent) -> Unit,
) {
    // The button is fixed at 50 by 30 dp, and with 12 dp padding on every side it takes up 74 by
    // 54 dp of layout; an iconSize above 30 dp is taller than the button.
    val buttonModifier = Modifier
        .padding(12.dp)
        .width(50.dp)
        .height(30.dp)
    // The button is disabled while refreshing, so the filter cannot change mid-refresh. When
    // checked it uses primary and onPrimary colours; when unchecked it uses secondary with grey100
    // content.
    Button(
        onClick = {
            // Tapping an already checked filter clears it
            if (isChecked) {
                // Null means no filter. If garageItemId is null, the unchecked branch also sends
                // null, so the tap selects nothing.
                event(MyGarageUiEvent.VehicleFilterChecked(null))
            } else {
                event(MyGarageUiEvent.VehicleFilterChecked(garageItemId))
            }
        },
        modifier = buttonModifier,
        enabled = !isRefreshing,
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (isChecked) BrandTheme.colors.primary else BrandTheme.colors.secondary,
            contentColor = if (isChecked) BrandTheme.colors.onPrimary else grey100
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        Icon(
            painter = painterResource(id = UiR.drawable.ic_my_garage_keys),
            contentDescription = stringResource(R.string.my_garage_select_keys_to_filter),
            modifier = Modifier.size(iconSize)
        )
    }
}

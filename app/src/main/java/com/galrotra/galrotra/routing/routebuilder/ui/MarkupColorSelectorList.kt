/*
 * Draws a titled, sideways-scrolling row of round color buttons, one per MarkupColorSelector, in
 * list order. The caller holds selection state: a tap only reports the color through
 * listener.onColorSelected. The ring and enabled state change only after this is recomposed with
 * an updated list.
 */
package com.galrotra.galrotra.routing.routebuilder.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.LocalBrandTypography
import com.galrotra.ui.compose.theme.grey30

@Composable
fun MarkupColorSelectorList(colorSelectors: List<MarkupColorSelector>, listener: RouteBuilderUiListener) {
    Column(
        modifier = Modifier
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.color),
            color = BrandTheme.colors.onBackground,
            style = LocalBrandTypography.current.title4
        )
        // LazyRow composes only the swatches near view, so a long list scrolls sideways instead of
        // wrapping.
        LazyRow(
            modifier = Modifier
                .padding(vertical = 20.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            items(colorSelectors) { item ->
                val borderStroke = if (item.isSelected) {
                    // A selected swatch gets a 4 dp grey ring.
                    BorderStroke(4.dp, color = grey30)
                } else {
                    // A zero-width stroke keeps the same border type but draws no visible ring.
                    BorderStroke(0.dp, color = grey30)
                }
                // One converted color serves as both the normal and the disabled background, so
                // the disabled, selected swatch keeps its own color instead of the default
                // disabled color.
                val buttonColor = Color(item.color.toAndroidColor())
                // Disabling the selected swatch means a repeat tap on the current color sends no
                // callback. The empty content lambda leaves a plain 40 dp circle.
                Button(
                    onClick = {
                        listener.onColorSelected(item.color)
                    },
                    modifier = Modifier.size(40.dp),
                    enabled = !item.isSelected,
                    shape = CircleShape,
                    border = borderStroke,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = buttonColor,
                        disabledBackgroundColor = buttonColor
                    )
                ) {}
            }
        }
    }
}

/*
 * Draws a small inline ghost button that starts route creation, with an icon and a text label, and
 * forwards each click to the caller's callback.
 */
package com.galrotra.backcountry.trailhead.ui.overview

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.galrotra.backcountry.R
import com.galrotra.ui.R as UiR
import com.galrotra.yellowstone.ui.components.button.YSButtonGhost
import com.galrotra.yellowstone.ui.components.button.YSButtonSize
import com.galrotra.yellowstone.ui.components.button.YSButtonStyle
import com.galrotra.yellowstone.ui.components.button.YSIconContent

@Composable
internal fun MyRoutesCreateRouteButton(onCreateRouteClicked: () -> Unit) {
    YSButtonGhost(
        buttonSize = YSButtonSize.SMALL,
        buttonStyle = YSButtonStyle.INLINE,
        iconContent = YSIconContent(painterResource(UiR.drawable.ic_create_route_24), ""),
        textContent = stringResource(R.string.trailhead_create_route_button),
        onClick = onCreateRouteClicked,
    )
}

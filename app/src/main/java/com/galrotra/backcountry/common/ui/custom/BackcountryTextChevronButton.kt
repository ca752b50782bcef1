package com.galrotra.backcountry.common.ui.custom

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.galrotra.backcountry.R
import com.galrotra.yellowstone.ui.components.button.YSButtonGhost
import com.galrotra.yellowstone.ui.components.button.YSButtonStyle
import com.galrotra.yellowstone.ui.components.button.YSIconContent

/**
 * A text button with a chevron, as wide as its text, that leads to more of a card's content.
 */
@Composable
fun BackcountryTextChevronButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    YSButtonGhost(
        modifier = modifier,
        buttonStyle = YSButtonStyle.INLINE,
        iconContent = YSIconContent(painterResource(R.drawable.ic_backcountry_chevron_right), null),
        textContent = text,
        onClick = onClick,
    )
}

/*
 * Draws an empty or error state from a SimpleErrorDisplayData: an icon, an optional title and
 * message, and an optional button, stacked and centred. The size only switches the icon between 24
 * and 40 dp and the title between a bold body style and a title style. The message and the button
 * look the same at both sizes.
 */
package com.galrotra.ui.compose.customcomposables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galrotra.ui.utils.SimpleErrorDisplayData
import com.galrotra.ui.utils.SimpleErrorDisplaySize
import com.galrotra.yellowstone.ui.components.button.YSButtonGhost
import com.galrotra.yellowstone.ui.components.button.YSButtonStyle
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * A centred icon over a title and a message, for content that is empty or could not be loaded;
 * with a button when the data names one and the caller gives [onClick].
 */
@Composable
fun SimpleErrorDisplay(
    data: SimpleErrorDisplayData,
    modifier: Modifier = Modifier,
    size: SimpleErrorDisplaySize = SimpleErrorDisplaySize.LARGE,
    onClick: (() -> Unit)? = null,
) {
    // The title, the message and the button text are each turned into strings through
    // value(context).
    val context = LocalContext.current
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100),
    ) {
        Icon(
            painter = painterResource(data.icon),
            contentDescription = null,
            modifier = Modifier.size(if (size == SimpleErrorDisplaySize.SMALL) 24.dp else 40.dp),
            tint = YellowstoneTheme.colors.iconSecondary,
        )
        // A null title or message drops that row, and its gap, from the column.
        data.title?.let {
            Text(
                text = it.value(context),
                color = YellowstoneTheme.colors.textPrimary,
                style = if (size == SimpleErrorDisplaySize.SMALL) YellowstoneTheme.typography.textBody1Bold else YellowstoneTheme.typography.textTitle3,
                textAlign = TextAlign.Center,
            )
        }
        data.message?.let {
            Text(
                text = it.value(context),
                color = YellowstoneTheme.colors.textSecondary,
                style = YellowstoneTheme.typography.textBody1,
                textAlign = TextAlign.Center,
            )
        }
        // The button needs both values: text without onClick, or onClick without text, shows no
        // button.
        if (data.buttonText != null && onClick != null) {
            YSButtonGhost(
                buttonStyle = YSButtonStyle.INLINE,
                textContent = data.buttonText.value(context),
                onClick = onClick,
            )
        }
    }
}

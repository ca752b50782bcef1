package com.galrotra.yellowstone.ui.components.button

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galrotra.yellowstone.ui.components.button.colors.YSButtonColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** Height and label style of a button. */
enum class YSButtonSize(val height: Dp, val fontStyle: TextStyle) {
    SMALL(32.dp, TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold)),
    MED(40.dp, TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold)),
    LARGE(48.dp, TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)),
}

/** FULL fills the width it is given; INLINE is as wide as its content. */
enum class YSButtonStyle { FULL, INLINE }

/** A DISABLED button is drawn in its disabled colours and takes no clicks. */
enum class YSButtonState { ENABLED, DISABLED }

/** An icon drawn beside a button's label, tinted in the label's colour. */
data class YSIconContent(val painter: Painter, val contentDescription: String?)

/**
 * The button that every kind of design-system button draws: a rounded row of the optional
 * leading icon, the label and the optional trailing icon, in the colours of [ysButtonColors] for
 * its [state], outlined when [isOutline]. A compact button has half the side padding.
 */
@Composable
fun YSButton(
    modifier: Modifier = Modifier,
    size: YSButtonSize,
    style: YSButtonStyle,
    isCompact: Boolean = false,
    ysButtonColors: YSButtonColors,
    state: YSButtonState,
    textContent: String,
    textStyle: TextStyle,
    leadingIcon: YSIconContent? = null,
    trailingIcon: YSIconContent? = null,
    isOutline: Boolean = false,
    onClick: () -> Unit,
) {
    val enabled = state == YSButtonState.ENABLED
    val shape = RoundedCornerShape(size.height / 2)
    val contentColor = ysButtonColors.content(enabled)
    val spacing = YellowstoneTheme.spacing.spacing200
    Row(
        modifier = modifier
            .then(if (style == YSButtonStyle.FULL) Modifier.fillMaxWidth() else Modifier)
            .height(size.height)
            .clip(shape)
            .background(ysButtonColors.surface(enabled), shape)
            .then(if (isOutline) Modifier.border(1.dp, ysButtonColors.stroke(enabled), shape) else Modifier)
            .clickable(enabled = enabled, role = Role.Button, onClick = onClick)
            .padding(horizontal = if (isCompact) spacing / 2 else spacing),
        horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing50, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        leadingIcon?.let { YSButtonIcon(it, contentColor) }
        Text(text = textContent, style = textStyle, color = contentColor, maxLines = 1)
        trailingIcon?.let { YSButtonIcon(it, contentColor) }
    }
}

@Composable
private fun YSButtonIcon(icon: YSIconContent, tint: Color) {
    Icon(painter = icon.painter, contentDescription = icon.contentDescription, tint = tint, modifier = Modifier.size(16.dp))
}

package com.galrotra.yellowstone.ui.components.sheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.yellowstone.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** A sheet header's title in the design system's header style, across the sheet. */
@Composable
fun YSBottomSheetHeaderComponent(modifier: Modifier = Modifier, title: String) {
    Text(
        text = title,
        style = YellowstoneTheme.typography.textTitle6,
        color = YellowstoneTheme.colors.textPrimary,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing100),
    )
}

/**
 * A sheet's standard header: its [navigation] (a back button, say) at the start and the [title],
 * faded to the alpha that [sheetHeaderAlphaProvider] gives, opaque without one.
 */
@Composable
fun YSSheetHeaderStandardText(
    modifier: Modifier = Modifier,
    sheetHeaderAlphaProvider: (() -> Float)? = null,
    title: String,
    navigation: (@Composable () -> Unit)? = null,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .alpha(sheetHeaderAlphaProvider?.invoke() ?: 1f)
            .padding(horizontal = YellowstoneTheme.spacing.spacing100),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        navigation?.invoke()
        YSBottomSheetHeaderComponent(title = title)
    }
}

/** The back button of a sheet's header. */
@Composable
fun YSSheetNavigationBack(modifier: Modifier = Modifier, onBack: () -> Unit) {
    YSHeaderIconButton(
        iconRes = painterResource(R.drawable.ys_back),
        modifier = modifier,
        contentDescription = stringResource(R.string.back),
        onClick = onBack,
    )
}

/** An icon button of a sheet's header, in the primary icon colour. */
@Composable
fun YSHeaderIconButton(
    iconRes: Painter,
    modifier: Modifier = Modifier,
    contentDescription: String?,
    onClick: () -> Unit,
) {
    Box(modifier = modifier) {
        IconButton(onClick = onClick) {
            Icon(iconRes, contentDescription, Modifier.size(24.dp), tint = YellowstoneTheme.colors.iconPrimary)
        }
    }
}

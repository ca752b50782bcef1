/*
 * Defines reusable composable lambdas for the screen that receives shared markups: a close icon,
 * an uppercase acknowledgement label and a view-only title and message. Each one resolves its
 * strings, dimensions and theme values only when invoked, so it must be called from composable
 * code.
 */
package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.galrotra.galrotra.R
import com.galrotra.ui.R as UiR
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.colors
import com.galrotra.ui.compose.theme.grey70

/**
 * contentDescription is null, so accessibility services announce nothing for this icon; size is
 * applied before padding, so the bottom padding is taken from inside that fixed size and shrinks
 * the drawn icon.
 */
internal val closeIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(UiR.drawable.ic_close_button),
        contentDescription = null,
        modifier = Modifier
            .size(dimensionResource(id = UiR.dimen.onx_spacing_large))
            .padding(bottom = dimensionResource(id = UiR.dimen.onx_spacing_xxsmall)),
        tint = grey70,
    )
}

/**
 * The RowScope receiver lets this fill row-content slots such as a button's content; uppercase()
 * without arguments is locale-invariant.
 */
internal val gotItButton: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.share_markup_receive_dialog_got_it).uppercase(),
        color = BrandTheme.colors.primary,
        style = BrandTheme.typography.button2,
    )
}

/**
 * The explicit 10.sp fontSize overrides the size from subtitle1, while the style's other
 * attributes still apply.
 */
internal val viewOnlyTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.share_markup_receive_view_only),
        color = BrandTheme.colors.onSurface,
        fontSize = 10.sp,
        style = BrandTheme.typography.subtitle1,
    )
}

/**
 * FontWeight.Normal likewise overrides whatever weight subtitle2 defines.
 */
internal val viewOnlyMessage: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.share_markup_receive_view_only_message),
        color = BrandTheme.colors.onSurface,
        fontWeight = FontWeight.Normal,
        style = BrandTheme.typography.subtitle2,
    )
}

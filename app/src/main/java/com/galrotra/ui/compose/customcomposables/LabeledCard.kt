/*
 * Draws a rounded, colored, clickable card that stacks an optional label pill above
 * caller-supplied content. LabeledCard builds one modifier chain (clip, background, click
 * handling, optional border), then lays out a right-aligned Column inside BrandTheme(isDynamic =
 * false). When a label is given, CardIconLabel pins a pill to the top-right corner, holding an
 * optional icon followed by the label text.
 */
package com.galrotra.ui.compose.customcomposables

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.ui.compose.theme.BrandTheme

@Composable
fun LabeledCard(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    content: @Composable () -> Unit,
    @StringRes labelRes: Int? = null,
    @DrawableRes drawableRes: Int? = null,
    showBorder: Boolean = false,
    onClick: () -> Unit = {}
) {
    // The clip, background and border all use this one shape, so their outlines match.
    val shape = RoundedCornerShape(BrandTheme.dimens.medium)

    // Clip comes first, so the background and the click ripple stay inside the rounded corners.
    // Clickable is always applied, so the card is clickable even with the default no-op onClick.
    val modifier = modifier
        .clip(shape = shape)
        .background(shape = shape, color = backgroundColor)
        .clickable { onClick() }
        .then(
            if (showBorder) {
                Modifier.border(2.dp, color = BrandTheme.colors.primary, shape = shape)
            } else {
                // An empty Modifier leaves the chain unchanged when showBorder is false.
                Modifier
            }
        )

    // The shape and border values above are read outside this BrandTheme block; only the label and
    // content are composed inside it.
    BrandTheme(isDynamic = false) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End,
        ) {
            // The label is drawn only when labelRes is non-null; a drawableRes passed without a
            // labelRes is never shown.
            labelRes?.let {
                CardIconLabel(labelRes, drawableRes)
            }
            content()
        }
    }
}

@Composable
fun CardIconLabel(@StringRes labelRes: Int, @DrawableRes drawableRes: Int? = null) {
    // This full-width Box gives the pill room to align to TopEnd whatever its own width.
    Box(modifier = Modifier.fillMaxWidth()) {
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .clip(
                    RoundedCornerShape(
                        topStart = BrandTheme.dimens.default,
                        topEnd = BrandTheme.dimens.xsmall,
                        bottomEnd = BrandTheme.dimens.default,
                        bottomStart = BrandTheme.dimens.xsmall
                    )
                )
                .background(BrandTheme.colors.primary)
                .padding(
                    horizontal = BrandTheme.dimens.xsmall,
                    vertical = BrandTheme.dimens.xxxsmall
                ),
        ) {
            Row(
                modifier = Modifier.wrapContentSize(),
                horizontalArrangement = Arrangement.spacedBy(
                    BrandTheme.dimens.xsmall,
                    Alignment.CenterHorizontally
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is optional and has a null contentDescription, so accessibility
                // services skip it and rely on the text.
                drawableRes?.let {
                    Image(
                        painter = painterResource(id = it),
                        contentDescription = null,
                        modifier = Modifier.size(BrandTheme.dimens.small),
                        contentScale = ContentScale.Fit,
                    )
                }

                Text(
                    text = stringResource(id = labelRes),
                    style = BrandTheme.typography.metaDataMedium
                )
            }
        }
    }
}

/*
 * Renders a collapsible pro-tip card: a header row with a pill, a title, an optional subtitle and
 * an expand/collapse icon, above content that is shown or hidden with animation.
 * ExpandableProTipBanner applies the theme and passes an optional looping Lottie animation to
 * ProTipExpansionCard as that hideable content. The card alone owns the expanded flag. Tapping
 * anywhere on it flips the flag, which redraws both the header icon and the animated area, and the
 * new value is reported to the caller. Callers can only observe the flag through the callback;
 * they cannot set it.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.galrotra.galrotra.R
import com.galrotra.galrotra.purchase.upselloverview.ui.ExpandCollapseIcon
import com.galrotra.ui.compose.customcomposables.ONXIconTextPill
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Lays out the whole tip inside the theme. When the data has no animation display, the expandable
 * area is empty, so expanding only changes the icon.
 */
@Composable
fun ExpandableProTipBanner(
    display: ExpandableProTipData,
    modifier: Modifier = Modifier,
    expandContentClicked: (Boolean) -> Unit,
) {
    YellowstoneTheme() {
        ProTipExpansionCard(
            display = display,
            expandContentClicked = expandContentClicked,
            modifier = modifier,
        ) {
            display.proTipAnimationDisplay?.let { animationDisplay ->
                Box(modifier = Modifier.height(200.dp), contentAlignment = Alignment.TopStart) {
                    ProTipLottieAnimation(
                        display = animationDisplay,
                        modifier = Modifier
                            .wrapContentHeight()
                            .padding(horizontal = YellowstoneTheme.spacing.spacing150),
                    )
                }
            }
        }
    }
}

/**
 * Holds the expand state and passes it down to both the header row and the AnimatedVisibility
 * block, so the two always agree.
 */
@Composable
fun ProTipExpansionCard(
    display: ExpandableProTipData,
    expandContentClicked: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    expandedContent: @Composable () -> Unit,
) {
    // The card starts expanded. Because the state lives only in remember, it resets to expanded
    // whenever the card leaves and re-enters composition.
    var expanded by remember { mutableStateOf(true) }
    // The 84dp minimum height keeps the collapsed card from shrinking below that size.
    Column(
        modifier = modifier
            .defaultMinSize(minHeight = 84.dp)
            .wrapContentHeight()
            .clip(RoundedCornerShape(YellowstoneTheme.spacing.spacing200))
            .background(YellowstoneTheme.colors.surfaceSecondary)
            .clickable {
                expanded = !expanded
                // The callback gets the value after the toggle; for example, the first tap on a
                // freshly shown card sends false.
                expandContentClicked(expanded)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ExpandableProTipCard(data = display, expanded = expanded)
        AnimatedVisibility(visible = expanded) {
            expandedContent()
        }
    }
}

@Composable
fun ExpandableProTipCard(
    data: ExpandableProTipData,
    expanded: Boolean,

    ) {
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(start = 18.dp, top = 12.dp, end = 18.dp, bottom = 18.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        ExpandableCardContent(
            subTitle = data.subtitle,
            title = data.title,
            pillText = data.pillText,
            modifier = Modifier.weight(1f),
        )
        // Both children have weight 1f, so the text column and the icon split the padded row width
        // equally.
        ExpandCollapseIcon(
            modifier = Modifier.weight(1f),
            expanded = expanded,
        )
    }
}

/**
 * Resource ids are resolved here with stringResource. The title and pill are required, and the
 * subtitle line is skipped when its id is null.
 */
@Composable
fun ExpandableCardContent(
    @StringRes subTitle: Int?,
    @StringRes title: Int,
    @StringRes pillText: Int,
    modifier: Modifier = Modifier,
) {
    YellowstoneTheme {
        Column(
            modifier = modifier.wrapContentHeight(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            ONXIconTextPill(
                modifier = Modifier.wrapContentHeight(),
                text = stringResource(pillText),
                textColor = YellowstoneTheme.colors.textMessageInfo,
                iconResId = R.drawable.ic_pro_tip_bulb,
                iconColor = YellowstoneTheme.colors.textMessageInfo,
                backgroundColor = YellowstoneTheme.colors.textConstant,
            )
            Text(
                text = stringResource(title),
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(top = YellowstoneTheme.spacing.spacing50),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textTitle5
            )
            // With no subtitle, the title is the last line in the column.
            subTitle?.let {
                Text(
                    text = stringResource(subTitle),
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(top = YellowstoneTheme.spacing.spacing50),
                    color = YellowstoneTheme.colors.textPrimary,
                    style = YellowstoneTheme.typography.textMetadata1Medium
                )
            }
        }
    }
}

@Composable
fun ProTipLottieAnimation(
    display: ProTipAnimationDisplay,
    modifier: Modifier = Modifier,
) {
    // The raw resource id from the display selects the animation file to load.
    val radialAnimationSpec = LottieCompositionSpec.RawRes(display.resource)
    // rememberLottieComposition loads the file and keeps it across recompositions. Its value is
    // null until loading finishes, and during that time LottieAnimation draws nothing.
    val radialLottie = rememberLottieComposition(radialAnimationSpec)
    // Loops the animation indefinitely
    LottieAnimation(composition = radialLottie.value, modifier = modifier, iterations = Int.MAX_VALUE)
}

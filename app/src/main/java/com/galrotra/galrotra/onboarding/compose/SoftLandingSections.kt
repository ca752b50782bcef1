package com.galrotra.galrotra.onboarding.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.galrotra.galrotra.R
import com.galrotra.ui.compose.customcomposables.LabeledCard as BadgeLabeledCard
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** The soft landing's header over the free destinations. */
@Composable
fun LazyGridItemScope.AvailableForFreeHeader() = SoftLandingIncludedFreePlanItem()

/** The soft landing's closing note under the paid destinations. */
@Composable
fun YouCanUpgradeAnyTime() {
    Text(
        text = stringResource(R.string.soft_landing_upgrade_any_time),
        modifier = Modifier.fillMaxWidth(),
        color = YellowstoneTheme.colors.textPrimary,
        textAlign = TextAlign.Center,
        style = YellowstoneTheme.typography.textBody1,
    )
}

/**
 * A destination's card on the soft landing: [content] under an upgrade badge, with the lock icon
 * when [showLockIcon]; the modifier gives its background.
 */
@Composable
fun LabeledCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    @StringRes upgradeBadgeLabel: Int? = null,
    @DrawableRes lockIcon: Int? = null,
    showLockIcon: Boolean = false,
    onClick: () -> Unit = {},
) = BadgeLabeledCard(modifier, Color.Transparent, content, upgradeBadgeLabel, lockIcon.takeIf { showLockIcon }, onClick = onClick)

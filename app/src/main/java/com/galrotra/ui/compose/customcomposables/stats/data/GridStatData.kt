/*
 * Describes one cell of a stats grid as a sealed set of variants, each carrying a label, a blur
 * flag and a composable that draws the cell's value. The first three variants resolve a
 * StringWrapper against the current Android context inside YellowstoneTheme built from
 * provideYSColors(). They differ in icon size, text style and whether the icon sits beside or
 * above the value. The custom variant hands drawing entirely to a caller-supplied lambda. None of
 * the StatValue bodies here read label or isBlurred.
 */
package com.galrotra.ui.compose.customcomposables.stats.data

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.common.StringWrapper
import com.galrotra.ui.compose.utils.provideYSColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Being sealed, a when over GridStatData can be exhaustive over the four nested variants without
 * an else branch.
 */
sealed class GridStatData {

    abstract val label: StringWrapper

    abstract val isBlurred: Boolean

    /**
     * Each variant draws only its value; anything else in the cell, such as the label, is outside
     * this contract.
     */
    @Composable
    abstract fun StatValue()

    /**
     * Compact variant that lays the optional 16dp icon, the value and the optional subtext out in
     * a single row, with the value in textTitle6.
     */
    data class StandardShortGridStat(
        override val label: StringWrapper,
        override val isBlurred: Boolean = false,
        val statValue: StringWrapper,
        @DrawableRes val icon: Int? = null,
        val statValueSubtext: StringWrapper? = null,
        val isDisabled: Boolean = false
    ) : GridStatData() {
        @Composable
        override fun StatValue() {
            // The theme wrapper makes YellowstoneTheme.colors, spacing and typography resolve to
            // provideYSColors() inside this block.
            YellowstoneTheme(colors = provideYSColors()) {
                Row(
                    verticalAlignment = Alignment.Bottom,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // With a null icon, neither the icon nor its trailing spacer is emitted, so
                    // the value starts at the row's left edge.
                    icon?.let {
                        Icon(
                            painter = painterResource(id = it),
                            contentDescription = null,
                            modifier = Modifier
                                .size(16.dp)
                                .align(Alignment.CenterVertically),
                            tint = when (isDisabled) {
                                // A disabled stat switches the icon to the secondary tint and both
                                // texts to textDim, while keeping the same layout.
                                true -> YellowstoneTheme.colors.iconSecondary
                                false -> YellowstoneTheme.colors.iconPrimary
                            }
                        )
                        Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing50))
                    }

                    // The context is read once and reused for the subtext, because StringWrapper
                    // needs it to produce the displayed text.
                    val context = LocalContext.current
                    Text(
                        text = statValue.value(context),
                        color = when (isDisabled) {
                            true -> YellowstoneTheme.colors.textDim
                            false -> YellowstoneTheme.colors.textPrimary
                        },
                        textAlign = TextAlign.Center,
                        style = YellowstoneTheme.typography.textTitle6.copy(
                            hyphens = Hyphens.Auto
                        )
                    )

                    // The subtext sits to the right of the value, 1dp apart, and the row's Bottom
                    // alignment lines their lower edges up. The 1dp bottom padding lifts the
                    // smaller text slightly.
                    statValueSubtext?.let {
                        Spacer(modifier = Modifier.size(1.dp))
                        Text(
                            text = it.value(context),
                            modifier = Modifier.padding(bottom = 1.dp),
                            color = when (isDisabled) {
                                true -> YellowstoneTheme.colors.textDim
                                false -> YellowstoneTheme.colors.textPrimary
                            },
                            textAlign = TextAlign.Center,
                            style = YellowstoneTheme.typography.textMetadata1
                        )
                    }
                }
            }
        }
    }

    /**
     * Larger variant that stacks a 24dp icon above the value in a centred column. It uses
     * textTitle4 for the value and spacing100 under the icon.
     */
    data class LargeShortGridStat(
        override val label: StringWrapper,
        override val isBlurred: Boolean = false,
        val statValue: StringWrapper,
        @DrawableRes val icon: Int? = null,
        val statValueSubtext: StringWrapper? = null,
        val isDisabled: Boolean = false
    ) : GridStatData() {
        @Composable
        override fun StatValue() {
            YellowstoneTheme(colors = provideYSColors()) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    icon?.let {
                        Icon(
                            painter = painterResource(id = it),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = when (isDisabled) {
                                true -> YellowstoneTheme.colors.iconSecondary
                                false -> YellowstoneTheme.colors.iconPrimary
                            },
                        )
                        Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing100))
                    }
                    // This inner row keeps the value and subtext side by side even though the icon
                    // sits above them.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom
                    )
                    {
                        val context = LocalContext.current
                        Text(
                            text = statValue.value(context),
                            color = when (isDisabled) {
                                true -> YellowstoneTheme.colors.textDim
                                false -> YellowstoneTheme.colors.textPrimary
                            },
                            textAlign = TextAlign.Center,
                            style = YellowstoneTheme.typography.textTitle4.copy(
                                hyphens = Hyphens.Auto
                            )
                        )

                        statValueSubtext?.let {
                            Spacer(modifier = Modifier.size(1.dp))

                            Text(
                                text = it.value(context),
                                modifier = Modifier.padding(bottom = YellowstoneTheme.spacing.spacing25),
                                color = when (isDisabled) {
                                    true -> YellowstoneTheme.colors.textDim
                                    false -> YellowstoneTheme.colors.textPrimary
                                },
                                textAlign = TextAlign.Center,
                                style = YellowstoneTheme.typography.textMetadata1
                            )
                        }
                    }
                }
            }
        }

    }

    /**
     * Plain text variant with no icon, subtext or disabled state, drawn in textBody1 with the
     * tertiary text colour.
     */
    data class StandardLongGridStat(
        override val label: StringWrapper,
        override val isBlurred: Boolean = false,
        val statValue: StringWrapper
    ) : GridStatData() {
        @Composable
        override fun StatValue() {
            YellowstoneTheme(colors = provideYSColors()) {
                val context = LocalContext.current
                Text(
                    text = statValue.value(context),
                    color = YellowstoneTheme.colors.textTertiary,
                    style = YellowstoneTheme.typography.textBody1
                )
            }
        }

    }

    /**
     * Escape hatch for values the other variants cannot draw.
     */
    data class CustomGridStat(
        override val label: StringWrapper,
        override val isBlurred: Boolean = false,
        val customStatValue: @Composable () -> Unit
    ) : GridStatData() {
        @Composable
        override fun StatValue() {
            // No YellowstoneTheme wrapper is applied here, so the lambda sees whatever theme the
            // caller has in scope.
            customStatValue()
        }
    }

}

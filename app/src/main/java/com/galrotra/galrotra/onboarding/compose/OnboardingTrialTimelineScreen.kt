/*
 * Draws the trial timeline as a plain Column, not a lazy list, so every item is composed at once.
 * Each item gets a dot, plus a title and description taken from string resources.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.purchase.utils.TimelineItem
import com.galrotra.supergraph.OnboardingResponseQuery
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The trial timeline page: its title, then the trial's steps, each on the day the trial reaches it
 * (day 0 is today, a step at the end of the trial falls on the server's trial length).
 */
@Composable
fun OnboardingTrialTimelineScreen(
    timeline: OnboardingResponseQuery.OnOnboardingTrialTimeline,
    items: List<TimelineItem>,
) {
    val colors = YellowstoneTheme.colors
    Column(
        modifier = Modifier.fillMaxSize().background(colors.backgroundPrimary).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        timeline.title?.let { Text(it, style = YellowstoneTheme.typography.textTitle3, color = colors.textPrimary) }
        items.forEach { item ->
            val day = item.day(timeline.trialDays)
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // A lead item gets a larger 32dp dot in the brand's primary colour; the others get
                // 24dp dots in the secondary colour.
                Box(
                    Modifier.size(if (item.leadImage) 32.dp else 24.dp)
                        .background(if (item.leadImage) colors.brandPrimary else colors.brandSecondary, CircleShape),
                )
                Column {
                    // stringResource formats the title with the day as its argument.
                    Text(
                        stringResource(item.title, day),
                        style = YellowstoneTheme.typography.textBody1Bold,
                        color = colors.textPrimary,
                    )
                    // The description is shown as it is, without arguments.
                    Text(stringResource(item.description), style = YellowstoneTheme.typography.textBody2, color = colors.textSecondary)
                }
            }
        }
    }
}

/*
 * Draws one milestone's checklist in a single column: title, text, an optional success banner, one
 * row per task and, optionally, the milestone's button. The banner text and every tap go through
 * the fragment passed in, so the screen keeps no state of its own.
 */
package com.galrotra.galrotra.milestones.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.milestones.MilestoneChecklistFragment
import com.galrotra.galrotra.milestones.domain.Milestone
import com.galrotra.yellowstone.ui.components.alert.YSMessageAlertLevel
import com.galrotra.yellowstone.ui.components.alert.YSMessageBanner
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The milestone with its tasks, each marked done or not; a task not done hands its tap to the
 * fragment. The fragment's message banner shows above the tasks. With [showPaywall], the
 * milestone's button opens the membership screen. [source] is where the checklist was opened from.
 */
@Composable
fun MilestoneChecklistScreen(
    milestone: Milestone,
    source: String,
    fragment: MilestoneChecklistFragment,
    showPaywall: Boolean,
) {
    // The theme's colors are read once here and used for the background, both texts and each
    // task's dot.
    val colors = YellowstoneTheme.colors
    Column(
        modifier = Modifier.fillMaxSize().background(colors.backgroundPrimary).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(milestone.title, style = YellowstoneTheme.typography.textTitle3, color = colors.textPrimary)
        Text(milestone.text, style = YellowstoneTheme.typography.textBody1, color = colors.textSecondary)
        // The banner appears only while the fragment's messageBanner is non-null, always at
        // SUCCESS level, between the milestone text and the first task.
        fragment.messageBanner?.let { YSMessageBanner(alertLevel = YSMessageAlertLevel.SUCCESS, message = it) }
        // Tasks keep their list order, and an empty list draws no rows. Because clickable is
        // disabled for completed tasks, only an open task reaches onTaskSelected. The padding
        // comes after clickable, so the vertical padding is inside the tap area.
        milestone.tasks.forEach { task ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable(enabled = !task.completed) { fragment.onTaskSelected(task) }.padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This 20 dp dot is the only done marker: it takes the success color when the task
                // is completed and the secondary surface color otherwise.
                Box(Modifier.size(20.dp).background(if (task.completed) colors.alertSuccess else colors.surfaceSecondary, CircleShape))
                Text(task.title, style = YellowstoneTheme.typography.textBody1Medium, color = colors.textPrimary)
            }
        }
        // Without showPaywall no button is drawn and buttonText is not shown; with it, a tap calls
        // openPaywall on the fragment.
        if (showPaywall) {
            YSButtonPrimary(text = milestone.buttonText, onClick = { fragment.openPaywall() })
        }
    }
}

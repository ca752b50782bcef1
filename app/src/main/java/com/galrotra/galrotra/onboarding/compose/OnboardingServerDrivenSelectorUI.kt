/*
 * Renders the selector from OnboardingServerDrivenSelectorState without changing it. Each feature
 * row's look comes from its membership in state.selectedFeatures. Toggling is left to the caller,
 * who must update the state for the row to change.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galrotra.supergraph.OnboardingResponseQuery
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The server-driven selector page: its title and subtitle, then each feature the server offers as
 * a row that shows whether it is chosen; a tap on a row hands its feature to [onFeatureToggled].
 */
@Composable
fun OnboardingServerDrivenSelectorUI(
    state: OnboardingServerDrivenSelectorState,
    onFeatureToggled: (OnboardingResponseQuery.Feature) -> Unit,
) {
    // With no selection, nothing is drawn at all.
    val selection = state.selection ?: return
    val colors = YellowstoneTheme.colors
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(colors.backgroundPrimary).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        selection.onboardingSelectionTitle?.let { title ->
            item { Text(title, style = YellowstoneTheme.typography.textTitle3, color = colors.textPrimary) }
        }
        selection.onboardingSelectionSubtitle?.let { subtitle ->
            item { Text(subtitle, style = YellowstoneTheme.typography.textBody1, color = colors.textSecondary) }
        }
        // Keyed by feature id so Compose keeps each row's identity when the list changes; ids must
        // therefore be unique within the feature set.
        items(selection.featureSet.features, key = { it.id }) { feature ->
            val selected = feature in state.selectedFeatures
            Text(
                feature.label,
                style = YellowstoneTheme.typography.textBody1Medium,
                color = if (selected) colors.textReverse else colors.textPrimary,
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, if (selected) colors.brandPrimary else colors.strokePrimary)
                    .background(if (selected) colors.brandPrimary else colors.surfacePrimary)
                    .toggleable(value = selected, onValueChange = { onFeatureToggled(feature) })
                    .padding(16.dp),
            )
        }
    }
}

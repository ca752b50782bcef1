/*
 * Draws state selection from StateSelectionScreenState and reports user actions upward. The query
 * text lives in this composable, while the list, loading flag and selection come from the state.
 * The header title comes from the flag's header values, so it appears only once the flag fetch has
 * succeeded.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.customviews.spinner.ONXSpinnerItem
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The state selection page: its title, a search field that hands each query to [onSearch], and
 * the states found, each checked when chosen; a tap on a state hands it to [onStateToggle].
 */
@Composable
fun StateSelectionScreen(
    uiState: StateSelectionScreenState,
    onSearch: (String) -> Unit,
    onStateToggle: (ONXSpinnerItem) -> Unit,
) {
    val colors = YellowstoneTheme.colors
    // rememberSaveable keeps the typed query across configuration changes, and it is not reset
    // when the state list changes.
    var query by rememberSaveable { mutableStateOf("") }
    // Selected models are matched to listed items by code: a model whose uniqueCode equals an
    // item's code marks that row as checked.
    val chosen = uiState.selectedStates.orEmpty().map { it.uniqueCode }.toSet()
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(colors.backgroundPrimary).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        uiState.headerValues?.title?.let { title ->
            item { Text(title, style = YellowstoneTheme.typography.textTitle3, color = colors.textPrimary) }
        }
        item {
            OutlinedTextField(
                value = query,
                onValueChange = {
                    query = it
                    onSearch(it)
                },
                modifier = Modifier.fillMaxWidth(),
                leadingIcon = { SearchIcon() },
                placeholder = { SearchLabel() },
                singleLine = true,
            )
        }
        // The spinner sits above the list, which is still drawn while loading.
        if (uiState.isLoading) {
            item { CircularProgressIndicator() }
        }
        // Keyed by code, so codes must be unique within the list.
        items(uiState.stateList.orEmpty(), key = { it.code }) { state ->
            val selected = state.code in chosen
            // The checkbox's onCheckedChange is null, so the checkbox takes no taps itself; the
            // row's toggleable handles them and reports the state item.
            ListItem(
                headlineContent = { Text(state.name, style = YellowstoneTheme.typography.textBody1Medium) },
                trailingContent = { Checkbox(checked = selected, onCheckedChange = null) },
                modifier = Modifier.toggleable(value = selected, onValueChange = { onStateToggle(state) }),
            )
        }
    }
}

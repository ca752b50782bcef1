/*
 * Draws the private-land row on the saved-content screen and opens the full favorites list when
 * the row is tapped. On first composition a LaunchedEffect loads the enabled flag and starts the
 * favorite count. The row stays hidden until the flag is true. Once shown, it reads the count
 * estimate and pagination flag from the view model's state flow. The click handler navigates to
 * the composable returned by content.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands.screens.FavoritePrivateLandsList
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.MySavedContentRow
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentSelect
import com.galrotra.galrotra.content.presentation.contentcollection.LocalMyContentNavigation

class PrivateLandsEntry : MyContentEntry {

    @Composable
    override fun invoke(modifier: Modifier) {
        val navigation = LocalMyContentNavigation.current
        val model: FavoritePrivateLandsViewModel = viewModel()
        // Held with rememberSaveable so the flag survives configuration changes. It starts false,
        // so nothing is drawn until the check finishes.
        val isEnabled = rememberSaveable { mutableStateOf(false) }
        
        // Keyed on Unit, so it runs once each time this entry enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            isEnabled.value = model.isEnabled()
            // The count is requested even when the feature turns out to be disabled.
            model.countFavorites()
        }

        // The early return comes before collectAsState. Setting the flag to true triggers a
        // recomposition that reaches the collection and the row.
        if (isEnabled.value.not()) return
        val favoritesState by model.state.collectAsState()

        MySavedContentRow(
            modifier = modifier.fillMaxWidth(),
            titleId = R.string.content_saved_private_land,
            iconId = R.drawable.ic_private_land,
            count = favoritesState.pagedCountEstimate,
            hasPagination = favoritesState.hasMore,
            onClick = { navigation.navigateTo(content(Modifier.padding(horizontal = 20.dp))) }
        )
    }

    /**
     * Wraps FavoritePrivateLandsList in a lambda so navigation can draw it later with the given
     * modifier.
     */
    override fun content(modifier: Modifier, select: MyContentSelect?): (@Composable () -> Unit) {
        return { FavoritePrivateLandsList(modifier) }
    }

}

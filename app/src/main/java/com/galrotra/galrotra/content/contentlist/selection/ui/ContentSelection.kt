package com.galrotra.galrotra.content.contentlist.selection.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.galrotra.content.contentlist.ContentListInfo
import com.galrotra.galrotra.content.contentlist.selection.ContentSelectionViewModel

/**
 * Keeps the list's selection in step with the list: selecting from the start where the screen
 * opens so, the listed items as the selectable ones (again after selection starts or ends, which
 * clears them), and [onStartCustomExport] on each change of
 * the selection, so the action bar follows it. It draws nothing.
 */
@Composable
fun ContentSelection(startInSelectionMode: Boolean, contentListInfo: ContentListInfo, onStartCustomExport: () -> Unit) {
    val selectionViewModel: ContentSelectionViewModel = hiltViewModel()
    val state by selectionViewModel.state.collectAsStateWithLifecycle()
    val selectionChanged by rememberUpdatedState(onStartCustomExport)
    LaunchedEffect(Unit) {
        if (startInSelectionMode) selectionViewModel.enableContentSelection(true)
    }
    LaunchedEffect(contentListInfo.contentList, state.contentSelectionEnabled) {
        selectionViewModel.selectableItems(contentListInfo.contentList)
    }
    LaunchedEffect(state) {
        selectionChanged()
    }
}

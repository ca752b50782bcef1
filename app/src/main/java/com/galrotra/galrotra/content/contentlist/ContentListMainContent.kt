/*
 * Builds the content list screen: a bottom sheet holding the selection UI and the list, with an
 * action bar laid over its bottom edge when visible. SelectContentViewModelV2 supplies the
 * selected rules, and ContentListViewModel applies them to produce the list, counts and loading
 * flag. ContentSelectionViewModel holds which items are selected, and ContentDisplayRulesViewModel
 * is narrowed to the same content types as SelectContentViewModelV2. The action bar's measured
 * height is fed back into ContentListScreen. Hiding the sheet or pressing close calls onExit.
 */
package com.galrotra.galrotra.content.contentlist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetState
import com.galrotra.galrotra.actionbuttons.widget.ui.ActionsWidget
import com.galrotra.galrotra.content.contentlist.filters.ContentDisplayRulesViewModel
import com.galrotra.galrotra.content.contentlist.filters.rules.toTypeFilterList
import com.galrotra.galrotra.content.contentlist.selection.ContentSelectionViewModel
import com.galrotra.galrotra.content.contentlist.selection.ui.ContentSelection
import com.galrotra.galrotra.content.contentlist.shared.ui.CloseButton
import com.galrotra.galrotra.content.contentlist.shared.ui.Header
import com.galrotra.galrotra.content.contentlist.shared.ui.ContentListScreen
import com.galrotra.galrotra.content.contentlist.shared.ui.Title
import com.galrotra.galrotra.content.contentlist.shared.ui.markupsListBottomSheetDetents
import com.galrotra.galrotra.content.contentlist.uses.markuplist.SelectContentViewModelV2
import com.galrotra.galrotra.content.contentlist.utils.dispatchEvent
import com.galrotra.yellowstone.ui.components.sheet.YSBottomSheetScaffold
import com.galrotra.yellowstone.ui.components.sheet.support.rememberYSBottomSheetState
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun ContentListMainContent(
    config: ContentListConfiguration,
    onExit: () -> Unit,
) {
    // The apply block sits in the composable body, so dispatchEvent runs on this view model each
    // time ContentListMainContent recomposes, not only when the view model is created.
    val selectContentViewModel = hiltViewModel<SelectContentViewModelV2>().apply {
        dispatchEvent(this)
    }
    val rulesState = selectContentViewModel.rules.collectAsStateWithLifecycle()
    // Only selectedRules is taken from the rules state. Each new value, compared by equality,
    // restarts the rules effect below.
    val rules = rulesState.value.selectedRules

    val filtersViewModel = hiltViewModel<ContentDisplayRulesViewModel>().apply {
        dispatchEvent(this)
    }

    // Keyed on Unit, so this runs once when the screen enters composition. A later change to
    // config.supportedTypes does not rerun it.
    LaunchedEffect(Unit) {
        // Limit both view models to the configured content types
        selectContentViewModel.setContentTypeFilter(
            config.supportedTypes.toTypeFilterList(),
        )
        filtersViewModel.setContentType(config.supportedTypes.toTypeFilterList())
    }

    val contentListViewModel = hiltViewModel<ContentListViewModel>()
    // When rules changes, Compose cancels the previous effect and starts this one again, so
    // ContentListViewModel always ends up with the latest selected rules.
    LaunchedEffect(rules) {
        contentListViewModel.applyRules(rules)
    }
    val contentListState = contentListViewModel.uiState.collectAsStateWithLifecycle()
    val contentSelectionViewModel = hiltViewModel<ContentSelectionViewModel>()
    val selectionState = contentSelectionViewModel.state.collectAsStateWithLifecycle()

    // Starts at 0.dp until the action bar is first measured. Nothing resets it when the bar is
    // hidden, so the last measured height remains.
    val actionBarHeight = remember {
        mutableStateOf(0.dp)
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The sheet opens at full height. confirmValueChange returns true for every target, so no
        // height change is refused. When the target is Hidden, onExit is called first.
        YSBottomSheetScaffold(
            sheetState = rememberYSBottomSheetState(
                initialHeight = YSBottomSheetHeight.Full,
                detentMapper = markupsListBottomSheetDetents,
                confirmValueChange = { sheetHeight ->
                    when (sheetHeight) {
                        YSBottomSheetHeight.Hidden -> {
                            onExit()
                        }

                        else -> Unit
                    }
                    true
                },
            ),
            sheetGesturesEnabled = true,
            sheetContent = {
                ContentSelection(
                    startInSelectionMode = config.startInSelectionMode,
                    contentListInfo = contentListState.value.contentListInfo,
                    onStartCustomExport = { selectContentViewModel.updateActionBar(selectionState.value) },
                )
                Column(
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // weight(1f) gives this column the height the outer column has left, so the
                    // list fills the sheet.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        ContentListScreen(
                            state = selectionState.value,
                            onContentListEvent = { contentEvent ->
                                selectContentViewModel.onItemEvent(contentEvent)
                                contentListViewModel.onEvent(contentEvent)
                            },
                            onItemSelectChange = { id: String, selected: Boolean ->
                                contentSelectionViewModel.select(
                                    id,
                                    selected,
                                )
                            },
                            actionBarHeight = actionBarHeight.value,
                            topBarTitle = {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(YellowstoneTheme.colors.backgroundPrimary),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    Title(title = config.title)
                                    CloseButton { onExit() }
                                }
                            },
                            topBarSelection = {
                                Header(
                                    size = contentListState.value.contentListInfo.contentList.size,
                                    filtered = contentListState.value.contentListInfo.filteredCount,
                                    unfiltered = contentListState.value.contentListInfo.unfilteredCount,
                                    displayFilterText = contentListState.value.loading,
                                )
                            },
                        )
                    }
                }
            },
        )
        // This reads the action bar state from SelectContentViewModelV2, the same view model that
        // receives its events below.
        val actionsWidgetState: ActionsWidgetState =
            selectContentViewModel.state.collectAsStateWithLifecycle().value.actionsWidgetState
        val density = LocalDensity.current

        // The bar is only composed while actionsVisible is true. While it is hidden, no size
        // callback runs and actionBarHeight keeps its old value.
        if (actionsWidgetState.actionsVisible) {
            Column(
                modifier = Modifier
                    .onSizeChanged { size: IntSize ->
                        actionBarHeight.value = with(density) { size.height.toDp() }
                    }
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Each action bar event goes only to selectContentViewModel.onActionBarEvent. The
                // other view models do not see it.
                ActionsWidget(
                    modifier = Modifier,
                    state = actionsWidgetState,
                    onEvent = { event ->
                        selectContentViewModel.onActionBarEvent(event)
                    },
                )
            }
        }
    }

}

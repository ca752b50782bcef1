/*
 * Builds the collapsed quick drawer of a layers bottom sheet: a caller-supplied upsell slot, a
 * horizontally scrolling carousel of layer sections, and a floating button that expands the sheet.
 * LayersQuickDrawer passes the basemap and combined-layer state to QuickDrawerHorizontalCarousel.
 * That function maps each non-null list into LayerSquareState values and draws it as a titled
 * section through LayersSectionHorizontal, LayersSectionHeader and LayersListHorizontal. The
 * caller owns the sheet state, the LazyListState and the CoroutineScope, so sheet expansion and
 * carousel scroll position live outside these functions. Layer selection goes back only through
 * the click handlers carried in each LayerSquareState.
 */
package com.galrotra.galrotra.layers.simple.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galrotra.galrotra.R
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.dimens
import com.galrotra.yellowstone.ui.components.button.YSButtonFloating
import com.galrotra.yellowstone.ui.components.button.YSButtonState
import com.galrotra.yellowstone.ui.components.button.YSIconContent
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Declared on ColumnScope so the button can use Modifier.align(CenterHorizontally). The inner
 * Column and the button are placed one after the other inside the caller's column.
 */
@Composable
fun ColumnScope.LayersQuickDrawer(
    sheetState: YSBottomSheetState,
    basemapSelectionState: BasemapSelectionState,
    combinedBasemapLayersState: CombinedBasemapLayersState,
    rowState: LazyListState,
    scope: CoroutineScope,
    upsellContent: @Composable () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Always invoked above the carousel. Whatever the caller passes, including an empty
        // lambda, takes the top slot.
        upsellContent()

        // Horizontally scrollable list of layer options section header + horizontal list of items.
        QuickDrawerHorizontalCarousel(
            basemapSelectionState,
            combinedBasemapLayersState,
            rowState,
        )
    }

    // This sits outside the inner Column, so it is centred in the caller's column below the
    // carousel.
    YSButtonFloating(
        modifier = Modifier.align(Alignment.CenterHorizontally),
        state = YSButtonState.ENABLED,
        text = stringResource(id = R.string.layer_fab_layer_options),
        iconContent = YSIconContent(
            painterResource(id = com.galrotra.ui.R.drawable.ic_filters_16),
            "",
        ),
    ) { // FAB onClick
        // expand runs inside scope.launch because the click lambda is not a coroutine. The job
        // belongs to the caller's scope and ends when that scope is cancelled.
        scope.launch { sheetState.expand() }
    }
}

/**
 * Row of squared shaped views containing a layer thumbnail image, label, and enabled state display.
 */
@Composable
private fun LayersListHorizontal(list: List<LayerSquareState>) {
    // A plain Row, not a lazy one, so every square in the list is composed at once. spacedBy adds
    // the small gap only between squares, not at the row's ends.
    Row(
        horizontalArrangement = Arrangement.spacedBy(BrandTheme.dimens.small),
        verticalAlignment = Alignment.Top,
    ) {
        list.forEach {
            // Each square receives its state object unchanged. Clicks reach the
            // layerToggleClickHandler stored in that state.
            LayerSquare(it)
        }
    }
}

/**
 * Section containing title + list of layers for [BasemapSelectionState] + [CombinedBasemapLayersState]
 */
@Composable
private fun LayersSectionHorizontal(
    @StringRes titleRes: Int,
    list: List<LayerSquareState>,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header sits above the squares, and both are aligned to the start.
        LayersSectionHeader(titleRes = titleRes)
        LayersListHorizontal(list)
    }
}

/**
 * Family of carousel drawers of horizontally scrollable layer selections.
 */
@Composable
private fun QuickDrawerHorizontalCarousel(
    basemapSelectionState: BasemapSelectionState,
    combinedBasemapLayersState: CombinedBasemapLayersState,
    rowState: LazyListState,
) {
    // Each section is a single lazy item, so the row scrolls whole sections. Using the caller's
    // rowState keeps the scroll position across recompositions. contentPadding adds a small inset
    // before the first section and after the last.
    LazyRow(
        modifier = Modifier.padding(bottom = BrandTheme.dimens.medium),
        state = rowState,
        contentPadding = PaddingValues(horizontal = BrandTheme.dimens.small),
    ) {
        // This section appears only when basemaps is non-null. An empty list still yields a header
        // with no squares.
        basemapSelectionState.basemaps?.let { basemaps ->
            item {
                LayersSectionHorizontal(
                    titleRes = R.string.basemap_section_heading,
                    list = basemaps.map {
                        // Basemap squares set no end label or lock flag, so those take
                        // LayerSquareState's defaults. The handler ignores its three arguments and
                        // always calls basemapButtonClickHandler(true).
                        LayerSquareState(
                            thumbnailDrawable = it.basemapDrawableRes,
                            start = it.chipLabelState.titleRes,
                            selected = it.chipLabelState.selected,
                            layerToggleClickHandler = { _, _, _ -> it.basemapButtonClickHandler(true) },
                        )
                    },
                )
                // Separates this section from whichever section comes next in the row.
                VerticalDivider()
            }
        }

        // Both the header id and the list must be non-null, or the whole section is skipped. The
        // !! reads inside the item lambda depend on this check.
        if (combinedBasemapLayersState.modeSpecificHeaderId != null &&
            combinedBasemapLayersState.modeSpecificLayersListState != null
        ) {
            item {
                LayersSectionHorizontal(
                    titleRes = combinedBasemapLayersState.modeSpecificHeaderId!!,
                    list = combinedBasemapLayersState.modeSpecificLayersListState!!.layers.map {
                        // Each layer's title goes in start and its abbreviated title in end. The
                        // same mapping is repeated in the three sections below.
                        LayerSquareState(
                            thumbnailDrawable = it.thumbnailDrawable,
                            start = it.title,
                            end = it.abbrTitle,
                            selected = it.isChecked,
                            isLocked = it.isLocked,
                            layerToggleClickHandler = it.layerToggleClickHandler,
                        )
                    },
                )
                VerticalDivider()
            }
        }

        // Shown under a fixed heading whenever the conditions list is non-null.
        if (combinedBasemapLayersState.conditionsLayersListState != null) {
            item {
                LayersSectionHorizontal(
                    titleRes = R.string.conditions_layers_section_heading,
                    list = combinedBasemapLayersState.conditionsLayersListState!!.layers.map {
                        LayerSquareState(
                            thumbnailDrawable = it.thumbnailDrawable,
                            start = it.title,
                            end = it.abbrTitle,
                            selected = it.isChecked,
                            isLocked = it.isLocked,
                            layerToggleClickHandler = it.layerToggleClickHandler,
                        )
                    },
                )
                VerticalDivider()
            }
        }

        // The cell coverage section follows the same rule as the conditions section: it is skipped
        // when its list is null.
        if (combinedBasemapLayersState.cellCoverageLayersListState != null) {
            item {
                LayersSectionHorizontal(
                    titleRes = R.string.cell_coverage_layers_section_heading,
                    list = combinedBasemapLayersState.cellCoverageLayersListState!!.layers.map {
                        LayerSquareState(
                            thumbnailDrawable = it.thumbnailDrawable,
                            start = it.title,
                            end = it.abbrTitle,
                            selected = it.isChecked,
                            isLocked = it.isLocked,
                            layerToggleClickHandler = it.layerToggleClickHandler,
                        )
                    },
                )
                VerticalDivider()
            }
        }

        // This is always the last section, so it has no trailing divider. When this list is null,
        // the previous section's divider ends the row.
        combinedBasemapLayersState.otherLayersListState?.let { otherLayersListState ->
            item {
                LayersSectionHorizontal(
                    titleRes = R.string.all_layers_section_heading,
                    list = otherLayersListState.layers.map {
                        LayerSquareState(
                            thumbnailDrawable = it.thumbnailDrawable,
                            start = it.title,
                            end = it.abbrTitle,
                            selected = it.isChecked,
                            isLocked = it.isLocked,
                            layerToggleClickHandler = it.layerToggleClickHandler,
                        )
                    },
                )
            }
        }
    }
}

/**
 * Fixed at 1dp wide and 68dp tall, so it does not stretch with a section's height. The large top
 * padding pushes it down inside its item.
 */
@Composable
private fun VerticalDivider() {
    Divider(
        modifier = Modifier
            .padding(
                start = BrandTheme.dimens.medium,
                top = BrandTheme.dimens.large,
                end = BrandTheme.dimens.medium,
            )
            .width(1.dp)
            .height(68.dp)
            .background(YellowstoneTheme.colors.dividerBase),
    )
}

@Composable
private fun LayersSectionHeader(@StringRes titleRes: Int) {
    // The title is resolved from the resource id at composition time and drawn in the secondary
    // text colour with a slight start inset.
    Text(
        text = stringResource(id = titleRes),
        modifier = Modifier.padding(
            start = BrandTheme.dimens.xxsmall,
            bottom = BrandTheme.dimens.xsmall,
        ),
        color = YellowstoneTheme.colors.textSecondary,
        style = YellowstoneTheme.typography.textSubtitle3,
    )
}

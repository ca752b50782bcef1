package com.galrotra.galrotra.layers.simple.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galrotra.galrotra.marketing.MarketingEvent.LayerToggled
import com.galrotra.galrotra.variantconfig.VariantConfigContract.LayerType

/**
 * Toggles a layer: its title, whether it is on before the tap, and where the tap came from.
 */
typealias LayerToggleClickHandler = (Int, Boolean, LayerToggled.ToggledFrom) -> Unit

/** The quick drawer's basemaps section; null [basemaps] leaves it out. */
data class BasemapSelectionState(
    val basemaps: List<BasemapButtonState>?,
)

/** A layer of one of the quick drawer's sections: its picture, full and short titles and state. */
data class LayerItemState(
    @DrawableRes val thumbnailDrawable: Int,
    @StringRes val title: Int,
    @StringRes val abbrTitle: Int? = null,
    val isChecked: Boolean,
    val isLocked: Boolean = false,
    val layerToggleClickHandler: LayerToggleClickHandler,
)

/** The layers of one section of the quick drawer, in their order. */
data class LayersListState(
    val layers: List<LayerItemState>,
)

/**
 * The quick drawer's layer sections after the basemaps: the map mode's own (shown with its
 * heading [modeSpecificHeaderId]), conditions, cell coverage and all other layers; a null section
 * is left out.
 */
data class CombinedBasemapLayersState(
    @StringRes val modeSpecificHeaderId: Int? = null,
    val modeSpecificLayersListState: LayersListState? = null,
    val conditionsLayersListState: LayersListState? = null,
    val cellCoverageLayersListState: LayersListState? = null,
    val otherLayersListState: LayersListState? = null,
)

/** A square of the quick drawer: a layer's picture, its titles at the [start] and [end], on or off. */
data class LayerSquareState(
    @DrawableRes val thumbnailDrawable: Int,
    @StringRes val start: Int,
    @StringRes val end: Int? = null,
    val selected: Boolean,
    val isLocked: Boolean = false,
    val layerToggleClickHandler: LayerToggleClickHandler,
)

/**
 * One layer's details card: the layer, whether it is on and locked, the membership it needs (a
 * chip label) and the card's toggle and back handlers.
 */
data class CombinedLayerDetailsState(
    val layer: LayerType,
    val isChecked: Boolean,
    val isLocked: Boolean = false,
    @StringRes val requiredSubscription: Int? = null,
    val layerToggleClickHandler: LayerToggleClickHandler,
    val backClickHandler: () -> Unit,
)

/*
 * Bundles what the basemap select sheet needs: an index for the map mode plus the lists of basemap
 * selection states and imagery states.
 */
package com.galrotra.galrotra.basemaps.lms.ui.state

import com.galrotra.galrotra.basemaps.lms.ui.imagery.state.BasemapImageryState
import com.galrotra.galrotra.basemaps.lms.ui.selection.state.BasemapSelectionState

data class LmsBasemapSelectSheetState(
    val mapModeIndex: Int,
    val basemapSelections: List<BasemapSelectionState>,
    val imageries: List<BasemapImageryState>
)

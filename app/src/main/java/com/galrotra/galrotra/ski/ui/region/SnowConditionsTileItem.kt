/*
 * Renders one snotel tile of a lazy list by index, passing the basic-user flag into the tile state
 * and handing the tapped item to the click callback.
 */
package com.galrotra.galrotra.ski.ui.region

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.galrotra.backcountry.ski.ui.custom.tile.SnotelTile
import com.galrotra.backcountry.ski.ui.custom.tile.state.SnotelTileState
import com.galrotra.backcountry.ski.ui.model.SnotelPreviewData

class SnowConditionsTileItem(
    private val items: List<SnotelPreviewData>,
    private val isBasicUser: Boolean,
    private val onSnotelClicked: (SnotelPreviewData) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, or the lookup throws. The scope parameter is not used.
        val item = items[index]
        SnotelTile(
            state = SnotelTileState.ShowData(
                item,
                isBasicUser,
            ),
            onClick = { onSnotelClicked(item) },
        )
    }
}

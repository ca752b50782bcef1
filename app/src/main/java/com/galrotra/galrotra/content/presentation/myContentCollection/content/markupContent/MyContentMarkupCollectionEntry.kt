/*
 * Groups the per-kind markup rows into one My Content section that draws them stacked in a Column.
 */
package com.galrotra.galrotra.content.presentation.myContentCollection.content.markupContent

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.content.presentation.contentcollection.content.LinesMyContentRowEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.MarkupMyContentRowEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.RoutesMyContentRowEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.TracksMyContentRowEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.WaypointsMyContentRowEntry
import com.galrotra.galrotra.content.presentation.myContentCollection.content.MyContentEntry
import javax.inject.Inject

/** My Content's markup type rows, one a kind (a kind with no markups shows no row). */
class MyContentMarkupCollectionEntry @Inject constructor() : MyContentEntry {
    /**
     * Built once for each instance of this entry, in a fixed order: waypoints, routes, tracks,
     * lines, then areas through the generic markup row.
     */
    private val rows = listOf(
        WaypointsMyContentRowEntry(), RoutesMyContentRowEntry(), TracksMyContentRowEntry(),
        LinesMyContentRowEntry(), MarkupMyContentRowEntry(MarkupType.AREA),
    )

    @Composable
    override operator fun invoke(modifier: Modifier) {
        // The caller's modifier applies to the column only, and each row gets a bare Modifier.
        Column(modifier) { rows.forEach { it(Modifier) } }
    }
}

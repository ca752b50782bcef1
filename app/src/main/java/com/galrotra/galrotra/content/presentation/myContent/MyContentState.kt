/*
 * Immutable snapshot of the content screen: collections with their loading flag, markup types,
 * header subtext, feature toggles, view-all visibility, import state and route count. The defaults
 * describe an empty screen that is not loading and shows the view-all button.
 */
package com.galrotra.galrotra.content.presentation.myContent

import com.galrotra.common.StringWrapper
import com.galrotra.common.wrap
import com.galrotra.galrotra.content.collections.ContentCollectionDisplay
import com.galrotra.galrotra.content.collections.MarkupTypeDisplay
import com.galrotra.galrotra.gpx.ImportState

internal data class MyContentState(
    val collections: List<ContentCollectionDisplay> = listOf(),
    val collectionsLoading: Boolean = false,
    val markupTypes: List<MarkupTypeDisplay> = listOf(),
    val collectionsHeaderSubtext: StringWrapper = "".wrap(),
    val nearbyShareEnabled: Boolean = false,
    val offroadImportExportEnabled: Boolean = false,
    val collectionsViewAllButtonVisibility: Boolean = true,
    val importState: ImportState = ImportState.DEFAULT,
    val routeCount: Int = 0,
)

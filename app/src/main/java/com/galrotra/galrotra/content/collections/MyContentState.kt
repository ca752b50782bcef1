/*
 * Holds immutable display state for collections, markup types, header subtext, feature flags,
 * import status and a route count, with a default for every field so an empty state needs no
 * arguments. Each extension returns a copy with one field replaced and the rest kept, so updates
 * can be chained without changing the original.
 */
package com.galrotra.galrotra.content.collections

import com.galrotra.common.StringWrapper
import com.galrotra.common.wrap
import com.galrotra.galrotra.gpx.ImportState
import com.galrotra.galrotra.gpx.ImportUi

data class MyContentState(
    val collections: List<ContentCollectionDisplay> = emptyList(),
    val collectionsLoading: Boolean = false,
    val markupTypes: List<MarkupTypeDisplay> = emptyList(),
    val collectionsHeaderSubtext: StringWrapper = "".wrap(),
    val nearbyShareEnabled: Boolean = false,
    val offroadImportExportEnabled: Boolean = false,
    val collectionsViewAllButtonVisibility: Boolean = true,
    val importState: ImportUi = ImportUi(ImportState.DEFAULT),
    val routeCount: Int = 0
)

fun MyContentState.withCollections(
    collections: List<ContentCollectionDisplay>
) = copy(collections = collections)

fun MyContentState.withViewAllVisibility(
    visible: Boolean
) = copy(collectionsViewAllButtonVisibility = visible)

fun MyContentState.withCollectionsSubtext(
    text: StringWrapper
) = copy(collectionsHeaderSubtext = text)

fun MyContentState.withMarkupTypes(
    types: List<MarkupTypeDisplay>
) = copy(markupTypes = types)

fun MyContentState.withRouteCount(
    routeCount: Int
) = copy(routeCount = routeCount)

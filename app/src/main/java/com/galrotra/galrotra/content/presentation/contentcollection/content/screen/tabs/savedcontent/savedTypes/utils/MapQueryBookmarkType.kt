/*
 * Sealed hierarchy of bookmark kinds; its one subtype wraps a route that may be null.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils

import com.galrotra.supergraph.fragment.RichContentPlaceModel

sealed class MapQueryBookmarkType {

    data class RouteTypeBookmarkType(val route: RichContentPlaceModel.Route?) : MapQueryBookmarkType()
}

/*
 * Works out where the map camera should point to show shared content. invoke takes the markups and
 * routes from one of two places: the new entities of a collection that is the payload's first
 * item, or otherwise the whole payload. getEnvelopeForMarkupsAndRoutes merges their extents into
 * one latitude/longitude envelope. invoke then enlarges that envelope to a minimum area around its
 * centre and wraps it as camera bounds with extra bottom padding. When no markups or routes are
 * found, the result is null, so callers must handle having no camera target.
 */
package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.getMeasuredEnvelopeAroundPoint
import com.galrotra.map.ONXCameraPadding
import com.galrotra.map.ONXCameraPosition
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.domain.ShareableContent
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableCollection
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableMarkup
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableRoute
import com.galrotra.galrotra.sharing.util.getMarkups
import com.galrotra.galrotra.sharing.util.getRoutes
import com.galrotra.routing.domain.model.Route
import kotlin.math.max
import kotlin.math.min

class GetCameraPositionForSharePayloadUseCase {
    operator fun invoke(payload: SharePayload): ONXCameraPosition? {
        // first() throws if payload.content is empty, so the payload must hold at least one item.
        val firstShareableContent: ShareableContent = payload.content.first()
        val (markups, routes) = if (firstShareableContent is ShareableCollection) {
            // Path taken when creating a collection during share
            firstShareableContent.newEntities
                ?.let {
                    // Only ShareableMarkup and ShareableRoute entities are kept and other types
                    // are dropped; a null newEntities gives two empty lists and so a null result.
                    Pair(
                        it.filterIsInstance<ShareableMarkup>().map { shareMarkup -> shareMarkup.markup },
                        it.filterIsInstance<ShareableRoute>()
                            .map { route -> route.routeDescAndRoute.route },
                    )
                } ?: Pair(emptyList(), emptyList())
        } else {
            // Path taken when _not_ creating a collection during share
            Pair(payload.getMarkups(), payload.getRoutes())
        }

        // Null only when both lists are empty.
        val envelope = getEnvelopeForMarkupsAndRoutes(markups, routes)

        // A comparison envelope is built around the centre of the combined bounds, and whichever
        // of the two covers more square metres is used, so tiny or zero-area content is framed by
        // the larger comparison envelope instead.
        return envelope?.let { env ->
            val minimumEnv = getMeasuredEnvelopeAroundPoint(env.toBoundingBox().center, 0.1, 1.0)
            // ensure envelope is bigger than minimum area
            val finalEnvelope =
                if (minimumEnv.toPolygon().getAreaInSquareMeters() > env.toPolygon().getAreaInSquareMeters()) {
                    // The comparison is strict, so on equal areas the content envelope itself is
                    // kept.
                    minimumEnv
                } else {
                    env
                }

            ONXCameraPosition.Bounds(
                bounds = finalEnvelope,
                padding = ONXCameraPadding.defaultWithAdjustment(
                    bottomAdjustment = 0.5,
                ),
            )
        }
    }

    /**
     * Route bounds are read as two [longitude, latitude] corners, lower-left at index 0 and
     * upper-right at index 1, while markups supply their own edge values; the "Width" values are
     * longitudes and the "Height" values latitudes. For example, routes with bounds
     * [[10,50],[11,51]] and [[9,52],[12,53]] give lowerLeft (lat 50, lon 9) and upperRight (lat
     * 53, lon 12).
     */
    private fun getEnvelopeForMarkupsAndRoutes(markups: List<Markup>, routes: List<Route>): ONXEnvelope? {
        return if (markups.isEmpty() && routes.isEmpty()) {
            // Nothing to build envelope around
            null
        } else if (markups.isEmpty()) {
            // The empty checks above come first because minOf and maxOf throw on an empty list;
            // each branch only reduces lists known to be non-empty.
            val minWidth = routes.minOf { route -> route.bounds[0][0].toDouble() }
            val maxWidth = routes.maxOf { route -> route.bounds[1][0].toDouble() }
            val maxHeight = routes.maxOf { route -> route.bounds[1][1].toDouble() }
            val minHeight = routes.minOf { route -> route.bounds[0][1].toDouble() }

            ONXEnvelope(
                lowerLeft = ONXPoint(latitude = minHeight, longitude = minWidth),
                upperRight = ONXPoint(latitude = maxHeight, longitude = maxWidth),
            )
        } else if (routes.isEmpty()) {
            val minWidth = markups.minOf { it.leftLongitude }
            val maxWidth = markups.maxOf { it.rightLongitude }
            val maxHeight = markups.maxOf { it.topLatitude }
            val minHeight = markups.minOf { it.bottomLatitude }

            ONXEnvelope(
                lowerLeft = ONXPoint(latitude = minHeight, longitude = minWidth),
                upperRight = ONXPoint(latitude = maxHeight, longitude = maxWidth),
            )
        } else {
            // Begin with markups
            val mMaxHeight = markups.maxOf { it.topLatitude }
            val mMinHeight = markups.minOf { it.bottomLatitude }
            val mMaxWidth = markups.maxOf { it.rightLongitude }
            val mMinWidth = markups.minOf { it.leftLongitude }

            // Then routes
            val rMinWidth = routes.minOf { route -> route.bounds[0][0].toDouble() }
            val rMaxWidth = routes.maxOf { route -> route.bounds[1][0].toDouble() }
            val rMaxHeight = routes.maxOf { route -> route.bounds[1][1].toDouble() }
            val rMinHeight = routes.minOf { route -> route.bounds[0][1].toDouble() }

            // Now get most expansive coords from markups and routes
            val maxHeight = max(mMaxHeight, rMaxHeight)
            val minHeight = min(mMinHeight, rMinHeight)
            val minWidth = min(mMinWidth, rMinWidth)
            val maxWidth = max(mMaxWidth, rMaxWidth)

            ONXEnvelope(
                lowerLeft = ONXPoint(latitude = minHeight, longitude = minWidth),
                upperRight = ONXPoint(latitude = maxHeight, longitude = maxWidth),
            )
        }
    }

    companion object
}

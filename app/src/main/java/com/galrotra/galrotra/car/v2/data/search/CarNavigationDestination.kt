package com.galrotra.galrotra.car.v2.data.search

import com.mapbox.geojson.Point
import com.galrotra.supergraph.SearchQuery

data class CarNavigationDestination(
    val address: String,
    val destination: Point,
    val title: String
){
    companion object {
        /**
         * Returns null when the node has no generic search item or that item has no point. A
         * missing county name becomes an empty address, not null.
         */
        fun fromSearchQueryNodeOrNull(node: SearchQuery.Node): CarNavigationDestination? {
            return node.item?.onGenericSearchItem?.let { item ->
                item.point?.let { point ->
                    CarNavigationDestination(
                        address = node.countyName ?: "",
                        destination = point,
                        title = item.name.orEmpty()
                    )
                }
            }
        }

        fun fromPhone(point: Point?, address: String, title: String): CarNavigationDestination {
            // A null point falls back to longitude 0.0, latitude 0.0 rather than failing, so the
            // result always has a destination.
            val destination = point ?: Point.fromLngLat(
                0.0,
                0.0
            )
            return CarNavigationDestination(
                address = address,
                destination = destination,
                title = title
            )
        }

        fun fromNearbyContent(contentType: String, contentName: String, point: Point): CarNavigationDestination {
            // The content type fills the address field, so it is shown where an address would be.
            return CarNavigationDestination(
                address = contentType,
                destination = point,
                title = contentName
            )
        }
    }
}

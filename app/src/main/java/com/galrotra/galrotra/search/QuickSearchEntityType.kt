/*
 * Names the two route kinds that a quick search toggle can target.
 */
package com.galrotra.galrotra.search

enum class QuickSearchEntityType {
    HIKE_ROUTE,
    OFFROAD_ROUTE
}

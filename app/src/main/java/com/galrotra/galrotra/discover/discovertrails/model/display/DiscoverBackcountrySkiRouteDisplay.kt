package com.galrotra.galrotra.discover.discovertrails.model.display

import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.common.units.UnitSystem
import com.galrotra.supergraph.type.SnowRoutePurpose

/** A ski touring route's card: the route (its id and its place's), its terrain figures in metres. */
data class DiscoverBackcountrySkiRouteDisplay(
    val id: String,
    val richContentPlaceId: String,
    val name: String?,
    val purpose: SnowRoutePurpose,
    val atesRating: Int?,
    val length: Double?,
    val elevationGain: Double?,
    val elevationLoss: Double?,
    val slopeMax: Double?,
    val origin: Origin,
    val unitSystem: UnitSystem,
) : DiscoverDisplay

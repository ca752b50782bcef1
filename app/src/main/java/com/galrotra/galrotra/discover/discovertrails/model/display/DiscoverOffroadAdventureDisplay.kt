/*
 * Immutable data for one offroad adventure card: a place preview, optional thumbnail, distance
 * text, whole-number time and rating, and the origin.
 */
package com.galrotra.galrotra.discover.discovertrails.model.display

import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQueryDiscoverOrigin
import com.galrotra.supergraph.fragment.RichContentPlacePreview

/**
 * No field has a default, so callers must supply all six. Time here is an Int, while the
 * back-country card's time is a Double.
 */
data class DiscoverOffroadAdventureDisplay (
    val place: RichContentPlacePreview,
    val thumbnail: Any?,
    val distance: String?,
    val time: Int?,
    val rating: Int?,
    val origin: FeatureQueryDiscoverOrigin
) : DiscoverDisplay

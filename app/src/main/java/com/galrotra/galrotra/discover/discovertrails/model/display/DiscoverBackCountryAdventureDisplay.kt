/*
 * Immutable data for one back-country adventure card, one of the DiscoverDisplay variants. It
 * pairs a place preview with optional thumbnail, time, difficulty, distance, elevation and snow
 * figures, plus the discovery origin.
 */
package com.galrotra.galrotra.discover.discovertrails.model.display

import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQueryDiscoverOrigin
import com.galrotra.supergraph.fragment.RichContentPlacePreview

/**
 * isMultiquery is private, so it shows outside only through the generated equals, hashCode,
 * toString and copy. isLocalExpertClassic is nullable yet defaults to false.
 */
data class DiscoverBackCountryAdventureDisplay(
    val place: RichContentPlacePreview,
    val thumbnail: Any?,
    val time: Double?,
    val difficulty: String?,
    val distance: String?,
    val elevationGain: String?,
    val elevationLoss: String?,
    val snowActivity: Int?,
    val isLocalExpertClassic: Boolean? = false,
    val origin: FeatureQueryDiscoverOrigin,
    private val isMultiquery: Boolean = false
) : DiscoverDisplay

package com.galrotra.backcountry.ski.domain

import com.galrotra.backcountry.common.domain.getAttributorIcon
import com.galrotra.backcountry.ski.ui.model.SkiTourPublisherPreviewData
import com.galrotra.supergraph.fragment.BackcountryGuidePreviewModel
import com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModel

/** The publisher's preview: its name (empty when it has none) and its icon. */
fun BackcountryPublisherPreviewModel.toSkiTourPublisherPreviewData() = SkiTourPublisherPreviewData(
    name = name.orEmpty(),
    icon = getAttributorIcon(),
)

/** A guide previews as its publisher, under the guide's name when the publisher has none. */
fun BackcountryGuidePreviewModel.toSkiTourPublisherPreviewData(): SkiTourPublisherPreviewData {
    val publisherModel = publisher?.backcountryPublisherPreviewModel
    return SkiTourPublisherPreviewData(
        name = publisherModel?.name ?: name.orEmpty(),
        icon = publisherModel.getAttributorIcon(),
    )
}

/*
 * Maps fetched photo fragments to TrailCameraPhoto domain objects, and invoke applies transform to
 * each item in order.
 */
package com.galrotra.hunt.trailcameras

import com.galrotra.supergraph.fragment.TrailCameraPhotoModel
import java.time.LocalDateTime
import kotlinx.collections.immutable.toPersistentList

class TrailCameraPhotoTransformer() {
    /**
     * Transforms [TrailCameraPhotoModel] to the corresponding [TrailCameraPhoto] domain models.
     */
    fun invoke(trailCameraPhotoModels: List<TrailCameraPhotoModel>): List<TrailCameraPhoto> =
        trailCameraPhotoModels.map { transform(it) }

    /**
     * A missing camera id or content URL becomes an empty string, and null tags are dropped. The
     * local capture time is reparsed from its string form into a LocalDateTime and stays null when
     * absent.
     */
    fun transform(trailCameraPhotoModel: TrailCameraPhotoModel) =
        TrailCameraPhoto(
            id = trailCameraPhotoModel.id,
            cameraId = trailCameraPhotoModel.trailCamera?.id.orEmpty(),
            tags = trailCameraPhotoModel.tags?.mapNotNull { it?.tag }.orEmpty().toPersistentList(),
            contentUrl = trailCameraPhotoModel.contentUrl.orEmpty(),
            capturedAt = trailCameraPhotoModel.capturedAtLocal?.let { LocalDateTime.parse(it.toString()) },
            uploadedAt = trailCameraPhotoModel.uploadedAt
        )
}

package com.galrotra.galrotra.trailcameras

import com.galrotra.supergraph.fragment.TrailCameraPhotoModel
import `j$`.time.LocalDateTime

class TrailCameraPhotoTransformer
{
    fun invoke(trailCameraPhotoModels: List<TrailCameraPhotoModel>): List<TrailCameraPhoto> {
        return trailCameraPhotoModels.map { transform(it) }
    }

    fun transform(trailCameraPhotoModel: TrailCameraPhotoModel): TrailCameraPhoto {
        return TrailCameraPhoto(
            id = trailCameraPhotoModel.id,
            trailCameraID = trailCameraPhotoModel.trailCamera?.id ?: "",
            contentUrl = trailCameraPhotoModel.contentUrl ?: "",
            capturedAtLocal = trailCameraPhotoModel.capturedAtLocal?.let { LocalDateTime.parse(it.toString()) },
            uploadedAtUTC = trailCameraPhotoModel.uploadedAt
        )
    }

}

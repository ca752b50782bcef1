package com.galrotra.hunt.trailcameras.ui

import androidx.paging.PagingData

import com.galrotra.hunt.trailcameras.read.MetaData
import com.galrotra.yellowstone.ui.layouts.PhotoAndMetaData

import kotlinx.coroutines.flow.Flow

/**
 * A data class holding the photos pager and the initially selected photo.
 */
data class TrailCamerasPhotosState(
    val photosPager: Flow<PagingData<PhotoAndMetaData<MetaData>>>,
    val initiallySelectedPhotoID: String?,
)

package com.galrotra.galrotra.markups.photos

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/** Hands [onCount] how many of [photos] still wait for their upload, once [owner] is started. */
fun observeCountOfPendingPhotoUploads(photos: List<PhotoModel>, owner: LifecycleOwner, onCount: (Int) -> Unit) {
    MutableLiveData(photos.count { it.uploadStatus == PhotoModel.UploadStatus.PENDING }).observe(owner) { onCount(it) }
}

package com.galrotra.galrotra.utils

import androidx.fragment.app.Fragment
import com.galrotra.galrotra.markups.photos.PhotoDialogFragment
import com.galrotra.galrotra.markups.photos.PhotoDialogRepository

private const val PHOTO_DIALOG_TAG = "PhotoDialogFragment"

/** This markup screen's photo dialog; null until [loadPhotoDialogFragment] has added it. */
val Fragment.photoDialogFragment: PhotoDialogFragment?
    get() = childFragmentManager.findFragmentByTag(PHOTO_DIALOG_TAG) as? PhotoDialogFragment

/** Adds the photo dialog to this markup screen, once; a new one starts with no photo taken. */
fun Fragment.loadPhotoDialogFragment() {
    if (photoDialogFragment == null) {
        PhotoDialogRepository.clear()
        childFragmentManager.beginTransaction().add(PhotoDialogFragment(), PHOTO_DIALOG_TAG).commitNow()
    }
}

package com.galrotra.galrotra.markups.photos

import android.net.Uri
import androidx.lifecycle.MutableLiveData

/**
 * The last photo the photo dialog took with the camera or picked from the gallery.
 */
object PhotoDialogRepository {
    val photoUriFromCamera: MutableLiveData<Uri?> = MutableLiveData(null)
    val photoUriFromGallery: MutableLiveData<Uri?> = MutableLiveData(null)

    /** Forgets the last photo, for a new markup screen. */
    fun clear() {
        photoUriFromCamera.value = null
        photoUriFromGallery.value = null
    }
}

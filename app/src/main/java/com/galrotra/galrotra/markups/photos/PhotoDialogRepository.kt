package com.galrotra.galrotra.markups.photos

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The last photo the photo dialog took with the camera or picked from the gallery.
 */
object PhotoDialogRepository {
    val photoUriFromCamera: LiveData<Uri?> = MutableLiveData(null)
    val photoUriFromGallery: LiveData<Uri?> = MutableLiveData(null)
}

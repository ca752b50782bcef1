/*
 * Lets the user add a photo from the camera or the gallery. The resulting content Uri goes out
 * through PhotoDialogRepository's live data; nothing returns it to a caller. The camera path first
 * reserves an empty MediaStore image entry whose Uri the camera app writes into. That Uri survives
 * recreation through the saved state, and the entry is deleted again when the capture is
 * cancelled.
 */
package com.galrotra.galrotra.markups.photos

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.utils.getApiComponent
import galrotra.hunt.R
import javax.inject.Inject

/**
 * A markup's photo dialog: kept, without a view of its own, among its markup screen's child
 * fragments. [show] offers the camera or the gallery; the photo taken or picked goes to
 * [PhotoDialogRepository], where the screen's view model takes it. The graph gives it the viewer.
 */
class PhotoDialogFragment : DialogFragment() {
    @Inject lateinit var viewerRepository: ViewerRepository

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs on attach, so viewerRepository can be read only from then on.
        requireActivity().application.getApiComponent().inject(this)
    }

    /** Where the camera writes the photo being taken. */
    private var cameraUri: Uri? = null

    init {
        // With showsDialog false the fragment opens no window of its own; show() builds a separate
        // AlertDialog instead.
        showsDialog = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the camera Uri when the fragment is recreated while the camera app is open.
        // Without it a returned capture would find cameraUri null and be dropped.
        cameraUri = savedInstanceState?.getParcelable(KEY_CAMERA_URI)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_CAMERA_URI, cameraUri)
    }

    fun show() {
        // Does nothing while the fragment is not attached to a context.
        val context = context ?: return
        AlertDialog.Builder(context)
            .setTitle(R.string.photo_dialog_title)
            .setItems(arrayOf(getString(R.string.photo_dialog_take_photo), getString(R.string.photo_dialog_choose_photo))) { _, which ->
                if (which == 0) takePhoto() else choosePhoto()
            }
            .show()
    }

    private fun takePhoto() {
        // Inserting empty ContentValues creates a blank image entry; its Uri is where the camera
        // is told to save.
        cameraUri = requireContext().contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
        startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri), REQUEST_CAMERA)
    }

    private fun choosePhoto() {
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            // A cancelled capture deletes the blank entry takePhoto inserted, so no empty image
            // stays in the media store. A cancelled gallery pick has nothing to undo.
            if (requestCode == REQUEST_CAMERA) cameraUri?.let { context?.contentResolver?.delete(it, null, null) }
            return
        }
        when (requestCode) {
            // The camera result carries no Uri, so the stored cameraUri is published. The gallery
            // returns its Uri in data.
            REQUEST_CAMERA -> cameraUri?.let { PhotoDialogRepository.photoUriFromCamera.value = it }
            REQUEST_GALLERY -> data?.data?.let { PhotoDialogRepository.photoUriFromGallery.value = it }
        }
    }

    private companion object {
        /**
         * These codes tell the two results apart in onActivityResult.
         */
        const val REQUEST_CAMERA = 31
        const val REQUEST_GALLERY = 32
        const val KEY_CAMERA_URI = "camera_uri"
    }
}

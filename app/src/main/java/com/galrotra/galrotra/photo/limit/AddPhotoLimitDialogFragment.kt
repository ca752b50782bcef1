package com.galrotra.galrotra.photo.limit

import androidx.fragment.app.DialogFragment
import com.galrotra.galrotra.account.ViewerRepository
import javax.inject.Inject

/** The photo limit dialog: the graph gives it the viewer. */
class AddPhotoLimitDialogFragment : DialogFragment() {
    @Inject lateinit var viewerRepository: ViewerRepository
}

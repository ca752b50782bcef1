package com.galrotra.galrotra.markups.photos

import androidx.fragment.app.DialogFragment
import com.galrotra.galrotra.account.ViewerRepository
import javax.inject.Inject

/** A markup's photo dialog: the graph gives it the viewer. */
class PhotoDialogFragment : DialogFragment() {
    @Inject lateinit var viewerRepository: ViewerRepository
}

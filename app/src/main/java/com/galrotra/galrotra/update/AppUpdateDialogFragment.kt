package com.galrotra.galrotra.update

import androidx.fragment.app.DialogFragment
import com.galrotra.galrotra.account.ViewerRepository
import javax.inject.Inject

/** The app update dialog: the graph gives it the viewer. */
class AppUpdateDialogFragment : DialogFragment() {
    @Inject lateinit var viewerRepository: ViewerRepository
}

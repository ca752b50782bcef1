package com.galrotra.galrotra.markups.photos

import android.content.Context
import androidx.fragment.app.DialogFragment
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.utils.getApiComponent
import javax.inject.Inject

/** A markup's photo dialog: the graph gives it the viewer. */
class PhotoDialogFragment : DialogFragment() {
    @Inject lateinit var viewerRepository: ViewerRepository

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().application.getApiComponent().inject(this)
    }
}

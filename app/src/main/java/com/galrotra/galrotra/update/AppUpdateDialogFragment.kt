/*
 * A dialog fragment that gets its ViewerRepository by field injection when it is attached.
 */
package com.galrotra.galrotra.update

import android.content.Context
import androidx.fragment.app.DialogFragment
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.utils.getApiComponent
import javax.inject.Inject

/** The app update dialog: the graph gives it the viewer. */
class AppUpdateDialogFragment : DialogFragment() {
    @Inject lateinit var viewerRepository: ViewerRepository

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injecting in onAttach fills the field before onCreate, and requireActivity succeeds once
        // the fragment is attached.
        requireActivity().application.getApiComponent().inject(this)
    }
}

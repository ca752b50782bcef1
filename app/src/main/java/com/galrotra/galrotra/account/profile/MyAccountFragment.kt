/*
 * Fills the viewer repository from the application's API component in onAttach, which runs before
 * the fragment's create and view callbacks, so they can read it.
 */
package com.galrotra.galrotra.account.profile

import android.content.Context
import androidx.fragment.app.Fragment
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.utils.getApiComponent
import javax.inject.Inject

/** The my account screen: the graph gives it the viewer. */
class MyAccountFragment : Fragment() {
    @Inject lateinit var viewerRepository: ViewerRepository

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().application.getApiComponent().inject(this)
    }
}

/*
 * A fragment whose viewer repository and synchronizer are injected from the app's API component
 * when it attaches; newInstance creates it.
 */
package com.galrotra.galrotra.layers

import android.content.Context
import com.galrotra.galrotra.BaseFragment
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.utils.getApiComponent
import javax.inject.Inject

/** My layers: the graph gives it the viewer and the synchronizer. */
class MyLayersFragment : BaseFragment() {
    /**
     * Both fields are set in onAttach; reading either before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var viewerRepository: ViewerRepository
    @Inject lateinit var synchronizer: Synchronizer

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injected after super.onAttach, so both fields can be used from onAttach onward.
        requireActivity().application.getApiComponent().inject(this)
    }

    companion object {
        /**
         * Returns a fresh fragment with no arguments.
         */
        fun newInstance() = MyLayersFragment()
    }
}

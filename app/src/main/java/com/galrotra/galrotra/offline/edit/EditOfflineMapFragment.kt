package com.galrotra.galrotra.offline.edit

import android.content.Context
import com.galrotra.galrotra.BaseFragment
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.utils.getApiComponent
import javax.inject.Inject

/** The edit offline map screen: the graph gives it the viewer. */
class EditOfflineMapFragment : BaseFragment() {
    @Inject lateinit var viewerRepository: ViewerRepository

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().application.getApiComponent().inject(this)
    }
}

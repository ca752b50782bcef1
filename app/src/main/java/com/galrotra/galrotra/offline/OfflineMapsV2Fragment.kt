package com.galrotra.galrotra.offline

import android.content.Context
import com.galrotra.galrotra.BaseFragment
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.utils.getApiComponent
import javax.inject.Inject

/** The offline maps list (version 2): the graph gives it the viewer. */
class OfflineMapsV2Fragment : BaseFragment() {
    @Inject lateinit var viewerRepository: ViewerRepository

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().application.getApiComponent().inject(this)
    }
}

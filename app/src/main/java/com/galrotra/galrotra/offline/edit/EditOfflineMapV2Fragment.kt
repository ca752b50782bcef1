package com.galrotra.galrotra.offline.edit

import android.content.Context
import com.galrotra.galrotra.BaseFragment
import com.galrotra.galrotra.utils.getApiComponent

/** The edit offline map screen (version 2): the graph gives it only the view model factory. */
class EditOfflineMapV2Fragment : BaseFragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().application.getApiComponent().inject(this)
    }
}

package com.galrotra.galrotra.account.profile

import android.content.Context
import com.galrotra.galrotra.BaseFragment
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.utils.getApiComponent
import javax.inject.Inject

/** The connected accounts screen: the graph gives it the API, the synchronizer and the viewer. */
class ConnectedAccountsFragment : BaseFragment() {
    @Inject lateinit var xgpsAPI: XgpsAPI
    @Inject lateinit var synchronizer: Synchronizer
    @Inject lateinit var viewerRepository: ViewerRepository

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().application.getApiComponent().inject(this)
    }
}

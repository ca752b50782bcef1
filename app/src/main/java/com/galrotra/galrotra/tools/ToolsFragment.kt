package com.galrotra.galrotra.tools

import android.content.Context
import com.galrotra.galrotra.BaseFragment
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.utils.getApiComponent
import javax.inject.Inject

/** The tools screen: the graph gives it the viewer, the synchronizer, the settings and the feature flags. */
class ToolsFragment : BaseFragment() {
    @Inject lateinit var viewerRepository: ViewerRepository
    @Inject lateinit var synchronizer: Synchronizer
    @Inject lateinit var employeeSettings: EmployeeSettings
    @Inject lateinit var splitSDKProvider: SplitSDKProvider

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().application.getApiComponent().inject(this)
    }
}

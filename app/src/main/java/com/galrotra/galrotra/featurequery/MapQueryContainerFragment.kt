package com.galrotra.galrotra.featurequery

import android.content.Context
import com.galrotra.galrotra.BaseFragment
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.utils.getApiComponent
import javax.inject.Inject

/** The map query's container: the graph gives it the feature flags. */
class MapQueryContainerFragment : BaseFragment() {
    @Inject lateinit var splitSDKProvider: SplitSDKProvider

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().application.getApiComponent().inject(this)
    }
}

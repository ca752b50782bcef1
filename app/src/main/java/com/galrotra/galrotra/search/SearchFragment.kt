package com.galrotra.galrotra.search

import android.content.Context
import com.galrotra.galrotra.BaseFragment
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.map.usecases.FetchMapAnnotationManagerUseCase
import com.galrotra.galrotra.retrofit.SearchV2API
import com.galrotra.galrotra.utils.getApiComponent
import javax.inject.Inject

/** The search screen: the graph gives it the search API and the viewer; Hilt its event manager and the map's annotation use case. */
class SearchFragment : BaseFragment() {
    @Inject lateinit var searchEventManager: SearchEventManager
    @Inject lateinit var fetchMapAnnotationManager: FetchMapAnnotationManagerUseCase
    @Inject lateinit var searchV2API: SearchV2API
    @Inject lateinit var viewerRepository: ViewerRepository

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().application.getApiComponent().inject(this)
    }
}

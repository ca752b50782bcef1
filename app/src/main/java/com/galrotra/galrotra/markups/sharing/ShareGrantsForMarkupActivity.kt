package com.galrotra.galrotra.markups.sharing

import android.os.Bundle
import com.galrotra.galrotra.BaseActivity
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.utils.getApiComponent
import javax.inject.Inject

/** The list of a markup's share grants: the graph gives it the API, the synchronizer and the viewer. */
class ShareGrantsForMarkupActivity : BaseActivity() {
    @Inject lateinit var xgpsV1: XgpsAPI
    @Inject lateinit var synchronizer: Synchronizer
    @Inject lateinit var viewerRepository: ViewerRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        application.getApiComponent().inject(this)
    }
}

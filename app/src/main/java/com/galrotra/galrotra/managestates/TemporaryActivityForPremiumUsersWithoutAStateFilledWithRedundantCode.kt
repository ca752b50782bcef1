package com.galrotra.galrotra.managestates

import android.os.Bundle
import com.galrotra.galrotra.BaseActivity
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.utils.getApiComponent
import javax.inject.Inject

/** The state selection screen for premium users without a state: the graph gives it the API. */
class TemporaryActivityForPremiumUsersWithoutAStateFilledWithRedundantCode : BaseActivity() {
    @Inject lateinit var xgpsV1: XgpsAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        application.getApiComponent().inject(this)
    }
}

package com.galrotra.galrotra.account.profile

import android.os.Bundle
import com.galrotra.galrotra.BaseActivity
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.utils.getApiComponent
import javax.inject.Inject

/** The profile screen: the graph gives it the signed-in user's API. */
class ProfileActivity : BaseActivity() {
    @Inject lateinit var xgpsV1: XgpsAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        application.getApiComponent().inject(this)
    }
}

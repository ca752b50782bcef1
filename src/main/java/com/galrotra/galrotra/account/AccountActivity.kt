package com.galrotra.galrotra.account

import android.os.Bundle
import com.galrotra.galrotra.BaseActivity
import com.galrotra.galrotra.utils.getApiComponent
import javax.inject.Inject

/** The account screen that hosts sign-in and account creation: the graph gives it the viewer. */
class AccountActivity : BaseActivity() {
    @Inject lateinit var viewerRepository: ViewerRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        application.getApiComponent().inject(this)
    }
}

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

    companion object {
        /** Arguments of the sign-in and create account screens it hosts: the e-mail and password to fill in, and whether they show their toolbar. */
        const val EMAIL_KEY = "email"
        const val PASSWORD_KEY = "password"
        const val KEY_SHOW_TOOLBAR = "show_toolbar"
    }
}

package com.galrotra.galrotra.account

import com.facebook.login.LoginResult

/** A sign-in screen that takes the result of a Facebook sign-in its host ran. */
interface IAccountFragment {
    fun handleFacebookLoginResult(loginResult: LoginResult)
}

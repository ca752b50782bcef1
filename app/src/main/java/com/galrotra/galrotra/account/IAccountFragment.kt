package com.galrotra.galrotra.account

import com.facebook.login.LoginResult

/**
 * A sign-in screen: it takes the result of a Facebook sign-in its host ran, and hands over to the
 * other sign-in screen.
 */
interface IAccountFragment {
    fun handleFacebookLoginResult(loginResult: LoginResult)
    fun switchFragment()
}

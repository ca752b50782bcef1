package com.galrotra.galrotra.retrofit.response

import com.galrotra.galrotra.account.Token

/** The REST API's answer to a sign-in, handed to the screen's host: the login token. */
class LoginResponse : Token()

package com.galrotra.galrotra.utils

import androidx.fragment.app.Fragment
import com.facebook.login.LoginResult
import com.google.gson.JsonObject

/** The sign-in screens' credentials as the REST API takes them: a JSON object's text. */
fun Fragment.getStandardCredentials(email: String, password: String): String =
    JsonObject().apply {
        addProperty("email", email)
        addProperty("password", password)
    }.toString()

/** A Facebook sign-in's credentials: its access token and user id. */
fun Fragment.getFacebookCredentials(loginResult: LoginResult): String =
    JsonObject().apply {
        addProperty("facebook_token", loginResult.accessToken.token)
        addProperty("facebook_user_id", loginResult.accessToken.userId)
    }.toString()

package com.galrotra.galrotra.map.interceptors

import android.content.Context
import com.galrotra.galrotra.R
import com.galrotra.galrotra.utils.getDefaultPreferences
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the server who asks: the user's login token while one is logged in, and this device's
 * installation id and push token once Firebase has given them.
 */
class AuthenticationInterceptor(
    private val context: Context,
    installations: FirebaseInstallations,
    messaging: FirebaseMessaging,
) : Interceptor {
    @Volatile private var deviceId = ""
    @Volatile private var pushToken = ""

    init {
        installations.id.addOnSuccessListener { deviceId = it.orEmpty() }
        messaging.token.addOnSuccessListener { pushToken = it.orEmpty() }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = context.getDefaultPreferences().getString(context.getString(R.string.pref_login_token), "").orEmpty()
        val request = chain.request().newBuilder().apply {
            if (token.isNotEmpty()) header("Authorization", "Bearer $token")
            if (deviceId.isNotEmpty()) header("ONX-Device-ID", deviceId)
            if (pushToken.isNotEmpty()) header("ONX-Push-Token", pushToken)
        }.build()
        return chain.proceed(request)
    }
}

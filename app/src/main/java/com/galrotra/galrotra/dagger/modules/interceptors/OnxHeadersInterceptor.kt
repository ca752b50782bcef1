/*
 * Adds the same identifying headers to each outgoing OkHttp request. The app identifier and
 * version are read once at construction, and the Firebase ID and push token are written later by
 * the init coroutine. intercept only reads these fields, so a request carries whatever values are
 * set when it passes through.
 */
package com.galrotra.galrotra.dagger.modules.interceptors

import android.content.Context
import com.galrotra.galrotra.R
import com.galrotra.galrotra.utils.versionCode
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response

class OnxHeadersInterceptor(
    context: Context,
    getFirebaseId: suspend () -> String = ::getFirebaseInstanceId,
    getFirebaseToken: suspend () -> String = ::getFirebaseToken,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : Interceptor {

    private val apiAppIdentifier = context.getString(R.string.api_app_identifier).lowercase(Locale.getDefault())
    private val appVersion = context.versionCode().toString()
    /**
     * Volatile so that request threads see the values written by the background coroutine.
     */
    @Volatile
    private var firebaseInstanceId: String = ""
    @Volatile
    private var firebaseToken: String = ""

    companion object {}

    init {
        // Fetch the Firebase identifiers in the background; headers stay empty until they arrive
        CoroutineScope(dispatcher).launch {
            firebaseInstanceId = getFirebaseId()
            // Runs only after getFirebaseId returns, so a request can carry a device ID with an
            // empty push token. If getFirebaseId throws, neither field is set.
            firebaseToken = getFirebaseToken()
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response = chain.request().newBuilder().apply {
        // header() replaces any existing value of the same name instead of adding a second one.
        header("ONX-Application-Platform", "Android")
        header("ONX-Application-ID", apiAppIdentifier)
        header("ONX-Application-Version", appVersion)
        header("ONX-Device-ID", firebaseInstanceId)
        header("ONX-Push-Token", firebaseToken)
    }.let {
        chain.proceed(it.build())
    }
}

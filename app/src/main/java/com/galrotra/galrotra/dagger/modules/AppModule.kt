package com.galrotra.galrotra.dagger.modules

import android.app.Application
import android.content.Context
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.cloudinary.android.signed.Signature
import com.cloudinary.android.signed.SignatureProvider
import com.facebook.CallbackManager
import com.galrotra.galrotra.retrofit.XgpsAPI

/**
 * The application's context, the photo host's upload signer, the network the app asks for and
 * the social sign-in's callback manager, for the Dagger graph.
 */
object AppModule {
    fun provideApplicationContext(application: Application): Context = application

    /**
     * Signs photo uploads through the app's REST API. That API holds no signing
     * call, so every signing request is refused.
     */
    fun provideSignatureProvider(xgpsAPI: XgpsAPI): SignatureProvider = object : SignatureProvider {
        override fun getName(): String = "XgpsAPI"

        override fun provideSignature(options: MutableMap<Any?, Any?>?): Signature =
            throw UnsupportedOperationException("The REST API has no upload signing call")
    }

    /** A network that reaches the internet. */
    fun provideNetworkRequest(): NetworkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .build()

    fun provideCallbackManager(): CallbackManager = CallbackManager.Factory.create()
}

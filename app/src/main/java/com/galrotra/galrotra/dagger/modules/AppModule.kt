package com.galrotra.galrotra.dagger.modules

import android.app.Application
import android.content.Context
import com.cloudinary.android.signed.Signature
import com.cloudinary.android.signed.SignatureProvider
import com.galrotra.galrotra.retrofit.XgpsAPI

/**
 * The application's context and the photo host's upload signer, for the Dagger graph.
 */
object AppModule {
    fun provideApplicationContext(application: Application): Context = application

    /**
     * Signs photo uploads through the app's REST API. The first commit's API holds no signing
     * call, so every signing request is refused.
     */
    fun provideSignatureProvider(xgpsAPI: XgpsAPI): SignatureProvider = object : SignatureProvider {
        override fun getName(): String = "XgpsAPI"

        override fun provideSignature(options: MutableMap<Any?, Any?>?): Signature =
            throw UnsupportedOperationException("The REST API has no upload signing call")
    }
}

package com.galrotra.core.network.http

/** The app's mock response interceptor, under the name the Dagger modules import. */
typealias MockResponseInterceptor = com.galrotra.galrotra.utils.interceptors.MockResponseInterceptor

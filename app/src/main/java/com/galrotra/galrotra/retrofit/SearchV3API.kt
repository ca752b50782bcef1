package com.galrotra.galrotra.retrofit

/**
 * Version 3 of the REST search service (Retrofit). The search repository holds it; no call of the
 * app names one of its endpoints.
 */
interface SearchV3API

package com.galrotra.galrotra.retrofit

/**
 * Version 3 of the REST search service (Retrofit). The search repository holds it; no call of the
 * first commit names one of its endpoints yet.
 */
interface SearchV3API

package com.galrotra.galrotra.retrofit.response

import retrofit2.Response

/** The server's answer to creating something whose uuid it already holds. */
fun <T> Response<T>.isAlreadyExistsErrorResponse(): Boolean =
    code() == 422 && errorBody()?.string() == "{\"errors\":{\"uuid\":\"has already been taken\"}}"

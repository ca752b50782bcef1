package com.galrotra.galrotra.useraction.network

import com.galrotra.galrotra.useraction.data.UserActionRequest
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The service that takes in what the user does with the app's content.
 */
interface UserActionIngestionApi {
    @POST("actions")
    suspend fun ingest(@Body request: UserActionRequest)
}

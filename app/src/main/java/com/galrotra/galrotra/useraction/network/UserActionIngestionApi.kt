package com.galrotra.galrotra.useraction.network

import com.galrotra.galrotra.useraction.data.UserActionRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The user action ingestion service: takes what the user viewed, shared, bookmarked or found. */
interface UserActionIngestionApi {
    @POST("actions")
    suspend fun ingest(@Body request: UserActionRequest): Response<Unit>
}

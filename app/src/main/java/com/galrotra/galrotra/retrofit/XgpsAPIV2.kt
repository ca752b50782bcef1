package com.galrotra.galrotra.retrofit

import com.galrotra.galrotra.layers.offroad.apiresponses.APICollectionResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** Version 2 of the app's REST API; its calls come with the classes that use them. */
interface XgpsAPIV2 {

    /** The layer library's collections of the comma-separated [uniqueCodes], with their layers. */
    @GET("collections")
    suspend fun getCollectionsAndLayersAsync(@Query("unique_codes") uniqueCodes: String): List<APICollectionResponse>
}

package com.galrotra.galrotra.retrofit

import com.galrotra.galrotra.featurequery.FeatureQueryResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * A raster layer's map server: its identify call at the address the layer gives, answering the
 * layers found at a point in Web Mercator coordinates, with the server's user and password.
 */
interface FeatureQueryAPI {
    @GET
    fun featureQuery(
        @Url url: String,
        @Query("layers") layers: String,
        @Query("tolerance") tolerance: Int,
        @Query("geometry") center: String,
        @Query("mapExtent") bounds: String,
        @Query("imageDisplay") imageSize: String,
        @Header("username") serverUser: String,
        @Header("password") serverPassword: String,
        @Query("geometryType") geometryType: String = "esriGeometryPoint",
        @Query("sr") spatialReference: Int = 3857,
        @Query("returnGeometry") returnGeometry: Boolean = true,
        @Query("f") format: String = "json",
    ): Single<FeatureQueryResponse>
}

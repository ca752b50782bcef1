/*
 * Declares the offline map endpoints as Retrofit suspend calls. Detail-level reads take a basemap
 * and an lms flag sent as query parameters. Map definitions are listed, created, patched and
 * deleted relative to the base URL, with single maps addressed by UUID.
 */
package com.galrotra.offlinemaps

import com.galrotra.offlinemaps.data.OfflineMapApiModel
import com.galrotra.offlinemaps.data.OfflineMapDetailResponse
import com.galrotra.offlinemaps.data.OfflineMapsDetailZoomLevelResponse
import java.util.UUID
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Keeps generic types such as List<OfflineMapApiModel> from being seen as wildcard types, so
 * Retrofit resolves converters for the exact types.
 */
@JvmSuppressWildcards
internal interface OfflineMapsApi {

    @GET("map_detail")
    suspend fun getAllOfflineMapDetailLevels(
        @Query("basemap")
        basemap: String,
        @Query("lms")
        isLmsOfflineTilesetsEnabled: Boolean,
    ): List<OfflineMapDetailResponse>

    /**
     * The level string is substituted into the path, for example map_detail/{level} with level
     * "high" becomes map_detail/high.
     */
    @GET("map_detail/{level}")
    suspend fun getOfflineMapDetailLevel(
        @Path("level")
        level: String,
        @Query("basemap")
        basemap: String,
        @Query("lms")
        isLmsOfflineTilesetsEnabled: Boolean,
    ): OfflineMapsDetailZoomLevelResponse

    /**
     * "." resolves to the base URL itself, so listing and creating share the collection address.
     */
    @GET(".")
    suspend fun getOfflineMapV2Definitions(@Query("lms") isLmsOfflineTilesetsEnabled: Boolean): List<OfflineMapApiModel>

    @POST(".")
    suspend fun createOfflineMap(@Body offlineMap: OfflineMapApiModel)

    /**
     * The UUID is placed into the path through its toString form.
     */
    @PATCH("{uuid}")
    suspend fun updateOfflineMap(@Path("uuid") uuid: UUID, @Body offlineMap: OfflineMapApiModel)

    @DELETE("{uuid}")
    suspend fun deleteOfflineMap(@Path("uuid") uuid: UUID)
}

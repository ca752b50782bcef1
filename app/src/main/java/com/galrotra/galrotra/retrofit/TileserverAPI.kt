package com.galrotra.galrotra.retrofit

import com.galrotra.galrotra.basemaps.v2.imagery.RecentImageryTilesetInfo
import retrofit2.http.GET
import retrofit2.http.Query

/** The app's tile server; its calls come with the classes that use them. */
interface TileserverAPI {

    /** The recent imagery tilesets, a page at a time from [page] 0. */
    @GET("recent-imagery/tilesets")
    suspend fun getRecentImageryTilesetInfo(@Query("page") page: Int): List<RecentImageryTilesetInfo>
}

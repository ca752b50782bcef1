package com.galrotra.galrotra.basemaps.v2.imagery

import com.google.gson.annotations.SerializedName

/** A recent imagery tileset as the tile server lists it, with when its imagery was taken. */
data class RecentImageryTilesetInfo(
    @SerializedName("acquisition_start") val acquisitionStart: String?,
    @SerializedName("acquisition_end") val acquisitionEnd: String?,
)

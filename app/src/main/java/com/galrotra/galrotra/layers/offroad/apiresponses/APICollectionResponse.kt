package com.galrotra.galrotra.layers.offroad.apiresponses

import com.google.gson.annotations.SerializedName

/** A layer collection as the server's layer library lists it, with its layers. */
class APICollectionResponse {
    @SerializedName("unique_code")
    var uniqueCode: String = ""

    @SerializedName("name")
    var name: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("layers")
    var layers: List<APILayerResponse> = emptyList()
}

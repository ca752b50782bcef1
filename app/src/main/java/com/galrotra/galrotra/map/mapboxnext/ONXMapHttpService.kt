package com.galrotra.galrotra.map.mapboxnext

import com.galrotra.map.MapNetworkProvider
import javax.inject.Inject
import okhttp3.OkHttpClient

/** The HTTP client that the map's own requests (styles, offline map definitions) go through: the map views' network. */
class ONXMapHttpService @Inject constructor(val client: OkHttpClient) : MapNetworkProvider

/*
 * Adds login auth to requests bound for the weather API host and, when a successful response comes
 * from a path containing both "v2" and "station", reads the vector tile in it and saves each point
 * feature as a weather condition row. intercept checks the host against both host keys, adds a
 * token query parameter if identity is off, then proceeds. The body is only peeked, so the caller
 * still receives the whole response. Each point's decoded offset and the tile's z/x/y give a
 * latitude and longitude, its tags fill the row, and saveCondition hands the row to a coroutine on
 * the injected scope.
 */
package com.galrotra.galrotra.map.interceptors

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galrotra.identity.sdk.external.IdentityClient
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.data.dao.dbflow.WeatherDao
import com.galrotra.galrotra.data.tables.dbflow.WeatherConditionTable
import com.galrotra.galrotra.proto.vector.Vector
import com.galrotra.galrotra.utils.parseWeatherISO8601DateTime
import java.io.IOException
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/**
 * A class which codifies where to add auth parameters for WAPI
 */
class WapiServerInterceptor(
    private val viewerRepository: ViewerRepository,
    private val scope: CoroutineScope,
    private val identityClient: IdentityClient,
    private val weatherDao: WeatherDao,
    private val hostKeys: Map<String, String> = wapiHostKeys
) : Interceptor {
    companion object {
        /**
         * Default host keys; a request is handled only when its host contains both values.
         */
        private val wapiHostKeys = hashMapOf("api" to "wapi", "galrotra" to "galrotra")
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val url = request.url
        if (request.url.host.contains(hostKeys.getValue("api")) &&
            request.url.host.contains(hostKeys.getValue("galrotra"))) {
            // With identity off, the login token is sent as a "token" query parameter and any
            // authorization header is removed; with identity on, the request goes through
            // unchanged.
            if (!identityClient.useIdentity) {
                val tokenUrl = request.url.newBuilder()
                    .setQueryParameter("token", viewerRepository.getLoginTokenBlocking())
                    .build()
                request = request.newBuilder()
                    .removeHeader("authorization")
                    .url(tokenUrl)
                    .build()
            }

            // Only `request` carries the token, while `url` still holds the URL from before it was
            // added, so the Crashlytics log below records the URL without the token.
            val response = chain.proceed(request)
            try {

            // If the response is a success and url includes "v2" and "station" save response to DB
            if (response.isSuccessful && request.url.pathSegments.contains("v2") &&
                request.url.pathSegments.contains("station")) {

                // peekBody copies up to 4 MiB without consuming the body, so the response returned
                // to the caller still has its full body.
                val data = response.peekBody(4 * 1024 * 1024).bytes()

                // get z x y from url
                val n = request.url.pathSize

                // The path must end in z/x/y integers; a non-numeric segment throws
                // NumberFormatException, which the outer catch handles by closing the response and
                // rethrowing.
                val y = request.url.pathSegments[n - 1].toInt()
                val x = request.url.pathSegments[n - 2].toInt()
                val z = request.url.pathSegments[n - 3].toInt()

                val tile = Vector.Tile.parseFrom(data)
                tile.layersList.forEach { layer ->
                    val layerExtent: Int = layer.extent

                    // Step 1: Filter out all non-point geometry features
                    val pointFeatures: List<Vector.Tile.Feature> = layer.featuresList.filter {
                        it.type == Vector.Tile.GeomType.POINT
                    }

                    pointFeatures.forEach { feature ->
                        // Scale factor from tile coordinates to lng/lat bounds
                        val num_chunks = layerExtent * 2.0.pow(z)

                        // Index 0 of a vector-tile geometry is the command integer, so indices 1
                        // and 2 are the first point's encoded x and y parameters.
                        val x_offset = feature.getGeometry(1)
                        val y_offset = feature.getGeometry(2)

                        // The parameters are zigzag encoded: 4096 gives 2048, 1 gives -1.
                        val x_miniOffset = ((x_offset shr 1) xor -(x_offset and 1)).toFloat()
                        val y_miniOffset = ((y_offset shr 1) xor -(y_offset and 1)).toFloat()

                        // Example: z=0, x=0, y=0, extent 4096 and both offsets 2048 give
                        // num_chunks 4096, top_y = 180 - 2048*360/4096 = 0, latitude 0 and
                        // longitude 2048*360/4096 - 180 = 0.
                        val top_y = 180.0 - (y_miniOffset + layerExtent * y) * 360.0 / num_chunks

                        val condition = WeatherConditionTable()

                        // Inverse Web Mercator: top_y is the Mercator y in degrees, and
                        // 2·atan(e^y) - 90° turns it back into a latitude.
                        condition.latitude = (360 / PI * atan(exp(top_y * PI / 180)) - 90).toFloat()
                        condition.longitude = ((x * layerExtent + x_miniOffset) * 360.0 / num_chunks - 180).toFloat()

                        // tags are stored as interleaved key/value index pairs

                        for (i in 0 until feature.tagsCount step 2) {
                            val feat_tag_index = feature.getTags(i)
                            val feat_value_index = feature.getTags(i + 1)
                            val label = layer.getKeys(feat_tag_index)
                            val value = layer.getValues(feat_value_index)

                            label?.let {
                                // Labels not listed here match no branch and are skipped, so the
                                // row keeps its defaults for those fields.
                                when (label) {
                                    "pressure" -> condition.barometricPressure = value.doubleValue.toFloat()
                                    "feelslike" -> condition.feelsLike = value.sintValue.toFloat()
                                    "temperature" -> condition.temperature = value.sintValue.toFloat()
                                    "windspeed" -> condition.windSpeed = value.sintValue.toFloat()
                                    "windirection" -> condition.windDirectionFromApi = value.sintValue.toInt()
                                    "name" -> condition.stationName = value.stringValue
                                    "stationid" -> condition.stationIdentifier = value.stringValue
                                    "forecastpath" -> condition.forecastPath = value.stringValue
                                    "pressuretrend" -> condition.barometricPressureTrend = value.sintValue.toInt()
                                    "obstimelocal", "obstimeutc", "type" -> { } // currently not used
                                    "updatedat" -> {
                                        try {
                                            condition.updatedAt = parseWeatherISO8601DateTime(value.stringValue)
                                        } catch (e: NumberFormatException) {
                                            // The unparseable value is logged before rethrowing,
                                            // so the outer catch closes the response and the error
                                            // reaches the caller.
                                            FirebaseCrashlytics.getInstance().log("WapiServerInterceptor: failed parse \"${value.stringValue}\" on $url")
                                            throw e
                                        }

                                    }
                                }
                            }
                        }

                        // One save is launched per point feature, so the response can return
                        // before the rows are written.
                        saveCondition(condition)
                    }
                }
            }
            } catch (e: Throwable) {
                // Closing the response before rethrowing releases its body, since no caller will
                // ever receive this response.
                response.close()
                throw e
            }

            return response
        } else {
           // Requests to other hosts are passed on without any change.
           return chain.proceed(request)
        }
    }

    private fun saveCondition(condition: WeatherConditionTable){
        // A save error is logged and swallowed inside the coroutine, so it never reaches the
        // network call.
        scope.launch {
                try {
                    weatherDao.saveWeatherCondition(condition)
                } catch (error: Throwable) {
                    Timber.i("WapiServerInterceptor: condition.save() threw ${error.message}")
                }
        }
    }
}

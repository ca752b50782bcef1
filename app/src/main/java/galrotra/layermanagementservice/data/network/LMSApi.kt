package galrotra.layermanagementservice.data.network

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import galrotra.layermanagementservice.data.network.responses.RawJson
import galrotra.layermanagementservice.data.network.responses.RuntimeResponse
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

/**
 * The layer management service's REST API: the runtime (every tag and user layer), with its etag.
 */
interface LMSApi {
    @GET("lms/runtime")
    suspend fun getRuntime(): Response<RuntimeResponse>

    companion object {
        /** The API at [baseUrl]; a [RawJson] field keeps its JSON value as text. */
        fun create(baseUrl: String, okHttpClient: OkHttpClient): LMSApi {
            val gson = GsonBuilder()
                .registerTypeAdapter(RawJson::class.java, JsonDeserializer { json, _, _ -> RawJson(json.toString()) })
                .create()
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(LMSApi::class.java)
        }
    }
}

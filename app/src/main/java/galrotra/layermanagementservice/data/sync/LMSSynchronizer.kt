package galrotra.layermanagementservice.data.sync

import galrotra.layermanagementservice.data.network.LMSApi
import galrotra.layermanagementservice.data.usecases.SaveUserLayersUseCase
import retrofit2.HttpException

/**
 * Brings the service's runtime from its API into the local store, for the user's subscription.
 */
class LMSSynchronizer(
    private val lmsApi: LMSApi,
    private val saveUserLayersUseCase: SaveUserLayersUseCase,
) {
    /**
     * Saves the runtime for [subscriptionLevel]; one unchanged since the last save (304) is kept as
     * it is, and a refused request throws [HttpException].
     */
    suspend fun sync(subscriptionLevel: String) {
        val response = lmsApi.getRuntime()
        if (response.code() == HTTP_NOT_MODIFIED) return
        val runtime = response.body()
        if (!response.isSuccessful || runtime == null) throw HttpException(response)
        saveUserLayersUseCase(response.headers()["ETag"].orEmpty(), runtime, subscriptionLevel)
    }

    private companion object {
        const val HTTP_NOT_MODIFIED = 304
    }
}

package galrotra.featurecontrol.data

import com.galrotra.common.utils.CoroutineUtils
import galrotra.featurecontrol.data.remote.split.SplitClientProviderImpl
import galrotra.featurecontrol.utils.FeatureTreatmentRequest
import galrotra.featurecontrol.utils.FeatureTreatmentResult
import io.split.android.client.SplitClient
import io.split.android.client.events.SplitEvent
import io.split.android.client.events.SplitEventTask
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * Evaluates feature flags with the remote feature-control client, once [initRemoteClient] has built
 * it for the device's matching key.
 */
class FeatureControlRepository(
    private val splitClientProvider: SplitClientProviderImpl,
) {
    @Volatile
    private var client: SplitClient? = null

    @Volatile
    private var defaultAttributes: Map<String, Any> = emptyMap()

    private val planUpdatedAt = MutableStateFlow<Long?>(null)

    /**
     * The time the client last loaded its treatment plan: first when it is ready, then on each
     * update. Emits nothing before the client is ready.
     */
    val treatmentPlanUpdatedAt: Flow<Long> = planUpdatedAt.filterNotNull()

    fun initRemoteClient(clientKey: String, user: String, attributes: Map<String, Any>) {
        val splitClient = splitClientProvider.buildSplitClient(clientKey, user)
        defaultAttributes = attributes
        val onPlanLoaded = object : SplitEventTask() {
            override fun onPostExecution(client: SplitClient) {
                planUpdatedAt.value = System.currentTimeMillis()
            }
        }
        splitClient.on(SplitEvent.SDK_READY, onPlanLoaded)
        splitClient.on(SplitEvent.SDK_UPDATE, onPlanLoaded)
        // A client that became ready before its tasks were registered may not run them.
        if (splitClient.isReady) onPlanLoaded.onPostExecution(splitClient)
        client = splitClient
    }

    /**
     * Evaluates the flag now; a client that is not ready yet answers "control". Fails when the
     * client was never initialised or the evaluation throws.
     */
    suspend fun fetchTreatment(request: FeatureTreatmentRequest): Result<FeatureTreatmentResult> = try {
        val splitClient = checkNotNull(client) { "The feature control client is not initialised" }
        val attributes = (if (request.excludeDefaultAttributes) emptyMap() else defaultAttributes) +
            request.attributes.orEmpty()
        val result = if (request.includeConfig) {
            val splitResult = splitClient.getTreatmentWithConfig(request.code, attributes)
            FeatureTreatmentResult(request.code, splitResult.treatment(), splitResult.config())
        } else {
            FeatureTreatmentResult(request.code, splitClient.getTreatment(request.code, attributes))
        }
        Result.success(result)
    } catch (e: Throwable) {
        CoroutineUtils.rethrowIfCancelled(e)
        Result.failure(e)
    }
}

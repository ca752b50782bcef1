/*
 * Turns an API token and a per-user matching key into a SplitClient, building a new factory with
 * default configuration on every call; building can throw SplitInstantiationException.
 */
package galrotra.featurecontrol.data.remote.split

import android.content.Context
import io.split.android.client.SplitClient
import io.split.android.client.SplitClientConfig
import io.split.android.client.SplitFactoryBuilder
import io.split.android.client.api.Key
import io.split.android.client.exceptions.SplitInstantiationException

class SplitClientProviderImpl(private val context: Context) {

    @Throws(SplitInstantiationException::class)
    fun buildSplitClient(apiToken: String, matchingKey: String): SplitClient {
        // A blank or empty key is replaced by a fixed placeholder, so a key is always passed on.
        val key = matchingKey.ifBlank {
            "unknown"
        }

        val factory = SplitFactoryBuilder.build(apiToken, Key(key, null), SplitClientConfig.builder().build(), context)
        return factory.client()
    }
}

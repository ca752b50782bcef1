/*
 * Sets up the feature control remote client for this device, keyed by the value from
 * GetAdvertisingIdUseCase and tagged with fixed device attributes. The client key comes from the
 * API environment. Any Throwable from the key lookup or the initialization is caught, passed to
 * CoroutineUtils.rethrowIfCancelled, then logged rather than returned.
 */
package com.galrotra.galrotra.account.usecases

import android.content.Context
import android.os.Build
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.utils.AppVersion
import com.galrotra.identity.sdk.internal.versionName
import galrotra.featurecontrol.data.FeatureControlRepository
import timber.log.Timber

class InitFeatureControlDeviceClientUseCase(
    context: Context,
    private val apiDatasource: APIDatasource,
    private val featureControlRepository: FeatureControlRepository,
    private val getAdvertisingIdUseCase: GetAdvertisingIdUseCase,
) {
    /**
     * Built once at construction, so the app version and SDK level are the values read then, and
     * the same map goes with every initRemoteClient call.
     */
    private val defaultAttributes: Map<String, Any> = mapOf(
        "appVersion" to AppVersion.getZeroPaddedVersionName(context.versionName()),
        "platform" to "android",
        "systemVersion" to Build.VERSION.SDK_INT,
    )

    suspend operator fun invoke() {
        val result = try {
            val matchingKey = getAdvertisingIdUseCase()
            // A null key skips initialization but still ends as Result.success, so the error log
            // is its only trace.
            if (matchingKey != null) {
                // Any environment other than staging or daily, including unknown ones, gets the
                // production key; a build without keys runs the client's localhost mode.
                val clientKey = when (apiDatasource.APIEnvironment) {
                    "staging" -> "YOUR_STAGING_CLIENT_KEY"
                    "daily" -> "YOUR_DAILY_CLIENT_KEY"
                    else -> "YOUR_PRODUCTION_CLIENT_KEY"
                }.takeUnless { it.startsWith("YOUR_") } ?: "localhost"

                featureControlRepository.initRemoteClient(
                    clientKey = clientKey,
                    user = matchingKey,
                    attributes = defaultAttributes
                )
            } else {
                Timber.e("matchingKey is required to initialize the feature control remote client.")
            }
            Result.success(Unit)
        } catch (e: Throwable) {
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            Result.failure<Unit>(e)
        }
        // A caught failure is logged twice, untagged above and again here under the FeatureControl
        // tag; invoke returns Unit, so result is used only for this log.
        result.exceptionOrNull()?.also { throwable ->
            Timber.tag("FeatureControl").e(throwable)
        }
    }

    companion object
}

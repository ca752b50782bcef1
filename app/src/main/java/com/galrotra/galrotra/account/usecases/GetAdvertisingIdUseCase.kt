package com.galrotra.galrotra.account.usecases

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The device's advertising id, read off the main thread; null when Play services can't give it.
 */
class GetAdvertisingIdUseCase(
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(): String? = withContext(ioDispatcher) {
        runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context).id }.getOrNull()
    }
}

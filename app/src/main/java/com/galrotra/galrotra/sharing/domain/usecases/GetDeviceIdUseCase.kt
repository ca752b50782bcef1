/*
 * Returns a string from a suspend call run on the injected IO dispatcher.
 */
package com.galrotra.galrotra.sharing.domain.usecases

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetDeviceIdUseCase(
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(): String = withContext(ioDispatcher) {
        ""
    }
}

/*
 * Returns an installation id, reading a cached preference first and asking Firebase Installations
 * only when no value is stored. The Firebase completion callback is wrapped into a suspend call. A
 * successful id is saved back to preferences so that later calls read the cache, while a failed
 * fetch is never stored, so the next call asks Firebase again.
 */
package com.galrotra.galrotra.account.usecases

import com.google.firebase.installations.ktx.installations
import com.google.firebase.ktx.Firebase
import com.galrotra.common.data.local.PreferencesDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class GetInstallationIdUseCase(
    private val preferencesDataSource: PreferencesDataSource,
    private val scope: CoroutineScope,
) {
    suspend operator fun invoke(): String =
        preferencesDataSource.fetchStringPreference(installationIdKey).first() ?: fetchInstallationIdFromFirebase()

    // Stores the fetched id in the background; an unsuccessful fetch yields an empty string.
    private suspend fun fetchInstallationIdFromFirebase(): String =
        suspendCoroutine { continuation ->
            Firebase.installations.id.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // The write runs on the injected scope, so the result is returned without
                    // waiting for it. A call made before the write finishes can still reach
                    // Firebase.
                    scope.launch {
                        preferencesDataSource.editStringPreference(installationIdKey, task.result)
                    }
                    continuation.resume(task.result)
                } else {
                    continuation.resume("")
                }
            }
        }

    companion object {
        private const val installationIdKey = "InstallationId"
    }
}

/*
 * Maps each emitted employee claim string to a settings-access flag decoded from its JSON, and
 * treats a missing or malformed claim as no access.
 */
package com.galrotra.featureAccess.data

import com.galrotra.identity.sdk.external.IdentityClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import timber.log.Timber

class EmployeeSettingsFeatureAccess(identityClient: IdentityClient) {
    private val claimKey = "onx:employee"

    val hasClaimsAccess: Flow<Boolean> = identityClient.fetchClaim(claimKey)
        .map { employeeRoles ->
            if (employeeRoles == null) return@map false
            try {
                Json.decodeFromString<OnxEmployeeClaimMapping>(string = employeeRoles).employeeClaims.settings
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
                false
            }
        }

    val hasFeatureAccess: Flow<Boolean> = hasClaimsAccess
}

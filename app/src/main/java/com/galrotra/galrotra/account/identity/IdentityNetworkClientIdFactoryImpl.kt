/*
 * Maps an environment name to the client ID string configured for that environment.
 */
package com.galrotra.galrotra.account.identity

class IdentityNetworkClientIdFactoryImpl : IdentityNetworkClientIdFactory {
    override fun getClientId(environment: String): String {
        // Matching is exact and case-sensitive, so "Production" or "prod" throws
        // IllegalArgumentException.
        return when (environment) {
            "daily" -> "YOUR_DAILY_CLIENT_ID"
            "staging" -> "YOUR_STAGING_CLIENT_ID"
            "production" -> "YOUR_PRODUCTION_CLIENT_ID"
            else -> throw IllegalArgumentException("Invalid environment: $environment")
        }
    }

    companion object
}

package com.galrotra.galrotra.account.identity

/** Gives the identity client id of an environment ("daily", "staging", "production"). */
interface IdentityNetworkClientIdFactory {
    fun getClientId(environment: String): String
}

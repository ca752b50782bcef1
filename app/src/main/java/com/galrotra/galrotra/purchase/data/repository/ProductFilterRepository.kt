package com.galrotra.galrotra.purchase.data.repository

import com.galrotra.galrotra.data.tables.dbflow.UserProductFilterTable
import com.galrotra.supergraph.type.MembershipLevel
import com.galrotra.supergraph.type.MembershipTerm
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The membership terms and levels the purchase screens show a user, as a deep link chose them:
 * one row a user in the app's database, the values comma-separated.
 */
class ProductFilterRepository(private val ioDispatcher: CoroutineDispatcher) {
    suspend fun saveUserFilter(userUUID: String, terms: List<MembershipTerm>, levels: List<MembershipLevel>) {
        withContext(ioDispatcher) {
            UserProductFilterTable().apply {
                this.userUUID = userUUID
                productTermFilter = terms.joinToString(",") { it.rawValue }
                productLevelFilter = levels.joinToString(",") { it.rawValue }
            }.save()
        }
    }
}

/*
 * Immutable Migrateable record of one user's term and level filters, stored as non-null strings.
 */
package com.galrotra.galrotra.data.tables.room

import com.galrotra.common.migration.Migrateable

data class UserFilterEntity(
    val userUUID: String,
    val productTermFilter: String,
    val productLevelFilter: String
) : Migrateable {
    companion object
}

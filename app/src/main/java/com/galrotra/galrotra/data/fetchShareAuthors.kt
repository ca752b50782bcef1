/*
 * Loads the account info rows whose UUID is in the given list and wraps them in Success; UUIDs
 * with no row add nothing.
 */
package com.galrotra.galrotra.data

import com.galrotra.common.result.Success
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.galrotra.people.OtherAccountInfo_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

internal suspend fun fetchShareAuthors(userUUIDs: List<String>): Success<List<OtherAccountInfo>> {
    val authors = SQLite.select().from(OtherAccountInfo::class.java)
        .where(OtherAccountInfo_Table.uuid.`in`(userUUIDs))
        .queryList()
    return Success(authors)
}

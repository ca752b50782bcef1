/*
 * Defines the attribute keys that are attached to performance traces.
 */
package com.galrotra.galrotra.performance.api

enum class TraceAttribute(
    val key: String
) {
    Type("type"),
    Origin("origin"),
    Count("count"),

    NewDBCount("new_db_count"),
    OldDBCount("old_db_count"),

    UserUUID("uuid")
}

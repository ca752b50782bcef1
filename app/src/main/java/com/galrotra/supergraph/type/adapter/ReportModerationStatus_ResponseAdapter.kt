/*
 * Converts ReportModerationStatus to and from JSON strings by Kotlin constant name. Reading
 * matches the name exactly, and writing emits value.name.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.ReportModerationStatus

public object ReportModerationStatus_ResponseAdapter : Adapter<ReportModerationStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReportModerationStatus {
    val rawValue = reader.nextString()!!
    // A string that matches no constant's name, including one that differs only in letter case,
    // becomes UNKNOWN__ rather than throwing.
    return ReportModerationStatus.entries.firstOrNull { it.name == rawValue } ?: ReportModerationStatus.UNKNOWN__
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReportModerationStatus,
  ) {
    writer.value(value.name)
  }
}

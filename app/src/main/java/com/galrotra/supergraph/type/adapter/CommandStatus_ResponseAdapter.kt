/*
 * Converts the CommandStatus enum to and from its JSON string form. fromJson maps the read string
 * through safeValueOf, and toJson writes rawValue back.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.CommandStatus

public object CommandStatus_ResponseAdapter : Adapter<CommandStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommandStatus {
    // The !! makes a JSON null fail here with a NullPointerException.
    val rawValue = reader.nextString()!!
    return CommandStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommandStatus,
  ) {
    writer.value(value.rawValue)
  }
}

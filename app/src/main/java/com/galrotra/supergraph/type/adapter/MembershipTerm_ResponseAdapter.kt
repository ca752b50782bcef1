/*
 * Converts MembershipTerm to and from a JSON string. Reading resolves the string with safeValueOf,
 * and writing emits rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.MembershipTerm

public object MembershipTerm_ResponseAdapter : Adapter<MembershipTerm> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MembershipTerm {
    // A null from nextString makes the !! throw NullPointerException rather than return a value.
    val rawValue = reader.nextString()!!
    return MembershipTerm.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MembershipTerm,
  ) {
    writer.value(value.rawValue)
  }
}

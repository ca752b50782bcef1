/*
 * Serializes a RouteFilter GraphQL input object into request JSON, one field at a time. Reading
 * one back is refused. Each of the three fields is written only when its Optional is Present. An
 * Absent field leaves no key at all, while Present(null) writes the key with a JSON null through
 * the nullable() wrapper.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.RouteFilter

object RouteFilter_InputAdapter : Adapter<RouteFilter> {
  /**
   * Throws on every call, so this adapter can only be used for writing request variables.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RouteFilter = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: RouteFilter) {
    if (value.identifiers is Optional.Present) {
      writer.name("identifiers")
      // obj() opens and closes a JSON object around the fields of StringsFilter_InputAdapter.
      // present() unwraps the Optional that was checked just above.
      StringsFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.identifiers)
    }
    if (value.typename is Optional.Present) {
      writer.name("typename")
      // typename and vehicleTypes are nullable lists of non-null strings, so Present(listOf("a"))
      // writes ["a"].
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.typename)
    }
    if (value.vehicleTypes is Optional.Present) {
      writer.name("vehicleTypes")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.vehicleTypes)
    }
  }
}

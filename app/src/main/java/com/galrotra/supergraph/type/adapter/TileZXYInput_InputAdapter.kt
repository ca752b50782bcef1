/*
 * Writes a tile address as three required integers: z, x and y. No field is wrapped in Optional,
 * so every call writes all three keys.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.TileZXYInput

object TileZXYInput_InputAdapter : Adapter<TileZXYInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TileZXYInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: TileZXYInput) {
    // Keys go out in the order z, x, y. For example, z=3, x=2, y=5 gives "z": 3, "x": 2, "y": 5
    // inside braces supplied by the caller.
    writer.name("z")
    IntAdapter.toJson(writer, customScalarAdapters, value.z)
    writer.name("x")
    IntAdapter.toJson(writer, customScalarAdapters, value.x)
    writer.name("y")
    IntAdapter.toJson(writer, customScalarAdapters, value.y)
  }
}

/*
 * Converts the save-ride mutation's JSON response to and from its model. Data reads or writes the
 * single saveRide object through SaveRide, which holds only the id string. Both fields are
 * required, so a response that lacks either one fails instead of producing a partial result.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.SaveRideMutation

// THIS FILE IS GENERATED. DO NOT MODIFY!
object SaveRideMutation_ResponseAdapter {
  object Data : Adapter<SaveRideMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("saveRide")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveRideMutation.Data {
      var _saveRide: SaveRideMutation.SaveRide? = null
      while (true) {
        // selectName skips any key not in RESPONSE_NAMES and returns -1 at the end of the object,
        // which falls to break. A repeated key simply overwrites the earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _saveRide = SaveRide.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws when saveRide never appeared, so the non-null field of Data is never
      // filled with null.
      return SaveRideMutation.Data(saveRide = _saveRide ?: missingField(reader, "saveRide"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveRideMutation.Data) {
      writer.name("saveRide")
      SaveRide.obj().toJson(writer, customScalarAdapters, value.saveRide)
    }
  }

  object SaveRide : Adapter<SaveRideMutation.SaveRide> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveRideMutation.SaveRide {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SaveRideMutation.SaveRide(id = _id ?: missingField(reader, "id"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveRideMutation.SaveRide) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

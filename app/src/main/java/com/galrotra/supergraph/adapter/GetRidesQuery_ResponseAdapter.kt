/*
 * Converts the JSON response of GetRidesQuery into its Data model and back. Data reads the
 * required rides array and hands each element to Ride. Ride reads __typename, rewinds the reader
 * and passes the same JSON object again to the RideModel fragment adapter, so one object fills
 * both the typename and the fragment fields. Writing follows the same path: __typename comes first
 * and the fragment's fields follow in the same object.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.GetRidesQuery
import com.galrotra.supergraph.fragment.RideModelImpl_ResponseAdapter

// THIS FILE IS GENERATED. DO NOT MODIFY!
object GetRidesQuery_ResponseAdapter {
  object Data : Adapter<GetRidesQuery.Data> {
    /**
     * selectName returns the index of a key in this list, so 0 means rides, and any other result
     * ends the read loop.
     */
    private val RESPONSE_NAMES: List<String> = listOf("rides")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRidesQuery.Data {
      var _rides: List<GetRidesQuery.Ride?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each element goes through obj(true), which buffers the ride object so Ride can rewind
          // over it. The inner nullable() allows null entries, while the list itself has no
          // nullable() and stays required.
          0 -> _rides = Ride.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If no rides key was read, missingField throws instead of building Data with a null list.
      return GetRidesQuery.Data(
        rides = _rides ?: missingField(reader, "rides")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRidesQuery.Data) {
      writer.name("rides")
      Ride.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.rides)
    }
  }

  object Ride : Adapter<GetRidesQuery.Ride> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRidesQuery.Ride {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the start of the buffered object, so the fragment adapter sees every
      // field, including any that this loop did not match. This relies on obj(true) in the caller.
      reader.rewind()
      val _rideModel = RideModelImpl_ResponseAdapter.RideModel.fromJson(reader, customScalarAdapters)
      return GetRidesQuery.Ride(
        __typename = ___typename ?: missingField(reader, "__typename"),
        rideModel = _rideModel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRidesQuery.Ride) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same JSON object right after __typename,
      // mirroring how fromJson read both from one object.
      RideModelImpl_ResponseAdapter.RideModel.toJson(writer, customScalarAdapters, value.rideModel)
    }
  }
}

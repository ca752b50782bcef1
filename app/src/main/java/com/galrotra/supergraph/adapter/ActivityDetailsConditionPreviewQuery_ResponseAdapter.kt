/*
 * Converts the ActivityDetailsConditionPreviewQuery reply into Data and back. Data holds one
 * nullable backcountryTrailReportsConnection, which is read in two passes over a buffered object:
 * first for its __typename, then, after a rewind, by the ActivityDetailsConditionPreviewModel
 * fragment adapter, which reads the actual fields. toJson mirrors this by writing __typename and
 * letting the fragment adapter fill in the rest of the same object.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModelImpl_ResponseAdapter

object ActivityDetailsConditionPreviewQuery_ResponseAdapter {
  object Data : Adapter<com.galrotra.supergraph.ActivityDetailsConditionPreviewQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("backcountryTrailReportsConnection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.ActivityDetailsConditionPreviewQuery.Data {
      var _backcountryTrailReportsConnection: com.galrotra.supergraph.ActivityDetailsConditionPreviewQuery.BackcountryTrailReportsConnection?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the connection object; BackcountryTrailReportsConnection.fromJson
          // depends on this for its rewind.
          0 -> _backcountryTrailReportsConnection = BackcountryTrailReportsConnection.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.ActivityDetailsConditionPreviewQuery.Data(
        backcountryTrailReportsConnection = _backcountryTrailReportsConnection
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.ActivityDetailsConditionPreviewQuery.Data,
    ) {
      writer.name("backcountryTrailReportsConnection")
      BackcountryTrailReportsConnection.obj(true).nullable().toJson(writer, customScalarAdapters, value.backcountryTrailReportsConnection)
    }
  }

  object BackcountryTrailReportsConnection : Adapter<com.galrotra.supergraph.ActivityDetailsConditionPreviewQuery.BackcountryTrailReportsConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.ActivityDetailsConditionPreviewQuery.BackcountryTrailReportsConnection {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only __typename is taken here; the connection's other keys are left for the fragment
          // adapter after the rewind.
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves back to the start of the buffered object so the fragment adapter reads it from its
      // first field.
      reader.rewind()
      val _activityDetailsConditionPreviewModel = ActivityDetailsConditionPreviewModelImpl_ResponseAdapter.ActivityDetailsConditionPreviewModel.fromJson(reader, customScalarAdapters)
      // A missing __typename fails the parse even when the fragment's fields were read
      // successfully.
      return com.galrotra.supergraph.ActivityDetailsConditionPreviewQuery.BackcountryTrailReportsConnection(
        __typename = ___typename ?: missingField(reader, "__typename"),
        activityDetailsConditionPreviewModel = _activityDetailsConditionPreviewModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.ActivityDetailsConditionPreviewQuery.BackcountryTrailReportsConnection,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields into the object already opened for __typename, so the
      // connection stays a single JSON object.
      ActivityDetailsConditionPreviewModelImpl_ResponseAdapter.ActivityDetailsConditionPreviewModel.toJson(writer, customScalarAdapters, value.activityDetailsConditionPreviewModel)
    }
  }
}

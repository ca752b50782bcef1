/*
 * Reads and writes the response of DeleteTrailReportMutation: a nullable deleteTrailReport object
 * holding its __typename and the fields of the backcountry trail report fragment. Data wraps
 * DeleteTrailReport with obj(true), which buffers the object, and with nullable(), which turns
 * JSON null into null. DeleteTrailReport reads __typename, rewinds the buffered object and passes
 * it to the fragment adapter, which reads the same fields again. Writing emits __typename and then
 * the fragment's fields into one object.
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
import com.galrotra.supergraph.fragment.BackcountryTrailReportModelImpl_ResponseAdapter

object DeleteTrailReportMutation_ResponseAdapter {
  object Data : Adapter<com.galrotra.supergraph.DeleteTrailReportMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("deleteTrailReport")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.DeleteTrailReportMutation.Data {
      var _deleteTrailReport: com.galrotra.supergraph.DeleteTrailReportMutation.DeleteTrailReport?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering is needed because DeleteTrailReport.fromJson rewinds the reader. With plain
          // obj(), the reader could not go back to the start of the object.
          0 -> _deleteTrailReport = DeleteTrailReport.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.DeleteTrailReportMutation.Data(
        deleteTrailReport = _deleteTrailReport
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.DeleteTrailReportMutation.Data,
    ) {
      writer.name("deleteTrailReport")
      DeleteTrailReport.obj(true).nullable().toJson(writer, customScalarAdapters, value.deleteTrailReport)
    }
  }

  object DeleteTrailReport : Adapter<com.galrotra.supergraph.DeleteTrailReportMutation.DeleteTrailReport> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.DeleteTrailReportMutation.DeleteTrailReport {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop above has consumed the object's fields. rewind returns the reader to the first
      // field so the fragment adapter reads from the start.
      reader.rewind()
      val _backcountryTrailReportModel = BackcountryTrailReportModelImpl_ResponseAdapter.BackcountryTrailReportModel.fromJson(reader, customScalarAdapters)
      // __typename is required. If it was missing, missingField throws, but only after the
      // fragment has already been read.
      return com.galrotra.supergraph.DeleteTrailReportMutation.DeleteTrailReport(
        __typename = ___typename ?: missingField(reader, "__typename"),
        backcountryTrailReportModel = _backcountryTrailReportModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.DeleteTrailReportMutation.DeleteTrailReport,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      BackcountryTrailReportModelImpl_ResponseAdapter.BackcountryTrailReportModel.toJson(writer, customScalarAdapters, value.backcountryTrailReportModel)
    }
  }
}

/*
 * Sends flagReportContent with a single FlagReportContentInput and reads back only an id. The
 * identity methods return companion constants. The variables adapter writes the input object, and
 * the response adapter fills Data with a nullable result.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.FlagReportContentMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.FlagReportContentMutation_VariablesAdapter
import com.galrotra.supergraph.selections.FlagReportContentMutationSelections
import com.galrotra.supergraph.type.FlagReportContentInput

/**
 * Flags the report that [input] names for moderation.
 */
data class FlagReportContentMutation(
  val input: FlagReportContentInput,
) : Mutation<FlagReportContentMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The input object is sent whole as $input. Its fields are defined by FlagReportContentInput,
    // not by this class.
    FlagReportContentMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = FlagReportContentMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Mutation.type
  ).selections(FlagReportContentMutationSelections.__root).build()

  data class Data(
    val flagReportContent: FlagReportContent?,
  ) : Mutation.Data

  /**
   * id is the only field selected. The enclosing flagReportContent field is nullable, so a reply
   * can carry no id.
   */
  data class FlagReportContent(
    val id: String,
  )

  companion object {
    const val OPERATION_ID: String = "a1e336c0d105a49a51c9ea18244562de1f571dbb0b0967ad0adb5803c4955d4b"

    val OPERATION_DOCUMENT: String = "mutation flagReportContent(\$input: FlagReportContentInput!) { flagReportContent(input: \$input) { id } }"

    const val OPERATION_NAME: String = "flagReportContent"
  }
}

/*
 * Reads and writes the result of OnboardingPagesQuery, whose data is a single required list of
 * strings under onboardingPages. StringAdapter.list() handles every element, so the model's list
 * and its entries are typed non-null. A response without the key fails through missingField
 * instead of yielding an empty list, while an empty JSON array gives an empty list.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.OnboardingPagesQuery

object OnboardingPagesQuery_ResponseAdapter {
  object Data : Adapter<OnboardingPagesQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("onboardingPages")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingPagesQuery.Data {
      var _onboardingPages: List<String>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _onboardingPages = StringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnboardingPagesQuery.Data(onboardingPages = _onboardingPages ?: missingField(reader, "onboardingPages"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnboardingPagesQuery.Data) {
      writer.name("onboardingPages")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.onboardingPages)
    }
  }
}

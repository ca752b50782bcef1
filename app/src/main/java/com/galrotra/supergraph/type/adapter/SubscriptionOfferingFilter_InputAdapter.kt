/*
 * Writes a SubscriptionOfferingFilter as GraphQL request variables and rejects reading one. Only
 * fields whose Optional is Present produce a key. Unlike the route filters, no field is a nested
 * object: promptLocation is a single value written by its response adapter, and the other four are
 * lists whose elements are written as strings or by the membership adapters.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.SubscriptionOfferingFilter

object SubscriptionOfferingFilter_InputAdapter : Adapter<SubscriptionOfferingFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionOfferingFilter {
    // Input types flow only toward the server, so decoding always fails.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionOfferingFilter) {
    if (value.promptLocation is Optional.Present) {
      writer.name("promptLocation")
      // Written without obj(), so the value appears directly under the key rather than as a nested
      // object.
      SubscriptionOfferingPromptLocation_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.promptLocation)
    }
    if (value.productCodes is Optional.Present) {
      writer.name("productCodes")
      // Both the list and its elements may be null; Present(listOf("a", null)) writes ["a", null].
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.productCodes)
    }
    if (value.membershipLevels is Optional.Present) {
      writer.name("membershipLevels")
      // nullable() sits both inside and outside list(), so a null list and null entries are both
      // written as JSON null.
      MembershipLevel_ResponseAdapter.nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.membershipLevels)
    }
    if (value.membershipTerms is Optional.Present) {
      writer.name("membershipTerms")
      MembershipTerm_ResponseAdapter.nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.membershipTerms)
    }
    if (value.supportedTemplates is Optional.Present) {
      writer.name("supportedTemplates")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.supportedTemplates)
    }
  }
}

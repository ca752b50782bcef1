package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.SubscriptionOfferingsQuery

// THIS FILE IS GENERATED. DO NOT MODIFY!
object SubscriptionOfferingsQuery_ResponseAdapter {

  /**
   * Both fields are nullable. A key missing from the response leaves that field null rather than
   * failing the parse.
   */
  object SubscriptionOfferings : Adapter<SubscriptionOfferingsQuery.SubscriptionOfferings> {
    private val RESPONSE_NAMES = listOf("tiers", "template")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionOfferingsQuery.SubscriptionOfferings {
      var tiers: List<SubscriptionOfferingsQuery.Tier?>? = null

      var template: SubscriptionOfferingsQuery.Template? = null

      // Indexes 0 and 1 match "tiers" and "template"; any other result ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both the list and each tier inside it may be null, so a null list and a list holding
          // null entries stay distinct.
          0 -> tiers = SubscriptionOfferingsQuery_ResponseAdapter.Tier.obj().nullable().list().nullable()
              .fromJson(reader, customScalarAdapters)
          1 -> template = SubscriptionOfferingsQuery_ResponseAdapter.Template.obj().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SubscriptionOfferingsQuery.SubscriptionOfferings(
          tiers = tiers,
          template = template
      )
    }

    /**
     * Both keys are always written, so a field that was missing on read is written back as an
     * explicit null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionOfferingsQuery.SubscriptionOfferings) {
      writer.name("tiers")
      SubscriptionOfferingsQuery_ResponseAdapter.Tier.obj().nullable().list().nullable()
          .toJson(writer, customScalarAdapters, value.tiers)

      writer.name("template")
      SubscriptionOfferingsQuery_ResponseAdapter.Template.obj().nullable()
          .toJson(writer, customScalarAdapters, value.template)
    }
  }
}

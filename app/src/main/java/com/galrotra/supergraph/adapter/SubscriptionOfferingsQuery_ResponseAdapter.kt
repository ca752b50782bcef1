/*
 * Converts the SubscriptionOfferingsQuery response between JSON and model objects. Data holds
 * subscriptionOfferings, which holds a list of tiers and a template; each tier holds a badge, a
 * trial term and a term. Every field at every level is nullable and none uses missingField, so an
 * absent key or a null value just yields null and a sparse response still parses. Enum fields go
 * through the MembershipLevel, SubscriptionDurationUnit and SupportedOfferTemplates adapters. Each
 * toJson writes all of its keys, nulls included, in RESPONSE_NAMES order.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.SubscriptionOfferingsQuery
import com.galrotra.supergraph.type.MembershipLevel
import com.galrotra.supergraph.type.SubscriptionDurationUnit
import com.galrotra.supergraph.type.SupportedOfferTemplates
import com.galrotra.supergraph.type.adapter.MembershipLevel_ResponseAdapter
import com.galrotra.supergraph.type.adapter.SubscriptionDurationUnit_ResponseAdapter
import com.galrotra.supergraph.type.adapter.SupportedOfferTemplates_ResponseAdapter

// THIS FILE IS GENERATED. DO NOT MODIFY!
object SubscriptionOfferingsQuery_ResponseAdapter {

  /**
   * Pairs the tier list with the offer template. Either may be null.
   */
  object SubscriptionOfferings : Adapter<SubscriptionOfferingsQuery.SubscriptionOfferings> {
    /**
     * Index 0 is tiers and 1 is template in the when below. Reordering this list means renumbering
     * those branches.
     */
    private val RESPONSE_NAMES = listOf("tiers", "template")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionOfferingsQuery.SubscriptionOfferings {
      var tiers: List<SubscriptionOfferingsQuery.Tier?>? = null

      var template: SubscriptionOfferingsQuery.Template? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The outer nullable() lets tiers be null, list() reads the array, and the inner
          // nullable() lets each entry be null. For example, [null, {}] gives two entries: null,
          // then a Tier whose fields are all null.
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
     * Writes both keys even when they are null. A round trip therefore turns an absent tiers key
     * into an explicit null.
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

  /**
   * Root adapter. A missing or null subscriptionOfferings produces Data with a null field rather
   * than an error.
   */
  object Data : Adapter<SubscriptionOfferingsQuery.Data> {
    private val RESPONSE_NAMES = listOf("subscriptionOfferings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionOfferingsQuery.Data {
      var subscriptionOfferings: SubscriptionOfferingsQuery.SubscriptionOfferings? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> subscriptionOfferings = SubscriptionOfferingsQuery_ResponseAdapter.SubscriptionOfferings.obj().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SubscriptionOfferingsQuery.Data(
          subscriptionOfferings = subscriptionOfferings
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionOfferingsQuery.Data) {
      writer.name("subscriptionOfferings")
      SubscriptionOfferingsQuery_ResponseAdapter.SubscriptionOfferings.obj().nullable()
          .toJson(writer, customScalarAdapters, value.subscriptionOfferings)
    }
  }

  /**
   * One purchasable tier with ten optional fields. Absent keys stay null, because no field is
   * checked with missingField.
   */
  object Tier : Adapter<SubscriptionOfferingsQuery.Tier> {
    /**
     * Each position is a branch number in fromJson: sku is 0 and isDeferredPayment is 9. Inserting
     * a name shifts every later index, so the list and the branches must change together.
     */
    private val RESPONSE_NAMES = listOf("sku", "name", "price", "level", "description", "badge",
        "trialTerm", "term", "offerTag", "isDeferredPayment")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionOfferingsQuery.Tier {
      var sku: String? = null
      var name: String? = null
      var price: Int? = null
      var level: MembershipLevel? = null
      var description: List<String>? = null
      var badge: SubscriptionOfferingsQuery.Badge? = null
      var trialTerm: SubscriptionOfferingsQuery.TrialTerm? = null
      var term: SubscriptionOfferingsQuery.Term? = null
      var offerTag: String? = null
      var isDeferredPayment: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> sku = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // price is read as a JSON integer, or null. No conversion is applied to it here.
          2 -> price = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> level = MembershipLevel_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // The list as a whole may be null, but its elements go through StringAdapter without
          // nullable(), so they are typed non-null strings.
          4 -> description = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          5 -> badge = SubscriptionOfferingsQuery_ResponseAdapter.Badge.obj().nullable()
              .fromJson(reader, customScalarAdapters)
          6 -> trialTerm = SubscriptionOfferingsQuery_ResponseAdapter.TrialTerm.obj().nullable()
              .fromJson(reader, customScalarAdapters)
          7 -> term = SubscriptionOfferingsQuery_ResponseAdapter.Term.obj().nullable()
              .fromJson(reader, customScalarAdapters)
          8 -> offerTag = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> isDeferredPayment = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SubscriptionOfferingsQuery.Tier(
          sku = sku,
          name = name,
          price = price,
          level = level,
          description = description,
          badge = badge,
          trialTerm = trialTerm,
          term = term,
          offerTag = offerTag,
          isDeferredPayment = isDeferredPayment
      )
    }

    /**
     * Writes all ten keys in RESPONSE_NAMES order, with null values written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionOfferingsQuery.Tier) {
      writer.name("sku")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sku)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("price")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.price)

      writer.name("level")
      MembershipLevel_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.level)

      writer.name("description")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.description)

      writer.name("badge")
      SubscriptionOfferingsQuery_ResponseAdapter.Badge.obj().nullable()
          .toJson(writer, customScalarAdapters, value.badge)

      writer.name("trialTerm")
      SubscriptionOfferingsQuery_ResponseAdapter.TrialTerm.obj().nullable()
          .toJson(writer, customScalarAdapters, value.trialTerm)

      writer.name("term")
      SubscriptionOfferingsQuery_ResponseAdapter.Term.obj().nullable()
          .toJson(writer, customScalarAdapters, value.term)

      writer.name("offerTag")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.offerTag)

      writer.name("isDeferredPayment")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isDeferredPayment)
    }
  }

  /**
   * Wraps a single optional description string.
   */
  object Badge : Adapter<SubscriptionOfferingsQuery.Badge> {
    private val RESPONSE_NAMES = listOf("description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionOfferingsQuery.Badge {
      var description: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SubscriptionOfferingsQuery.Badge(
          description = description
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionOfferingsQuery.Badge) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }

  /**
   * Reads unit before amount, while Term lists amount first. Each adapter's branch numbers and
   * write order follow its own RESPONSE_NAMES.
   */
  object TrialTerm : Adapter<SubscriptionOfferingsQuery.TrialTerm> {
    private val RESPONSE_NAMES = listOf("unit", "amount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionOfferingsQuery.TrialTerm {
      var unit: SubscriptionDurationUnit? = null
      var amount: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Enum conversion is left to SubscriptionDurationUnit_ResponseAdapter, and nullable()
          // lets a JSON null pass as null.
          0 -> unit = SubscriptionDurationUnit_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> amount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SubscriptionOfferingsQuery.TrialTerm(
          unit = unit,
          amount = amount
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionOfferingsQuery.TrialTerm) {
      writer.name("unit")
      SubscriptionDurationUnit_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.unit)

      writer.name("amount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.amount)
    }
  }

  /**
   * Same two fields as TrialTerm but indexed the other way round: amount is 0 and unit is 1.
   */
  object Term : Adapter<SubscriptionOfferingsQuery.Term> {
    private val RESPONSE_NAMES = listOf("amount", "unit")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionOfferingsQuery.Term {
      var amount: Int? = null
      var unit: SubscriptionDurationUnit? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> amount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> unit = SubscriptionDurationUnit_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SubscriptionOfferingsQuery.Term(
          amount = amount,
          unit = unit
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionOfferingsQuery.Term) {
      writer.name("amount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.amount)

      writer.name("unit")
      SubscriptionDurationUnit_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.unit)
    }
  }

  /**
   * Carries the offer template name as a SupportedOfferTemplates enum. A null or absent name gives
   * null.
   */
  object Template : Adapter<SubscriptionOfferingsQuery.Template> {
    private val RESPONSE_NAMES = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionOfferingsQuery.Template {
      var name: SupportedOfferTemplates? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = SupportedOfferTemplates_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SubscriptionOfferingsQuery.Template(
          name = name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionOfferingsQuery.Template) {
      writer.name("name")
      SupportedOfferTemplates_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.name)
    }
  }
}
